package unnamed;

import android.app.Service;
import android.os.Build;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * Worker task of a stop: tears the tunnel down, ends the session with the stop's error (merged
 * with a cleanup failure), releases the access session and takes the service out of the
 * foreground. An error already published (ERROR state) is kept when the stop brings none.
 */
public final class StopTask implements Invokable {
    public final TrassaVpnService service;
    public final VpnException error;
    public final long session;

    public StopTask(TrassaVpnService service, VpnException error, long session, int kind) {
        this.service = service;
        this.error = error;
        this.session = session;
    }

    static void finish(long session, VpnException error, Throwable cleanupError) {
        Throwable result;
        if (error != null) {
            result = MiscUtils.mergeCleanupException(error, cleanupError, Tracing.trace());
        } else {
            result = cleanupError != null ? Strings2.toError(cleanupError) : null;
        }
        if (result != null || VpnManager.state.status != VpnStatus.ERROR) {
            VpnManager.INSTANCE.finish(result, session, null);
        }
    }

    @Override
    public final Object invoke() {
        TrassaVpnService service = this.service;
        Throwable cleanupError = service.cleanup();
        finish(this.session, this.error, cleanupError);
        service.controller().vpnAccess.clearIfMatches(this.session);
        if (Build.VERSION.SDK_INT >= 24) {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        } else {
            service.stopForeground(true);
        }
        service.stopSelf();
        return Unit.INSTANCE;
    }
}
