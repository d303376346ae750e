/*
 * Bridges the app's VPN method channel to the Android side: each incoming call is either answered
 * on the calling thread or handed to a single-thread executor wrapped in a DispatchTask. The
 * constructor wires feeds back to the UI: two ServiceEventDispatcher listeners and a file observer
 * on the rewarded-pause directory, whose events reach the matching streams on MainActivity. A
 * permission request is parked in pendingResult while a system prompt is open, with a 30-second
 * watch held in diagnostics. dispose undoes this wiring, and its disposed flag turns late event
 * deliveries into no-ops.
 */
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

public final class VpnChannelHandler implements MethodCallHandler {
   public final Activity activity;
   public final MethodChannel channel;
   public final Handler mainHandler;
   /**
    * One worker thread, so calls handed off in onMethodCall run one at a time in submission order;
    * dispose shuts it down.
    */
   public final ExecutorService executor;
   public final VpnAccessManager vpnController;
   public final ServiceEventDispatcher vpnStateListener;
   public final DirectoryWatcher pauseStateFile;
   public final ServiceEventDispatcher serviceListener;
   /**
    * Volatile because dispose sets it while posted event handlers read it; once set, nothing
    * clears it.
    */
   public volatile boolean disposed;
   /**
    * The one permission request waiting on a system prompt; while it is non-null a second request
    * is refused, and dispose fails it.
    */
   public PendingVpnRequest pendingResult;
   /** Watches the permission prompt that pendingResult waits for; MainActivity cancels it. */
   public ServiceHandle diagnostics;

   public VpnChannelHandler(MainActivity activity, BinaryMessenger messenger) {
      this.activity = activity;
      this.channel = new MethodChannel(messenger, "win.trassa/vpn");
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.executor = Executors.newSingleThreadExecutor();
      // The same object is kept as vpnController and gets vpnStateListener registered at the end
      // of the constructor.
      VpnAccessManager store = VpnAccessManager.defaultCallbacks.forActivity(activity);
      this.vpnController = store;
      this.vpnStateListener = new ServiceEventDispatcher(this, 0);
      // HandlerTask kind 0 is the callback that runs onPauseChanged when the watched directory
      // changes.
      this.pauseStateFile = new DirectoryWatcher(Objects.requireNonNull(activity.getApplicationContext()), new HandlerTask(this, 0));
      this.serviceListener = new ServiceEventDispatcher(this, 1);
      this.channel.setMethodCallHandler(this);
      // start watching the pause state directory when the watcher is enabled
      DirectoryWatcher watcher = this.pauseStateFile;
      File directory = (File) watcher.directory;
      // mkdirs runs only when the path is not already a directory; if it fails or the watcher is
      // disabled, no observer is set and dispose finds null.
      if (watcher.enabled && (directory.isDirectory() || directory.mkdirs())) {
         String path = directory.getPath();
         FileObserver observer = new DirectoryObserver(watcher, path);
         observer.startWatching();
         watcher.observer = observer;
      }
      // VpnManager.observers is static, so this listener stays registered until dispose removes
      // it.
      VpnManager.observers.add(this.serviceListener);
      store.listeners.add(this.vpnStateListener);
   }

   /**
    * A VpnException keeps its own code and message. Any other exception becomes a generic
    * ANDROID_ERROR, and its own message is not passed on.
    */
   public static void reportError(MethodResult result, Exception error) {
      VpnException failure;
      if (error instanceof VpnException) {
         failure = (VpnException) error;
      }
      else {
         failure = new VpnException("ANDROID_ERROR", "Ошибка Android при работе с VPN", 28);
      }

      // The third argument carries toDiagnosticMap of the chosen exception as the error details.
      result.error(failure.code, failure.message, failure.toDiagnosticMap());
   }

   public final void dispose() {
      // Set first so event handlers already posted to the main thread see it and skip sending.
      this.disposed = true;
      // Detaching the handler stops further channel calls from reaching onMethodCall.
      this.channel.setMethodCallHandler(null);
      DirectoryWatcher watcher = this.pauseStateFile;
      FileObserver observer = (DirectoryObserver) watcher.observer;
      if (observer != null) {
         observer.stopWatching();
      }
      watcher.observer = null;
      VpnManager.observers.remove(this.serviceListener);
      this.vpnController.listeners.remove(this.vpnStateListener);
      // shutdown lets tasks already queued finish while refusing new submissions.
      this.executor.shutdown();
      PendingVpnRequest pending = this.pendingResult;
      if (pending != null) {
         // Fails an open permission request so its caller is not left waiting on a prompt whose
         // screen is gone.
         pending.error("ACTIVITY_DESTROYED", "Запрос VPN прерван: экран Android закрыт", null);
      }

      this.pendingResult = null;
      ServiceHandle watch = this.diagnostics;
      if (watch != null) {
         watch.cancel();
         watch.running = false;
      }
      this.diagnostics = null;
   }

