package unnamed;

import android.net.Network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * Worker task of a START adopted by the service. Kind 0 runs the connect under the session's
 * budget rule (runWithSession) and, when it fails, publishes the error and stops the service.
 * Kind 1 is the connect itself: the servers' preflight (TCP probe, config conversion, core ping)
 * on the physical network, the usable candidates in order (best score first, then lowest
 * latency, keeping request order among equals), then connectProfiles. As a listener it publishes
 * the servers' health while the preflight runs.
 */
public final class StartTask implements Invokable, Callback {
    public final TrassaVpnService service;
    public final StartRequest request;
    public final long session;
    public final int kind;

    public StartTask(TrassaVpnService service, StartRequest request, long session, int kind) {
        this.service = service;
        this.request = request;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            connect();
            return Unit.INSTANCE;
        }
        try {
            this.service.runWithSession(this.session, new StartTask(this.service, this.request, this.session, 1));
        } catch (CancellationException e) {
            // stopped or replaced: the stop path ends the session
        } catch (Throwable e) {
            VpnException error = Strings2.toError(e);
            if (VpnManager.INSTANCE.failIfActive(this.session, error)) {
                this.service.mainHandler.post(new ServiceErrorTask(this.service, error, 1));
            }
        }
        return Unit.INSTANCE;
    }

    private void connect() {
        VpnManager.ensureSession(this.session);
        this.service.controller().vpnAccess.stop(this.session);
        ConnectBudget budget = ConnectBudgets.current();
        if (budget != null) {
            budget.enterPhase("preflight");
        }
        Network physical = this.service.repository().selectNetwork();
        // Debuggable builds (flag 2 is ApplicationInfo.FLAG_DEBUGGABLE) log the preflight and honour
        // preflightMode "skip_ping" for a single manual server.
        boolean debuggable = (this.service.getApplicationInfo().flags & 2) != 0;
        List results = new PingProbe(debuggable).probeAll(this.request.servers, physical, this.session, this.request.trigger,
                this.request.preflightMode, budget, this);
        VpnManager.ensureSession(this.session);
        ArrayList candidates = new ArrayList();
        VpnException firstError = null;
        for (Object item : results) {
            ServerCandidate candidate = (ServerCandidate) item;
            if (candidate.isAvailable()) {
                candidates.add(candidate);
            } else if (firstError == null) {
                firstError = candidate.error;
            }
        }
        Collections.sort(candidates, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                ServerHealth first = ((ServerCandidate) a).health;
                ServerHealth second = ((ServerCandidate) b).health;
                int byScore = Integer.compare(second.score, first.score);
                if (byScore != 0) {
                    return byScore;
                }
                long firstLatency = first.latency != null ? first.latency.longValue() : Long.MAX_VALUE;
                long secondLatency = second.latency != null ? second.latency.longValue() : Long.MAX_VALUE;
                return Long.compare(firstLatency, secondLatency);
            }
        });
        this.service.profiles = candidates;
        if (candidates.isEmpty() && firstError != null) {
            throw sneakyThrow(firstError);
        }
        this.service.connectProfiles(candidates, this.session);
    }

    /**
     * Preflight listener: the servers' current health (server id -> ServerHealth), merged into
     * the published state.
     */
    @Override
    public final Object invoke(Object states) {
        VpnState state = VpnManager.state;
        LinkedHashMap health = new LinkedHashMap(state.serverHealth);
        health.putAll((Map) states);
        VpnManager.INSTANCE.updateState(this.session,
                VpnState.copy$default(state, null, null, null, null, null, null, null, health, null, 0L, null, 3839));
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
