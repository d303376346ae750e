package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CancellationException;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

public final class VpnConnectTask implements NoArgFunction {
   public final TrassaVpnService service;
   public final long requestId;
   public final long networkId;
   public final String profileName;

   public VpnConnectTask(TrassaVpnService service, long requestId, long networkId, String profileName) {
      this.service = service;
      this.requestId = requestId;
      this.networkId = networkId;
      this.profileName = profileName;
   }

   @Override
   public final Object invoke() {
      ConnectionPhase phase = ConnectionPhase.CONNECTING;
      TrassaVpnService service = this.service;
      long requestId = this.requestId;
      long networkId = this.networkId;
      String profileName = this.profileName;
      ServerEntry entry = service.activeServer;
      if (entry != null) {
         VpnStateStore store = VpnStateStore.INSTANCE;
         VpnStateStore.checkRequest(requestId);
         service.getController().requests.ensureCurrent(requestId);
         if (service.networkMonitor.isCurrent(networkId) && !service.stopping) {
            Map map = Collections.singletonMap("result", "started");
            map.getClass();
            Analytics.track("vpn_recovery", map);
            Throwable failure = service.verifyReady();
            if (failure != null) {
               TrassaVpnService.reportRecovery(service, profileName, "error");
               StatusReporter reporter = service.statusReporter;
               if (reporter != null) {
                  reporter.notifyStatus("LOST");
               }

               if (store.reportError(requestId, Strings2.toError(failure))) {
                  service.mainHandler.post(new ServiceTask(service, 5));
               }
            } else {
               VpnStateStore.checkRequest(requestId);
               service.getController().requests.ensureCurrent(requestId);
               if (!service.networkMonitor.isCurrent(networkId)) {
                  TrassaVpnService.reportRecovery(service, profileName, "skipped");
                  service.activeServer = entry;
                  service.skippedRecovery = true;
                  store.update(requestId, VpnStateStore.state.copyWith(entry.config, phase, null));
               } else {
                  try {
                     Collection current = (Collection)Util.listOf(entry);
                     SelectionHolder selection = service.selection;
                     Object others;
                     if (Equality.equal(selection != null ? (String)selection.value : null, "auto")) {
                        Iterable servers = (Iterable)service.servers;
                        ArrayList list = new ArrayList<>();
                        others = list;
                        for (Object item : servers) {
                           if (!((ServerEntry)item).config.id.equals(entry.config.id)) {
                              list.add(item);
                           }
                        }
                     } else {
                        others = EmptyItems.INSTANCE;
                     }

                     service.connectWith(CollectionOps.plus(current, (Iterable)others), requestId);
                     TrassaVpnService.reportRecovery(service, profileName, "");
                     VpnStateStore.INSTANCE.update(requestId, VpnStateStore.state);
                  } catch (CancellationException e) {
                     // cancelled: nothing to report
                  } catch (Throwable error) {
                     boolean isVpnError = error instanceof VpnError;
                     Throwable cause;
                     if (isVpnError) {
                        VpnError vpnError = (VpnError)error;
                        String code = vpnError.code;
                        cause = error;
                        if (TextOps.startsWith(code, "ACCESS_", false)) {
                           service.mainHandler.post(new AccessErrorTask(service, vpnError, 1));
                           return Done.INSTANCE;
                        }
                     } else {
                        cause = error;
                     }

                     Throwable notReady = service.verifyReady();
                     VpnStateStore stateStore = VpnStateStore.INSTANCE;
                     VpnStateStore.checkRequest(requestId);
                     service.getController().requests.ensureCurrent(requestId);
                     if (notReady == null && (!isVpnError || !Equality.equal(((VpnError)cause).getDetails().get("step"), "CLEANUP"))
                           && (!service.networkMonitor.isCurrent(networkId) || (RecoveryResult)BlockingRunner.run(requestId, null, new RecoveryCheck(service, requestId, false)) != RecoveryResult.VPN_FAILED)) {
                        service.activeServer = entry;
                        TrassaVpnService.reportRecovery(service, profileName, "skipped");
                        service.skippedRecovery = true;
                        service.networkMonitor.update(null);
                        stateStore.update(requestId, VpnStateStore.state.copyWith(entry.config, phase, null));
                     } else {
                        TrassaVpnService.reportRecovery(service, profileName, "error");
                        StatusReporter reporter = service.statusReporter;
                        if (reporter != null) {
                           reporter.notifyStatus("LOST");
                        }

                        ErrorSettings settings = (ErrorSettings)VpnStateStore.options.current.value;
                        VpnError known;
                        if (isVpnError) {
                           known = (VpnError)cause;
                        } else {
                           known = null;
                        }

                        if (stateStore.reportError(requestId,
                              (VpnError)ErrorMapper.withContext(known == null
                              ? new VpnError("CONNECTION_LOST",
                              "VPN-\u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u043f\u043e\u0442\u0435\u0440\u044f\u043d\u043e. \u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0440\u0443\u0433\u043e\u0439 \u0441\u0435\u0440\u0432\u0435\u0440 \u0438\u043b\u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435",
                              null, null, null, null, null, null, 252) : known, notReady, settings))) {
                           service.mainHandler.post(new ServiceTask(service, 6));
                        }
                     }
                  }
               }
            }
         }
      }

      return Done.INSTANCE;
   }
}
