package unnamed;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

/**
 * The Xray runtime of the process (VpnManager.dispatcher): whether the core runs, the TUN
 * descriptor it reads, the dialer controller that protects its sockets, whether the core's
 * bootstrap DNS was set, the session that owns it and the last core error. ConnectAttempt starts
 * it, the CLEANUP step (DispatchFunction case 8) stops it.
 */
public final class EventDispatcher {
    public volatile boolean running;
    public volatile boolean stopping;
    public volatile ParcelFileDescriptor tunFd;
    public volatile boolean dnsConfigured;
    public volatile Long activeSession;
    public final ErrorHolder errorHolder = new ErrorHolder();
    public final CoreController core = new CoreController();
    private boolean registered;

    /**
     * Binds the runtime to the service that owns the tunnel: the core's sockets are protected
     * through it. The controller is registered with the core once per process.
     */
    public final synchronized void bind(VpnService service, Long session) {
        this.core.bind(service);
        this.activeSession = session;
        if (!this.registered) {
            new TaskInvoker(12, this.core).invoke();
            this.registered = true;
        }
    }

    public final boolean isIdle() {
        return !this.running && this.tunFd == null && !this.stopping;
    }

    /**
     * Ends the binding after cleanup.
     */
    public final void release() {
        this.core.release(SystemClock.elapsedRealtime());
        this.activeSession = null;
    }
}
