package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import win.trassa.trassa_vpn.MainActivity;
import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/**
 * Serves the "win.trassa/vpn" channel. Calls marked for background work run on a single-thread
 * executor, in submission order; all others are answered directly on the calling thread.
 */
public final class VpnPluginHandler implements MethodCallHandler {
   public final Activity activity;
   public final MethodChannel channel;
   public final Handler mainHandler;
   public final ExecutorService executor;
   public final VpnStateStore vpnController;
   public final HandlerListener vpnStateListener;
   public final DirectoryWatcher pauseStateFile;
   public final HandlerListener serviceListener;
   public volatile boolean destroyed;
   public ResultCallback pendingResult;

   public VpnPluginHandler(MainActivity activity, BinaryMessenger messenger) {
      this.activity = activity;
      this.channel = new MethodChannel(messenger, "win.trassa/vpn");
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.executor = Executors.newSingleThreadExecutor();
      VpnStateStore store = VpnStateStore.Companion.getInstance(activity);
      this.vpnController = store;
      this.vpnStateListener = new HandlerListener(this, 0);
      // The callback index passed to HandlerTask selects which handler action runs.
      this.pauseStateFile = new DirectoryWatcher(Objects.requireNonNull(activity.getApplicationContext()), new HandlerTask(this, 0));
      this.serviceListener = new HandlerListener(this, 1);
      this.channel.setMethodCallHandler(this);
      // start watching the pause state directory when the watcher is enabled
      DirectoryWatcher watcher = this.pauseStateFile;
      File directory = (File) watcher.directory;
      // Watching starts only if the directory exists or can be created. If it can't, no observer
      // is kept and no error is raised.
      if (watcher.enabled && (directory.isDirectory() || directory.mkdirs())) {
         String path = directory.getPath();
         FileObserver observer = new DirectoryObserver(watcher, path);
         observer.startWatching();
         watcher.observer = observer;
      }
      // Both listeners are removed again in dispose. Each handler must be disposed, or the shared
      // listener lists keep it alive.
      VpnController.listeners.add(this.serviceListener);
      store.listeners.add(this.vpnStateListener);
   }

   /**
    * An XrayException keeps its own code and message. Any other exception becomes a generic
    * ANDROID_ERROR, and its own message is not passed on.
    */
   public static void reportError(MethodResult result, Exception error) {
      XrayException failure;
      if (error instanceof XrayException) {
         failure = (XrayException) error;
      }
      else {
         failure = new XrayException("ANDROID_ERROR", "Ошибка Android при работе с VPN", 28);
      }

      result.error(failure.code, failure.message, failure.toDiagnosticMap());
   }

   /**
    * Detaching the channel first stops new calls. shutdown still lets queued tasks finish but
    * rejects new ones. A pending permission request gets an ACTIVITY_DESTROYED error so its caller
    * is not left waiting.
    */
   public final void dispose() {
      this.destroyed = true;
      this.channel.setMethodCallHandler(null);
      DirectoryWatcher watcher = this.pauseStateFile;
      FileObserver observer = (DirectoryObserver) watcher.observer;
      if (observer != null) {
         observer.stopWatching();
      }
      watcher.observer = null;
      VpnController.listeners.remove(this.serviceListener);
      this.vpnController.listeners.remove(this.vpnStateListener);
      this.executor.shutdown();
      ResultCallback pending = this.pendingResult;
      if (pending != null) {
         pending.error("ACTIVITY_DESTROYED", "Запрос VPN прерван: экран Android закрыт", null);
      }

      this.pendingResult = null;
   }

