package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.text.Spanned;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

import java.io.File;

import org.json.JSONObject;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

public final class DispatchFunction implements Function1 {

    public final int caseId;

    public final Object target;

    public DispatchFunction (Owner owner, String tag) {
        this.caseId = 3;
        this.target = tag;
    }

    public DispatchFunction (int i, Object owner) {
        this.caseId = i;
        this.target = owner;
    }

    public DispatchFunction (Mutex mutex, LockToken token) {
        this.caseId = 4;
        this.target = mutex;
    }

    @Override
    public final Object invoke (Object obj) {
        try {
            int caseId = this.caseId;
            switch (caseId) {
                case 0:
                    return obj == ((CollectionHolder) this.target) ? "(this Collection)": String.valueOf (obj);
                case  1:
                    Context context = (Context) target;
                    DiagnosticsStore store = (DiagnosticsStore) obj;
                    store.getClass ();
                    store.flush ();
                    File file = new File (context.getCacheDir (), "diagnostics_reports");
                    File[] fileArr = file.listFiles ();

                    if (fileArr != null) for (File report : fileArr) report.delete ();

                    return (Unit.INSTANCE);

                case 2: Completer completer = (Completer) this.target;
                        completer.complete (null);
                        return (Unit.INSTANCE);

                case 3: String tag = (String) this.target;
                        LogWriter writer = (LogWriter) obj;
                        writer.write (Owner.TAG, tag);
                        Owner.log (writer, tag);
                        return (null);

                case 4: Mutex mutex = (Mutex) this.target;
                        mutex.release (null);
                        return (Unit.INSTANCE);

                case 5: MetaTable keys = (MetaTable) this.target;
                        int i = ((Integer) obj).intValue ();
                        return (keys.names [i] + ": " + keys.getEntry (i).describe ());

                case  6:
                        MetaSet entries = (MetaSet) this.target;
                        int i2 = ((Integer) obj).intValue ();
                        return (entries.names [i2] + ": " + entries.entries [i2].describe ());

                case 7:
                    TrassaVpnService vpn = (TrassaVpnService) target;
                    VpnState newState = (VpnState) obj;
                    int mFlags = TrassaVpnService.defaultFlags;

                    newState.getClass ();
                    vpn.mainHandler.post (new DispatchRunnable (vpn, 18, newState));
                    return (Unit.INSTANCE);

                case 8:
                    final EventDispatcher dispatcher = (EventDispatcher) target;
                    final CleanupState state = (CleanupState) obj;
                    state.getClass ();
                    final CleanupError dnsResetFailed = CleanupError.DNS_RESET_FAILED;
                    final CleanupError tunCloseFailed = CleanupError.TUN_CLOSE_FAILED;
                    final Unit unit = Unit.INSTANCE;
                    final CleanupStep dnsReset = CleanupStep.DNS_RESET;
                    final CleanupStep tunClose = CleanupStep.TUN_CLOSE;
                    Exception exc = null;
                    try {
                        Callback callback = dispatcher.callback;
                        boolean running = dispatcher.active || dispatcher.tunFd != null;
                        Exception pending = (Exception) callback.error;
                        if (pending != null) throw pending;
                        if (running) {
                            try {
                                XrayBridge.call ("stopXray", new JSONObject ());
                            } catch (Exception e) {
                                callback.error = e;
                                throw e;
                            }
                        }
                    } catch (Exception failure) {
                        exc = failure;
                        state.report (null);
                    } finally {
                        // Cleanup failures are reported only when nothing failed before them
                        dispatcher.active = false;
                        state.step = tunClose;
                        try {
                            ParcelFileDescriptor parcelFileDescriptor = dispatcher.tunFd;
                            if (parcelFileDescriptor != null) {
                                parcelFileDescriptor.close ();
                            }
                        } catch (Exception closeError) {
                            if (exc == null) {
                                state.report (tunCloseFailed);
                                exc = closeError;
                            }
                        }
                        dispatcher.tunFd = null;
                        state.step = dnsReset;
                        try {
                            if (dispatcher.verbose) {
                                XrayBridge.record ("CLEANUP", new CleanupTrace (12));
                            }
                        } catch (Exception cleanupError) {
                            if (exc == null) {
                                state.report (dnsResetFailed);
                                exc = cleanupError;
                            }
                        }
                        if (dispatcher.notifyEnabled) {
                            dispatcher.notifier.release (dispatcher.timeSource.now ());
                        }
                    }
                    if (exc == null) {
                        return unit;
                    }
                    throw exc;

                case 9: return com.monetization.ads.mediation.appopenad.b.a ((com.monetization.ads.mediation.appopenad.b) this.target, (yads.nt3) obj);

                case 10: return yads.bc0.a ((yads.xb0) this.target, (Throwable) obj);

                case 11: return yads.bd2.a ((yads.bd2) this.target, ((Integer) obj).intValue ());

                case 12: return yads.bv5.a ((yads.bv5) this.target, (yads.uu5) obj);

                case 13: return com.monetization.ads.mediation.interstitial.c.a ((com.monetization.ads.mediation.interstitial.c) this.target, (yads.nt3) obj);

                case 14: return yads.cs.a ((yads.cs) this.target, (Throwable) obj);

                case 15: return yads.d42.a ((yads.d42) this.target, (yads.e42) obj);

                case 16: return yads.dr1.a ((yads.jr1) this.target, ((Boolean) obj).booleanValue ());

                case 17: return yads.dz2.a ((yads.dz2) this.target, (yads.g6) obj);

                case 18: return com.monetization.ads.mediation.banner.e.a ((com.monetization.ads.mediation.banner.e) this.target, (yads.nt3) obj);

                case 19: return yads.e82.a ((yads.e82) this.target, (yads.uu5) obj);

                case 20: return yads.ev.a ((yads.jc0) this.target, (yads.dx4) obj);

                case 21: return yads.f42.a ((yads.f42) this.target, (yads.mw) obj);

                case 22: return yads.gl1.a ((yads.zl1) this.target, ((Boolean) obj).booleanValue ());

                case 23: return yads.gu1.a ((yads.c32) this.target, (Spanned) obj);

                case 24: return yads.gx2.a ((AdEventTarget) this.target, (yads.fx2) obj);

                case 25: return yads.hq3.a ((yads.hq3) this.target, (MediatedAdRequestError) obj);

                case 26: return yads.is.a ((yads.za0) this.target, (yads.yi) obj);

                case 27: return yads.jj.a ((yads.nf2) this.target, (yads.nt3) obj);

                case 28: return yads.k41.a ((yads.zz4) this.target, (Bitmap) obj);

                case 29:
                default: return yads.l74.a ((yads.l74) this.target, (yads.vz3) obj);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow (thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings ("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
        throw (T) thrown;
    }

}