   /**
    * Answers the permission request MainActivity got back from the prompts: true only when VPN
    * consent is in place.
    */
   public final void onPermissionResult(PendingVpnRequest result, boolean granted) {
      result.success(Boolean.valueOf(granted));
   }

   /**
    * Starts the watch on the prompt that pendingResult now waits for; it logs the prompt if no
    * answer came within 30 seconds.
    */
   public final void watchPrompt(String prompt) {
      // Only one watch exists at a time: an earlier prompt's watch is cancelled before it is
      // replaced.
      ServiceHandle previous = this.diagnostics;
      if (previous != null) {
         previous.cancel();
      }
      ServiceHandle watch = new ServiceHandle(this.mainHandler, prompt);
      this.diagnostics = watch;
      // 30000 ms gives the 30-second window before an unanswered prompt is logged.
      watch.start(30000L);
   }

   /**
    * Main thread (DispatchRunnable 22): a VPN state change, sent on MainActivity's state stream.
    */
   public final void onVpnState(VpnState state) {
      // These handlers are posted from listeners and can run after dispose; the flag drops them.
      if (this.disposed) {
         return;
      }
      VpnStateChannel stream = ((MainActivity) this.activity).vpnStateChannel;
      // With no stream attached, the change is simply not sent; the two handlers below do the
      // same.
      if (stream != null) {
         stream.send("state", state.toMap());
      }
   }

   /**
    * Main thread (DispatchRunnable 23): an access state change, sent on MainActivity's access
    * stream.
    */
   public final void onAccessEvent(Event event) {
      if (this.disposed) {
         return;
      }
      StreamEvents stream = ((MainActivity) this.activity).streamEvents;
      if (stream != null) {
         stream.send("access", event.toMap());
      }
   }

   /**
    * Main thread (HandlerTask 0): the rewarded-pause record changed on disk; the pending pause of
    * the current owner (null when none) goes out on MainActivity's background stream.
    */
   public final void onPauseChanged() {
      if (this.disposed) {
         return;
      }
      BackgroundEvents stream = ((MainActivity) this.activity).backgroundEvents;
      if (stream != null) {
         stream.send("rewardedPause", JsonArrayUtils.getPendingPause(this.activity, this.vpnController.vpnAccess.getOwner()));
      }
   }

