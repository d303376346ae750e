/*
 * Bundles many small deferred actions into one Supplier: the constructor stores a selector and an
 * untyped payload, and invoke casts the payload to the type that selector expects and runs the
 * matching branch. Each branch returns a computed value, null, or Unit.INSTANCE when it only has
 * side effects. Any Throwable, checked or not, leaves invoke unchanged through sneakyThrow, so
 * callers see the original exception and never a wrapper.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.util.AtomicFile;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.debugpanel.TestAdActivity;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import java.io.File;

import libXray.DialerController;
import libXray.LibXray;

import org.json.JSONObject;

import win.trassa.trassa_vpn.MainActivity;

import yads.cd6;
import yads.ic6;

public final class TaskInvoker implements Supplier, ProbeAction {
    /**
     * Picks the branch in invoke; 0 to 27 have their own cases, and every other value, negatives
     * included, falls to the default branch.
     */
    public final int kind;
    /**
     * Must be of the type the chosen branch casts to, or invoke throws ClassCastException.
     */
    public final Object payload;

    public TaskInvoker(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    Context context = ((AppUpdateManager) this.payload).activity;
                    ThreadSafeLock lock;
                    // Holding the class monitor while checking and creating means concurrent
                    // callers all get the same single instance.
                    synchronized (CertificateChainCleaner.class) {
                        if (CertificateChainCleaner.instance == null) {
                            Context appContext = context.getApplicationContext();
                            // Uses the application context when there is one and falls back to the
                            // passed context when getApplicationContext returns null.
                            ApplicationContextHolder holder = new ApplicationContextHolder(appContext != null ? appContext : context);
                            CertificateChainCleaner.instance = new ThreadSafeLock(holder);
                        }
                        lock = CertificateChainCleaner.instance;
                    }
                    return (PlayCoreWrapper) ((ValueProvider) lock.provider).get();
                case 1:
                    Object[] args = (Object[]) this.payload;
                    // getClass here only forces a NullPointerException on a null payload before
                    // the wrapper is built; the same pattern recurs below.
                    args.getClass();
                    return new ArrayWrapper(args);
                case 2:
                    ((AdActivity) this.payload).reportFullyDrawn();
                    return null;
                case 3:
                    CleanupTask task = (CleanupTask) this.payload;
                    Handler handler = task.handler;
                    ActionRunnable runnable = task.cleanupRunnable;
                    // Removing before posting debounces repeated calls: only the most recent post
                    // survives, so the runnable runs once, 1500 ms after the last call.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1500L);
                    return Unit.INSTANCE;
                case 4:
                    MainActivity activity = (MainActivity) this.payload;
                    VpnAccessManager.defaultCallbacks.forActivity(activity).start();
                    return Unit.INSTANCE;
                case 5:
                    return MessagingUtils.getSavedStateViewModel((SavedStateOwner) this.payload);
                case 6:
                    LifecycleHolder owner = (LifecycleComponent) this.payload;
                    owner.getLifecycle().addObserver(new LifecycleObserverAdapter(0, owner));
                    return Unit.INSTANCE;
                case 7:
                    return this.payload;
                case 8:
                    StateHolder stateHolder = (StateHolder) this.payload;
                    return StateFunctions.derive(stateHolder, stateHolder.state);
                case 9:
                    return TestAdActivity.d((BannerAdView) this.payload);
                case 10:
                    ((BroadcastReceiver.PendingResult) this.payload).finish();
                    return Unit.INSTANCE;
                case 11:
                    CompositeHandler hub = (CompositeHandler) this.payload;
                    // The record is always read from selected.bin inside the directory held by
                    // hub.
                    File file = new File((File) hub.primary, "selected.bin");
                    AtomicFile storeFile = new AtomicFile(file);
                    byte[] tagBytes = "vpn-access-selected-v1".getBytes(Charsets.UTF_8);
                    tagBytes.getClass();
                    JSONObject json = hub.readEncryptedJson(storeFile, tagBytes);
                    // A null result from readEncryptedJson yields null here instead of an AccessIdentity.
                    if (json != null) {
                        // getString throws JSONException when origin, userId or deviceId is
                        // absent, and that exception escapes through sneakyThrow.
                        String string = json.getString("origin");
                        string.getClass();
                        String string2 = json.getString("userId");
                        string2.getClass();
                        String string3 = json.getString("deviceId");
                        string3.getClass();
                        return new AccessIdentity(string, string2, string3);
                    }
                    return null;
                case 12:
                    DialerController controller = (DialerController) this.payload;
                    // The same controller object is registered in both roles.
                    LibXray.registerDialerController(controller);
                    LibXray.registerListenerController(controller);
                    return Unit.INSTANCE;
                case 13:
                    // The JSON payload is serialised to text and sent as the single argument
                    // xrayJson of the runXray call.
                    return CoreBridge.call("runXray", MapUtilsKt.mapOf(new KeyValue[]{new KeyValue("xrayJson", ((JSONObject) this.payload).toString())}));
                case 14:
                    EventDispatcher dispatcher = (EventDispatcher) this.payload;
                    Exception exception = (Exception) dispatcher.errorHolder.value;
                    // Traced: an error present gives UNCERTAIN whatever else holds; no error and
                    // running gives RUNNING; no error, not running, session present gives
                    // UNCERTAIN; otherwise IDLE. The two flags report session presence and error
                    // presence independently of the state.
                    return new StatusSnapshot(exception == null ? dispatcher.running ? ConnectionState.RUNNING : dispatcher.activeSession != null ? ConnectionState.UNCERTAIN : ConnectionState.IDLE : ConnectionState.UNCERTAIN, dispatcher.activeSession != null, exception != null);
                case 15:
                    // From here on each branch passes the payload to a static method a, so the
                    // payload's runtime type must match that method's parameter.
                    return com.monetization.ads.mediation.base.initialize.a.a((com.monetization.ads.mediation.base.initialize.a) this.payload);
                case 16:
                    return yads.ag3.a((yads.ag3) this.payload);
                case 17:
                    return yads.ar2.a((yads.jw0) this.payload);
                case 18:
                    return yads.bj5.a((InterstitialAd) this.payload);
                case 19:
                    return yads.bo0.a((yads.bo0) this.payload);
                case 20:
                    return cd6.a((cd6) this.payload);
                case 21:
                    return yads.ea0.a((yads.ea0) this.payload);
                case 22:
                    return yads.ej.a((yads.ej) this.payload);
                case 23:
                    return yads.fe.a((yads.fe) this.payload);
                case 24:
                    return yads.gj5.a((RewardedAd) this.payload);
                case 25:
                    return yads.hx4.a((yads.hx4) this.payload);
                case 26:
                    return ic6.a((ic6) this.payload);
                case 27:
                    return yads.ie1.a((yads.de1) this.payload);
                case 28:
                    return yads.j26.a((yads.j26) this.payload);
                default:
                    return yads.jx0.a((yads.jx0) this.payload);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and the original
        // throwable propagates as it is.
        throw (T) thrown;
    }
}