   public final void requestNotificationPermission(ResultCallback result) {
      // On API 33 and above, posting notifications needs a runtime grant. A non-zero check result
      // means it is not yet granted, so the result is kept in pendingResult and not answered here.
      if (Build.VERSION.SDK_INT >= 33 && this.activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
         this.pendingResult = result;
         this.activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 7012);
      }
      else {
         // Below API 33, or when already granted, the answer is true at once.
         result.success(Boolean.valueOf(true));
      }
   }

   @Override
   public final void onMethodCall(MethodCall call, MethodResult result) {
      Map emptyArguments = EmptyCollections.EMPTY_MAP;
      String method = (String) call.method;
      // Cases that break fall through to the MethodCallTask at the end and run on the executor.
      // Only the default branch handles calls synchronously, and it reports any exception through
      // reportError.
      switch (method) {
         case "getVpnAccessRemaining":
            break;
         case "getServerSelection": {
            HandlerTask task = new HandlerTask(this, 2);
            this.executor.execute(new DispatchRunnable(7, task, this, result));
            return;
         }
         case "setServerSelection": {
            MethodCallTask task = new MethodCallTask(this, call);
            this.executor.execute(new DispatchRunnable(7, task, this, result));
            return;
         }
         case "getVpnAccess":
            break;
         case "grantVpnAccess":
            break;
         case "readTestServers": {
            HandlerTask task = new HandlerTask(this, 1);
            this.executor.execute(new DispatchRunnable(7, task, this, result));
            return;
         }
         case "checkVpnAccess":
            break;
         default: {
            Exception failure;
            try {
               switch ((String) call.method) {
                  case "start":
                  case "connect": {
                     // A non-null intent from prepare means the user has not yet consented to VPN.
                     // Fail before parsing or touching access state.
                     if (VpnService.prepare(this.activity) != null) {
                        throw new XrayException("PERMISSION_REQUIRED", "Необходимо разрешение Android на VPN", 28);
                     }

                     StartRequest request = StartRequestParser.parse(call.arguments);
                     AccessOwner owner = (AccessOwner) request.owner;
                     // The owner in the request wins. Otherwise the owner already stored in the
                     // access controller is used, read under its lock.
                     if (owner == null) {
                        VpnAccessController current = this.vpnController.accessController;
                        synchronized (current) {
                           owner = (AccessOwner) current.owner;
                        }

                        if (owner == null) {
                           throw new XrayException("ACCESS_OWNER_REQUIRED", "Требуется владелец VPN-периода", 28);
                        }
                     }

                     VpnAccessController access = this.vpnController.accessController;
                     AccessState state;
                     // Setting the owner, computing its state and notifying happen under one lock,
                     // so no other thread can swap the owner in between.
                     synchronized (access) {
                        access.setOwner(owner);
                        state = access.computeState(owner);
                        access.notifyState(owner, state);
                     }

                     // Checked after notifying, so listeners see the expired state even though the
                     // start is refused.
                     if (!state.isAccessible()) {
                        throw new XrayException("ACCESS_EXPIRED", "Требуется новый период доступа к VPN", 28);
                     }

                     Object arguments = call.arguments;
                     Map argumentMap;
                     if (arguments instanceof Map) {
                        argumentMap = (Map) arguments;
                     }
                     else {
                        argumentMap = null;
                     }

                     Object tokenValue;
                     if (argumentMap != null) {
                        tokenValue = argumentMap.get("rewardedResumeToken");
                     }
                     else {
                        tokenValue = null;
                     }

                     String resumeToken;
                     // A missing or non-string token skips resume confirmation.
                     if (tokenValue instanceof String) {
                        resumeToken = (String) tokenValue;
                     }
                     else {
                        resumeToken = null;
                     }

                     if (resumeToken != null && !JsonArrayUtils.confirmResume(this.activity, resumeToken, owner)) {
                        throw new XrayException("CONNECT_CANCELLED", "Восстановление VPN отменено или сеть недоступна", 28);
                     }

                     Context context = this.activity;
                     // The pending pause record must be removed before a session starts. commit is
                     // synchronous, and a false result aborts the connect with no session begun.
                     if (!context.getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
                        throw new XrayException("ANDROID_ERROR", "Не удалось завершить восстановление VPN", 28);
                     }

                     // If recording the session or starting the service throws, the session is
                     // cleared and the controller stopped. The error is then rethrown and reported
                     // like any other failure.
                     long session = VpnController.INSTANCE.start(request);
                     try {
                        this.vpnController.accessController.start(owner, session);
                        Intent intent = (new Intent(this.activity, TrassaVpnService.class)).setAction("win.trassa.vpn.START");
                        Activity starter = this.activity;
                        // From API 26 the start intent goes through hp1.o instead of startService.
                        if (Build.VERSION.SDK_INT >= 26) {
                           hp1.o(starter, intent);
                        } else {
                           starter.startService(intent);
                        }
                     } catch (Exception startError) {
                        // roll back the started session before reporting the failure
                        this.vpnController.accessController.clearSession(session);
                        VpnController controller = VpnController.INSTANCE;
                        controller.stop();
                        controller.onStartFailed(VpnController.session, startError);
                        throw startError;
                     }

                     result.success(VpnController.state.toMap());
                     return;
                  }
                  case "getRewardedVpnPause": {
                     Activity context = this.activity;
                     VpnAccessController access = this.vpnController.accessController;
                     AccessOwner owner;
                     synchronized (access) {
                        owner = (AccessOwner) access.owner;
                     }

                     result.success(JsonArrayUtils.getPendingPause(context, owner));
                     return;
                  }
                  case "cancelRewardedVpnPause": {
                     Context context = this.activity;
                     if (!context.getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
                        throw new XrayException("ANDROID_ERROR", "Не удалось завершить восстановление VPN", 28);
                     }

                     result.success(Boolean.valueOf(true));
                     return;
                  }
                  case "requestPermission":
                  case "requestVpnPermission": {
                     Activity context = this.activity;
                     // Only one permission request may be open. A second caller is refused, and
                     // the first caller's result is left untouched.
                     if (this.pendingResult != null) {
                        result.error("PERMISSION_REQUEST_IN_PROGRESS", "Запрос разрешения уже открыт", null);
                        return;
                     }

                     Intent prepareIntent = VpnService.prepare(context);
                     // VPN consent already given, so go straight to the notification permission
                     // step.
                     if (prepareIntent == null) {
                        this.requestNotificationPermission(result);
                        return;
                     }

                     // Stored before launching the consent screen and not answered here.
                     this.pendingResult = result;
                     context.startActivityForResult(prepareIntent, 7011);
                     return;
                  }
                  case "rewardedNetworkReady": {
                     Activity context = this.activity;
                     Object arguments = call.arguments;
                     String token;
                     if (arguments instanceof String) {
                        token = (String) arguments;
                     }
                     else {
                        token = null;
                     }

                     // A missing or non-string argument still reaches confirmResume, as an empty
                     // token.
                     if (token == null) {
                        token = "";
                     }

                     VpnAccessController access = this.vpnController.accessController;
                     AccessOwner owner;
                     synchronized (access) {
                        owner = (AccessOwner) access.owner;
                     }

                     result.success(JsonArrayUtils.confirmResume(context, token, owner));
                     return;
                  }
                  case "stop":
                  case "disconnect": {
                     VpnController controller = VpnController.INSTANCE;
                     // Read before requestStop so the STOP intent carries the session that was
                     // running when stop was requested.
                     long session = VpnController.session;
                     // The service is told to stop only when requestStop returns true. The pending
                     // pause record is cleared either way.
                     if (controller.requestStop()) {
                        this.activity.startService((new Intent(this.activity, TrassaVpnService.class)).setAction("win.trassa.vpn.STOP").putExtra("vpn_session", session));
                     }

                     Context context = this.activity;
                     if (!context.getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
                        throw new XrayException("ANDROID_ERROR", "Не удалось завершить восстановление VPN", 28);
                     }

                     result.success(VpnController.state.toMap());
                     return;
                  }
                  case "pauseVpnForRewarded": {
                     // A pause is only created while connected and allowed. Otherwise the caller
                     // gets an empty map and nothing starts.
                     if (VpnController.state.phase == VpnPhase.CONNECTED && VpnController.pauseAllowed) {
                        VpnAccessController access = this.vpnController.accessController;
                        AccessOwner owner;
                        synchronized (access) {
                           owner = (AccessOwner) access.owner;
                        }

                        if (owner == null) {
                           throw new XrayException("ACCESS_OWNER_REQUIRED", "Требуется владелец VPN-периода", 28);
                        }

                        Activity context = this.activity;
                        Object arguments = call.arguments;
                        Map argumentMap;
                        if (arguments instanceof Map) {
                           argumentMap = (Map) arguments;
                        } else {
                           argumentMap = null;
                        }

                        // The pause record is created before the service is told to pause. If that
                        // start throws, the record is removed and the start error rethrown, unless
                        // the removal itself fails.
                        Map pause = JsonArrayUtils.createPause(context, argumentMap != null ? argumentMap : emptyArguments, owner);

                        try {
                           this.activity.startService((new Intent(this.activity, TrassaVpnService.class)).setAction("win.trassa.vpn.REWARDED_PAUSE"));
                        } catch (Exception startError) {
                           Context prefsContext = this.activity;
                           if (!prefsContext.getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
                              throw new XrayException("ANDROID_ERROR", "Не удалось завершить восстановление VPN", 28);
                           }

                           throw startError;
                        }

                        result.success(pause);
                        return;
                     }

                     result.success(emptyArguments);
                     return;
                  }
                  case "getVpnStatus":
                  case "getState": {
                     // Refreshed first so the returned map reflects current state.
                     this.vpnController.refresh(null);
                     result.success(VpnController.state.toMap());
                     return;
                  }
                  default:
                     result.notImplemented();
                     return;
               }
            } catch (Exception error) {
               failure = error;
            }

            // If a permission request failed after pendingResult was set, clearing it keeps later
            // requests from being refused as in progress.
            if (CollectionUtils2.listOf(new String[]{"requestVpnPermission", "requestPermission"}).contains((String) call.method)) {
               this.pendingResult = null;
            }

            reportError(result, failure);
            return;
         }
      }

      MethodCallTask task = new MethodCallTask(call, this);
      this.executor.execute(new DispatchRunnable(7, task, this, result));
   }
}
