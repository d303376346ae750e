package unnamed;

import android.os.SystemClock;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * Service actions without arguments, chosen by kind: 0 creates the step runner (debug lines in
 * debuggable builds), 1 detaches the service from VpnManager after onDestroy, 2 is the CLEANUP
 * stage body (core stop, TUN close, DNS reset), 5 gives the network repository, 6 is the network
 * listener (a change of the physical network asks for a health probe), 7 gives the access manager.
 */
public final class ServiceCallback implements Invokable {
    public final TrassaVpnService service;
    public final int kind;

    public ServiceCallback(TrassaVpnService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        TrassaVpnService service = this.service;
        switch (this.kind) {
            case 0:
                // flag 2 is ApplicationInfo.FLAG_DEBUGGABLE
                return new StepRunner((service.getApplicationInfo().flags & 2) != 0, new DispatchFunction(19));
            case 1:
                synchronized (VpnManager.INSTANCE) {
                    if (VpnManager.service == service) {
                        VpnManager.service = null;
                        VpnManager.serviceAlive = false;
                    }
                }
                return Unit.INSTANCE;
            case 2:
                return cleanup();
            case 5: {
                // The service's listener is only told of changes: its recovery state starts from
                // the network the repository already knows.
                NetworkRepository repository = NetworkRepository.lock.get(service);
                service.retryState.observeNetwork(repository.snapshot(), SystemClock.elapsedRealtime());
                return repository;
            }
            case 6:
                service.retryState.observeNetwork(service.repository().snapshot(), SystemClock.elapsedRealtime());
                service.mainHandler.post(new ServiceRunnable(service, 9));
                return Unit.INSTANCE;
            case 7:
                return VpnAccessManager.defaultCallbacks.forActivity(service);
            default:
                throw new IllegalStateException("unknown service callback " + this.kind);
        }
    }

    /**
     * Tears the Xray runtime down (DispatchFunction case 8). A failure becomes a CLEANUP error
     * whose native code is the step that failed first.
     */
    private static Object cleanup() {
        CleanupState state = new CleanupState();
        try {
            return new DispatchFunction(8, VpnManager.dispatcher).invoke(state);
        } catch (Throwable e) {
            VpnException error;
            if (e instanceof VpnException) {
                error = (VpnException) e;
            } else {
                String message = e.getMessage();
                String code = state.nativeCode() != null ? state.nativeCode() : "XRAY_STOP_FAILED";
                error = new VpnException(code,
                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c VPN",
                        null, null, "CLEANUP", Sanitizer.sanitize(message == null ? "" : message), null, e, 204);
            }
            if (error.step == null) {
                error.step = "CLEANUP";
            }
            if (error.nativeCode == null) {
                error.nativeCode = state.nativeCode();
            }
            throw sneakyThrow(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