   public final void requestNotificationPermission(PendingVpnRequest result) {
      // Notification permission needs a runtime prompt only from API 33; checkSelfPermission
      // returns 0 when granted, so any other value means a prompt is needed.
      if (Build.VERSION.SDK_INT >= 33 && this.activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
         this.pendingResult = result;
         this.watchPrompt("Notification permission");
         // The answer comes back to the activity with request code 7012, apart from the 7011 used
         // for VPN consent.
         this.activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 7012);
      }
      else {
         // Older platforms or an existing grant answer true at once, with nothing left pending.
         result.success(Boolean.valueOf(true));
      }
   }

   @Override
   public final void onMethodCall(MethodCall call, MethodResult result) {
      // Shared empty map, used as the default pause arguments and as the answer when no pause is
      // made.
      Map emptyArguments = EmptyCollections.EMPTY_MAP;
      String method = (String) call.method;
      // Access queries and server-selection work go to the executor; every case under default runs
      // on the calling thread, with its exceptions reported through reportError.
      switch (method) {
         // These four cases only break, reaching the MethodCallTask dispatch at the end of the
         // method.
         case "getVpnAccessRemaining":
            break;
         case "getServerSelection": {
            // HandlerTask kind 2 here and kind 1 for readTestServers, each wrapped in DispatchTask
            // kind 11 together with result.
            HandlerTask task = new HandlerTask(this, 2);
            this.executor.execute(new DispatchTask(11, task, this, result));
            return;
         }
         case "setServerSelection": {
            // This constructor takes the handler first, unlike the call-first MethodCallTask used
            // at the end for the access methods.
            MethodCallTask task = new MethodCallTask(this, call);
            this.executor.execute(new DispatchTask(11, task, this, result));
            return;
         }
         case "getVpnAccess":
            break;
         case "grantVpnAccess":
            break;
         case "readTestServers": {
            HandlerTask task = new HandlerTask(this, 1);
            this.executor.execute(new DispatchTask(11, task, this, result));
            return;
         }
         case "checkVpnAccess":
            break;
         default: {
            Exception failure;
            try {
               // Reads call.method again for the main-thread cases; any exception thrown in them
               // lands in failure below.
               switch ((String) call.method) {
                  case "start":
                  case "connect": {
                     // prepare returns an intent while user consent is still missing, so
                     // connecting is refused until consent has been given.
                     if (VpnService.prepare(this.activity) != null) {
                        throw new VpnException("PERMISSION_REQUIRED", "Необходимо разрешение Android на VPN", 28);
                     }

                     StartRequest request = CommonUtils.parseServerConfig(call.arguments);
                     // An owner named in the arguments wins; otherwise the owner already held by
                     // access is used, read under its lock.
                     AccessIdentity owner = (AccessIdentity) request.owner;
                     if (owner == null) {
                        AccessManager current = this.vpnController.vpnAccess;
                        synchronized (current) {
                           owner = (AccessIdentity) current.owner;
                        }

                        if (owner == null) {
                           throw new VpnException("ACCESS_OWNER_REQUIRED", "Требуется владелец VPN-периода", 28);
                        }
                     }

                     AccessManager access = this.vpnController.vpnAccess;
                     Event state;
                     synchronized (access) {
                        // Setting the owner, taking its snapshot and scheduling expiry happen in
                        // one lock hold, so code that also locks access never sees the owner
                        // without its expiry.
                        access.setOwner(owner);
                        state = access.snapshot(owner);
                        access.scheduleExpiry(owner, state);
                     }

                     // The owner stays set even when its period has lapsed and the call fails
                     // here.
                     if (!state.isAccessible()) {
                        throw new VpnException("ACCESS_EXPIRED", "Требуется новый период доступа к VPN", 28);
                     }

                     // Worked case: arguments {rewardedResumeToken: 42} give a non-String token,
                     // so resumeToken is null and the resume check is skipped; non-map arguments
                     // do the same.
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
                     if (tokenValue instanceof String) {
                        resumeToken = (String) tokenValue;
                     }
                     else {
                        resumeToken = null;
                     }

                     // With a token, confirmResume must accept it for this owner or the connect is
                     // cancelled.
                     if (resumeToken != null && !JsonArrayUtils.confirmResume(this.activity, resumeToken, owner)) {
                        throw new VpnException("CONNECT_CANCELLED", "Восстановление VPN отменено или сеть недоступна", 28);
                     }

                     Context context = this.activity;
                     // commit writes synchronously and returns false on failure, so a pending
                     // pause record that cannot be removed stops the connect before any session
                     // starts.
                     if (!context.getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
                        throw new VpnException("ANDROID_ERROR", "Не удалось завершить восстановление VPN", 28);
                     }

                     // From here a session exists, so any failure below must undo it.
                     long session = VpnManager.INSTANCE.start(request);
                     try {
                        this.vpnController.vpnAccess.start(owner, session);
                        Intent intent = (new Intent(this.activity, TrassaVpnService.class)).setAction("win.trassa.vpn.START");
                        Activity starter = this.activity;
                        // From API 26 the start intent goes through ServiceStarter.startForegroundService instead of startService.
                        if (Build.VERSION.SDK_INT >= 26) {
                           ServiceStarter.startForegroundService(starter, intent);
                        } else {
                           starter.startService(intent);
                        }
                     } catch (Exception startError) {
                        // roll back the started session before reporting the failure
                        this.vpnController.vpnAccess.clearIfMatches(session);
                        VpnManager controller = VpnManager.INSTANCE;
                        // clearIfMatches clears access only if it still holds this session; the
                        // manager then ends the session and records the failure before the outer
                        // catch reports it.
                        controller.endSession();
                        controller.failStart(startError);
                        throw startError;
                     }

                     // Answers with the state map as it stands right after the service was asked
                     // to start.
                     result.success(VpnManager.state.toMap());
                     return;
                  }
                  case "getRewardedVpnPause": {
                     Activity context = this.activity;
                     AccessManager access = this.vpnController.vpnAccess;
                     AccessIdentity owner;
                     synchronized (access) {
                        // The owner may be null and is passed on as it is.
                        owner = (AccessIdentity) access.owner;
                     }

                     result.success(JsonArrayUtils.getPendingPause(context, owner));
                     return;
                  }
                  case "cancelRewardedVpnPause": {
                     Context context = this.activity;
                     if (!context.getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
                        throw new VpnException("ANDROID_ERROR", "Не удалось завершить восстановление VPN", 28);
                     }

                     result.success(Boolean.valueOf(true));
                     return;
                  }
                  case "requestPermission":
                  case "requestVpnPermission": {
                     Activity context = this.activity;
                     // A second request while one is open is answered at once and returns outside
                     // the catch, so the open request stays in pendingResult.
                     if (this.pendingResult != null) {
                        result.error("PERMISSION_REQUEST_IN_PROGRESS", "Запрос разрешения уже открыт", null);
                        return;
                     }

                     Intent prepareIntent = VpnService.prepare(context);
                     // No consent intent means VPN consent is already given, so only the
                     // notification step remains.
                     if (prepareIntent == null) {
                        this.requestNotificationPermission(result);
                        return;
                     }

                     // Stored before the prompt is launched; if the launch throws, the catch below
                     // clears it again.
                     this.pendingResult = result;
                     this.watchPrompt("VPN consent");
                     // VPN consent comes back through the activity result with request code 7011.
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

                     // A missing or non-String argument becomes the empty string, which is what
                     // confirmResume receives.
                     if (token == null) {
                        token = "";
                     }

                     AccessManager access = this.vpnController.vpnAccess;
                     AccessIdentity owner;
                     synchronized (access) {
                        owner = (AccessIdentity) access.owner;
                     }

                     // The boolean from confirmResume is the whole answer.
                     result.success(JsonArrayUtils.confirmResume(context, token, owner));
                     return;
                  }
                  case "stop":
                  case "disconnect": {
                     VpnManager controller = VpnManager.INSTANCE;
                     // The session is read before markStopping so the stop intent names the
                     // session that was running.
                     long session = VpnManager.currentSession;
                     // The service gets the stop action only when markStopping returns true;
                     // either way the pause record is cleared and the state returned.
                     if (controller.markStopping()) {
                        this.activity.startService((new Intent(this.activity, TrassaVpnService.class)).setAction("win.trassa.vpn.STOP").putExtra("vpn_session", session));
                     }

                     Context context = this.activity;
                     if (!context.getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
                        throw new VpnException("ANDROID_ERROR", "Не удалось завершить восстановление VPN", 28);
                     }

                     result.success(VpnManager.state.toMap());
                     return;
                  }
                  case "pauseVpnForRewarded": {
                     // A pause is made only from a connected tunnel that pauseAllowed permits;
                     // otherwise the caller gets the empty map.
                     if (VpnManager.state.status == VpnStatus.CONNECTED && VpnManager.pauseAllowed()) {
                        AccessManager access = this.vpnController.vpnAccess;
                        AccessIdentity owner;
                        synchronized (access) {
                           owner = (AccessIdentity) access.owner;
                        }

                        if (owner == null) {
                           throw new VpnException("ACCESS_OWNER_REQUIRED", "Требуется владелец VPN-периода", 28);
                        }

                        Activity context = this.activity;
                        Object arguments = call.arguments;
                        Map argumentMap;
                        if (arguments instanceof Map) {
                           argumentMap = (Map) arguments;
                        } else {
                           argumentMap = null;
                        }

                        // createPause gets the call's map or, when the arguments are not a map,
                        // the shared empty one.
                        Map pause = JsonArrayUtils.createPause(context, argumentMap != null ? argumentMap : emptyArguments, owner);

                        try {
                           this.activity.startService((new Intent(this.activity, TrassaVpnService.class)).setAction("win.trassa.vpn.REWARDED_PAUSE"));
                        } catch (Exception startError) {
                           Context prefsContext = this.activity;
                           // If the service cannot be started, the pending pause record is removed
                           // before the start error is rethrown; if the removal itself fails, this
                           // ANDROID_ERROR replaces the start error.
                           if (!prefsContext.getSharedPreferences("rewarded_vpn_pause", 0).edit().remove("pending").commit()) {
                              throw new VpnException("ANDROID_ERROR", "Не удалось завершить восстановление VPN", 28);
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
                     // restoreAccess runs first, so the state read next comes after it.
                     this.vpnController.restoreAccess(null);
                     result.success(VpnManager.state.toMap());
                     return;
                  }
                  default:
                     // Unknown methods get notImplemented rather than an error.
                     result.notImplemented();
                     return;
               }
            } catch (Exception error) {
               failure = error;
            }

            // After any failure of a permission method, pendingResult is cleared so later requests
            // are not refused as already in progress.
            if (CollectionUtils2.listOf(new String[]{"requestVpnPermission", "requestPermission"}).contains((String) call.method)) {
               this.pendingResult = null;
            }

            // Every failure from the cases above is reported once, here.
            reportError(result, failure);
            return;
         }
      }

      // The four access methods end here: MethodCallTask with the call runs on the executor and
      // answers result.
      MethodCallTask task = new MethodCallTask(call, this);
      this.executor.execute(new DispatchTask(11, task, this, result));
   }
}
