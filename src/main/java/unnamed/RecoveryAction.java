/*
 * Recovers a dropped tunnel for one request on a worker thread: it cleans the service up, then
 * reconnects starting from the profile that was active. Between steps it checks the service's
 * RecoveryState generation, so a network change during the work turns the recovery into a wait as
 * reconnecting instead of a failure. Outcomes reach the service through reportRecovery ("error",
 * "skipped" or an empty string on success), VpnManager state updates and runnables posted to the
 * main handler.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CancellationException;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

public final class RecoveryAction implements Invokable {
   public final TrassaVpnService service;
   public final long requestId;
   /**
    * Generation of RecoveryState this recovery belongs to; isCurrent compares against it, so a
    * network change or teardown since scheduling sends later steps down the no-op or skip paths.
    */
   public final long networkId;
   public final String profileName;

   public RecoveryAction(TrassaVpnService service, long requestId, long networkId, String profileName) {
      this.service = service;
      this.requestId = requestId;
      this.networkId = networkId;
      this.profileName = profileName;
   }

   @Override
   public final Object invoke() {
      VpnStatus phase = VpnStatus.CONNECTING;
      TrassaVpnService service = this.service;
      long requestId = this.requestId;
      long networkId = this.networkId;
      String profileName = this.profileName;
      // Snapshot of the active profile; with none there is nothing to recover. The skip paths
      // write it back to service.profile after cleanup has run.
      ServerCandidate entry = service.profile;
      if (entry != null) {
         VpnManager store = VpnManager.INSTANCE;
         VpnManager.ensureSession(requestId);
         service.controller().vpnAccess.stop(requestId);
         // A stale generation or a stopped or destroyed service ends the recovery here, without
         // cleanup or reporting.
         if (service.retryState.isCurrent(networkId) && !(service.stopped || service.destroyed)) {
            Map map = Collections.singletonMap("result", "started");
            map.getClass();
            Analytics.track("vpn_recovery", map);
            Throwable failure = service.cleanup();
            if (failure != null) {
               TrassaVpnService.reportRecovery(service, profileName, "error");
               SessionTelemetry reporter = service.sessionTracker;
               if (reporter != null) {
                  reporter.recordStop("LOST");
               }

               if (store.failIfActive(requestId, Strings2.toError(failure))) {
                  service.mainHandler.post(new ServiceRunnable(service, 5));
               }
            } else {
               VpnManager.ensureSession(requestId);
               service.controller().vpnAccess.stop(requestId);
               // The network changed while cleanup ran: keep the profile and wait as reconnecting
               // instead of connecting on the old network.
               if (!service.retryState.isCurrent(networkId)) {
                  TrassaVpnService.reportRecovery(service, profileName, "skipped");
                  service.profile = entry;
                  service.reconnecting = true;
                  store.updateState(requestId, VpnManager.state.withStatus(entry.server, phase, null));
               } else {
                  try {
                     Collection current = Collections.singletonList(entry);
                     StartRequest selection = service.startParams;
                     Object others;
                     // Example: profiles [A, B, C] with B active and trigger "auto" give [B, A,
                     // C]; any other trigger gives [B]. Others are filtered by server id, so an
                     // entry sharing B's id is not tried twice.
                     if (Equality.areEqual(selection != null ? (String)selection.trigger : null, "auto")) {
                        Iterable servers = (Iterable)service.profiles;
                        ArrayList list = new ArrayList<>();
                        others = list;
                        for (Object item : servers) {
                           if (!((ServerCandidate)item).server.id.equals(entry.server.id)) {
                              list.add(item);
                           }
                        }
                     } else {
                        others = Collections.emptyList();
                     }

                     ArrayList profiles = new ArrayList(current);
                     for (Object item : (Iterable)others) {
                        profiles.add(item);
                     }
                     service.connectProfiles(profiles, requestId);
                     // Reached only when connectProfiles returned; the empty outcome marks success
                     // and the current VpnManager state is published again.
                     TrassaVpnService.reportRecovery(service, profileName, "");
                     VpnManager.INSTANCE.updateState(requestId, VpnManager.state);
                  } catch (CancellationException e) {
                     // cancelled: nothing to report
                  } catch (Throwable error) {
                     boolean isVpnError = error instanceof VpnException;
                     Throwable cause;
                     if (isVpnError) {
                        VpnException vpnError = (VpnException)error;
                        String code = vpnError.code;
                        cause = error;
                        // Access errors skip cleanup and reporting here and go to ServiceErrorTask
                        // on the main thread.
                        if (code.startsWith("ACCESS_")) {
                           service.mainHandler.post(new ServiceErrorTask(service, vpnError, 1));
                           return Unit.INSTANCE;
                        }
                     } else {
                        cause = error;
                     }

                     // Second cleanup after the failed connect; a non-null Throwable forces the
                     // failure branch and is merged into the reported error.
                     Throwable notReady = service.cleanup();
                     VpnManager stateStore = VpnManager.INSTANCE;
                     VpnManager.ensureSession(requestId);
                     service.controller().vpnAccess.stop(requestId);
                     // Treated as a network blip, not a failure, when cleanup succeeded, the error
                     // was not raised at the CLEANUP step, and either the generation moved on
                     // (then no probe runs) or the HTTPS check answers anything but VPN_FAILED.
                     // Example: an IOException, a current generation and a RESOURCE_UNAVAILABLE
                     // probe keep the profile and arm the tunnel watch.
                     if (notReady == null && (!isVpnError || !Equality.areEqual(((VpnException)cause).attributes().get("step"), "CLEANUP"))
                           && (!service.retryState.isCurrent(networkId) || (ProbeResult)VpnProbe.runHttpsCheck(requestId, null, new HealthProbe(service, requestId, false)) != ProbeResult.VPN_FAILED)) {
                        service.profile = entry;
                        TrassaVpnService.reportRecovery(service, profileName, "skipped");
                        service.reconnecting = true;
                        service.retryState.armTunnelWatch(SystemClock.elapsedRealtime());
                        stateStore.updateState(requestId, VpnManager.state.withStatus(entry.server, phase, null));
                     } else {
                        TrassaVpnService.reportRecovery(service, profileName, "error");
                        SessionTelemetry reporter = service.sessionTracker;
                        if (reporter != null) {
                           reporter.recordStop("LOST");
                        }

                        PhaseTrace settings = Tracing.trace();
                        VpnException known;
                        if (isVpnError) {
                           known = (VpnException)cause;
                        } else {
                           known = null;
                        }

                        // The reported error is the VpnException itself, or a new CONNECTION_LOST
                        // one for other throwables, merged with the cleanup failure and the
                        // current phase trace; kind 6 is posted only when failIfActive answers
                        // true.
                        if (stateStore.failIfActive(requestId,
                              MiscUtils.mergeCleanupException(known == null
                              ? new VpnException("CONNECTION_LOST",
                              "VPN-\u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u043f\u043e\u0442\u0435\u0440\u044f\u043d\u043e. \u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0440\u0443\u0433\u043e\u0439 \u0441\u0435\u0440\u0432\u0435\u0440 \u0438\u043b\u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435",
                              null, null, null, null, null, null, 252) : known, notReady, settings))) {
                           service.mainHandler.post(new ServiceRunnable(service, 6));
                        }
                     }
                  }
               }
            }
         }
      }

      return Unit.INSTANCE;
   }
}
