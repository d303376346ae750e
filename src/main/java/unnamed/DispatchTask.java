/*
 * Runs one deferred job chosen by kind, using three untyped fields whose meaning depends on the
 * branch. Some branches cross threads: work runs on a background thread, then a new DispatchTask
 * of another kind is posted to a handler to deliver the reply. That reply goes out only while the
 * receiver is still pending or not disposed. Branches cover a claim-and-complete protocol on an
 * access store, event scheduling, file sharing, emoji font loading, push messaging, token
 * deletion, WebView callbacks sent over a message channel, and direct calls into other components.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;
import io.appmetrica.analytics.idsync.impl.G;
import io.appmetrica.analytics.idsync.impl.J;
import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import yads.r56;
import yads.u56;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch; any value not matched by a case takes the final default call.
     */
    public final int kind;

    public final Object payload;
    public final Object target;
    public final Object callback;

    @Override // java.lang.Runnable
    public final void run() {
        // Starts as true. Kind 0 passes it when the network is offline, and kind 8 clears it
        // unless the priority is "high".
        boolean flag = true;
        // Stays null when a claim yields no event, so the reply then carries a null event entry.
        Map map = null;
        boolean granted = false;
        switch (this.kind) {
            case 0: {
                MethodCall call = (MethodCall) this.payload;
                ResourceHolder holder = (ResourceHolder) this.target;
                Handler handler = holder.handler;
                DataResolver store = holder.store;
                // Holds (owner, event id) pairs that have been claimed but not yet completed.
                // Completing an event needs a matching pair and then removes it.
                LinkedHashSet claimed = holder.claimedEvents;
                MethodResult methodResult = (MethodResult) this.callback;
                try {
                    // The owner argument is parsed for both methods; a parse failure reaches the
                    // catch below like any other error.
                    AccessIdentity owner = IdentityParser.parse(call.argument("owner"));
                    if (((String) call.method).equals("claim")) {
                        // The second argument is true only when the current connectivity state is
                        // OFFLINE.
                        ClaimResult claim = store.claim(owner,
                                holder.app.clock.currentStatus.a != InternetState.OFFLINE ? false : flag);
                        OutboxEvent event = claim.event;
                        if (event != null) {
                            String id = event.id;
                            claimed.add(new Tuple(owner, id));
                        }
                        Long wakeAt = claim.wakeAt;
                        Tuple wakeEntry = new Tuple("wakeAt", wakeAt);
                        if (event != null) {
                            Tuple[] entries = new Tuple[2];
                            String id = event.id;
                            entries[0] = new Tuple("id", id);
                            String body = event.body;
                            entries[1] = new Tuple("body", body);
                            map = MapUtils.mapOf(entries);
                        }
                        // The reply has the shape {wakeAt: Long or null, event: {id, body} or
                        // null}. For example, a claim with no event and wakeAt 5000 replies
                        // {wakeAt=5000, event=null}.
                        map = MapUtils.mapOf(wakeEntry, new Tuple("event", map));
                    } else {
                        // Any method name other than "claim" is handled as a completion.
                        String id = (String) call.argument("id");
                        if (id == null) {
                            throw new IllegalArgumentException();
                        }
                        // Completion is refused unless this same owner claimed this id earlier
                        // through this holder.
                        if (!claimed.contains(new Tuple(owner, id))) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        DataResolver store1 = holder.store;
                        String outcome = (String) call.argument("outcome");
                        // A missing outcome becomes "temporary". Status and retryAt arrive as any
                        // Number, are narrowed to Integer and Long, and stay null when absent.
                        String outcomeOrDefault = outcome == null ? "temporary" : outcome;
                        Number status = (Number) call.argument("status");
                        Integer statusCode = status != null ? Integer.valueOf(status.intValue()) : null;
                        Number retryAt = (Number) call.argument("retryAt");
                        store1.complete(owner, id, outcomeOrDefault, statusCode,
                                retryAt != null ? Long.valueOf(retryAt.longValue()) : null);
                        // The pair is removed only after complete returns, so a failing complete
                        // leaves it for the release loop in the catch.
                        claimed.remove(new Tuple(owner, id));
                    }
                    // Replies through a kind 1 task, which answers only if the result is still
                    // pending.
                    handler.post(new DispatchTask(holder, methodResult, map));
                } catch (Exception e) {
                    CopyOnWriteArrayList sinks = Analytics.sinks;
                    Map details = Collections.singletonMap("history_action", "storage_error");
                    details.getClass();
                    // On any failure, every outstanding claim from all owners is released back to
                    // the store and forgotten. An error reply is then posted.
                    Analytics.track("access_history", details);
                    for (Tuple entry : (LinkedHashSet<Tuple>) claimed) {
                        store.release((AccessIdentity) entry.first, (String) entry.second);
                    }
                    claimed.clear();
                    handler.post(new ErrorReplyTask(holder, 0, methodResult));
                }
                return;
            }
            case 1: {
                ResourceHolder resourceHolder = (ResourceHolder) this.target;
                MethodResult methodResult = (MethodResult) this.callback;
                Object obj = this.payload;
                // remove returns true only once per result, so a result already answered or
                // discarded gets no second reply.
                if (resourceHolder.pendingResults.remove(methodResult)) {
                    methodResult.success(obj);
                    return;
                }
                return;
            }
            case 2: {
                EventScheduler eventScheduler = (EventScheduler) this.payload;
                EventHolder eventHolder = (EventHolder) this.target;
                String backendName = eventHolder.backendName;
                TransportEvent event = (TransportEvent) this.callback;
                eventScheduler.getClass();
                Logger logger = EventScheduler.logger;
                try {
                    // The event is sent to the backend named by its holder. An unknown name is
                    // only logged, and the event goes no further.
                    Backend backend = eventScheduler.backendRegistry.get(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        TransportEvent event2 = ((BackendConfig) backend).prepare(event);
                        // Scheduling runs later on the scheduler's executor, as a ScheduleTask of
                        // kind 0 holding the prepared event.
                        eventScheduler.executor.execute(new ScheduleTask(0, eventScheduler, eventHolder, event2));
                    }
                } catch (Exception e) {
                    // Errors from lookup or prepare are logged and not rethrown.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
            case 3: {
                Function1 action = (Function1) this.payload;
                BackgroundWorker valueHolder = (BackgroundWorker) this.target;
                wd0 fallback = (wd0) this.callback;
                try {
                    // Any Exception from the action runs the fallback instead; Errors still
                    // propagate.
                    action.invoke((ActionInput) valueHolder.value);
                } catch (Exception e) {
                    fallback.invoke();
                }
                return;
            }
            case 4: {
                CleanupTask cleanupTask = (CleanupTask) this.payload;
                MethodResult methodResult2 = (MethodResult) this.callback;
                Uri uri = (Uri) this.target;
                // A disabled task returns without sending any reply.
                if (cleanupTask.disabled) {
                    return;
                }
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setClipData(ClipData.newRawUri("Northwind diagnostics", uri));
                    // Flag 1 grants read permission on the URI to the app the user picks, so that
                    // app can open the shared content.
                    intent.addFlags(1);
                    cleanupTask.context.startActivity(Intent.createChooser(intent, null));
                    // Success replies with no error code. If no chooser activity can start, the
                    // reply carries SHARE_UNAVAILABLE instead.
                    CleanupTask.reply(cleanupTask, methodResult2, null, 4);
                    return;
                } catch (Exception e2) {
                    CleanupTask.reply(cleanupTask, methodResult2, "SHARE_UNAVAILABLE", 2);
                    return;
                }
            }
            case 5: {
                FontRequestLoader requestLoader = (FontRequestLoader) this.payload;
                LoadListener loadListener = (LoadListener) this.target;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.callback;
                try {
                    // A null handle is turned into an exception so it takes the same failure path
                    // as any other error.
                    FontProviderHandle handle = FontProviders.create(requestLoader.context);
                    if (handle == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) handle.loader;
                    // The executor is stored under the loader's lock before load is called.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    handle.loader.load(new FontLoadCallback(loadListener, executor));
                } catch (Throwable th) {
                    // On failure the listener is told and the executor passed in is shut down
                    // here; on the success path this branch leaves it running.
                    loadListener.onFailed(th);
                    executor.shutdown();
                }
                return;
            }
            case 6: {
                FirebaseMessagingService messagingService = (FirebaseMessagingService) this.payload;
                Intent intent = (Intent) this.target;
                CompletionSource completionSource = (CompletionSource) this.callback;
                try {
                    messagingService.b(intent);
                } finally {
                    // The completion is set in finally, so anyone waiting on it is released even
                    // when handling the intent throws; the exception still propagates.
                    completionSource.setResult(null);
                }
                return;
            }
            case 7: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.payload;
                CompletionSource completionSource3 = (CompletionSource) this.target;
                TopicRequest topicRequest = (TopicRequest) this.callback;
                firebaseMessaging.getClass();
                try {
                    GmsRpc vpnConfig = firebaseMessaging.d;
                    boolean enabled = vpnConfig.isEnabled();
                    PendingTask task;
                    // The task-client deletion chain runs only when the config is enabled and the
                    // services version is at least 261200000. Otherwise an RPC carrying delete=1
                    // is sent.
                    if (enabled && (((PlayServices) vpnConfig.helper).version() >= 261200000 ? 1 : 0) != 0) {
                        ExecutorService service = ExecutorFactory.newExecutor();
                        task = ((TaskHost) (TaskHostBase) vpnConfig.taskClient).delete()
                                .continueWithTask(service, new DeleteTokenStep(vpnConfig, service, 0))
                                .continueWithTask(service, new ClearTokenStep(vpnConfig, 0));
                    } else {
                        RpcClient rpc = (RpcClient) vpnConfig.rpc;
                        rpc.getClass();
                        Bundle bundle = new Bundle();
                        bundle.putString("delete", "1");
                        task = rpc.send(PlayServices.wrap((AppHandle) rpc.app), bundle, enabled)
                                .continueWith(new InlineExecutor(1), new RpcResponseHandler(rpc));
                    }
                    // Blocks this thread until the deletion finishes; a failure comes out as an
                    // exception and is handled below.
                    TaskAwaiter.await(task);
                    FirebaseMessaging.e(firebaseMessaging.b).i(firebaseMessaging.f(), PlayServices.wrap(firebaseMessaging.a));
                    // The caller's completion is set before the topic call, which passes true as
                    // its second argument.
                    completionSource3.setResult(null);
                    firebaseMessaging.i((String) topicRequest.topic, true);
                } catch (Exception e3) {
                    // Any failure is delivered to the caller's completion instead of being thrown.
                    completionSource3.setException(e3);
                }
                return;
            }
            case 8: {
                PushMessage pushMessage = (PushMessage) this.payload;
                Context context2 = (Context) this.target;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.callback;
                HashMap receiverState = FlutterFirebaseMessagingReceiver.a;
                try {
                    // Messages that carry a notification part are also added to the
                    // ConnectionPool.
                    if (pushMessage.notification() != null) {
                        PushMessageStore.getInstance().addMessage(pushMessage);
                    }
                    // In the foreground the message goes straight to a lazily created dispatcher.
                    // Otherwise it is packed into an intent for the background service.
                    if (AppState.isInForeground(context2)) {
                        if (MessageDispatcher.instance == null) {
                            MessageDispatcher.instance = new MessageDispatcher();
                        }
                        MessageDispatcher.instance.dispatch(pushMessage);
                    } else {
                        Intent intent3 = new Intent(context2, FlutterFirebaseMessagingBackgroundService.class);
                        Parcel parcelObtain = Parcel.obtain();
                        pushMessage.writeToParcel(parcelObtain, 0);
                        // The message is marshalled into a byte array under the "notification"
                        // extra, so the service receives raw parcel bytes.
                        intent3.putExtra("notification", parcelObtain.marshall());
                        BaseBundle data = pushMessage.data;
                        // The original priority wins over the current one, and the flag stays true
                        // only for "high". For example, original "high" with current "normal"
                        // gives true, while a missing original with current "normal" gives false.
                        String string = data.getString("google.original_priority");
                        if (string == null) {
                            string = data.getString("google.priority");
                        }
                        if (!"high".equals(string)) {
                            "normal".equals(string);
                            flag = false;
                        }
                        FlutterFirebaseMessagingBackgroundService.d(context2, intent3, flag);
                    }
                } finally {
                    // finish is always called, so the broadcast is released even if dispatch
                    // throws.
                    pendingResult.finish();
                }
                return;
            }
            case 9:
                O0.a((O0) this.payload, (PluginErrorDetails) this.target, (String) this.callback);
                return;
            case 10: {
                VpnAccessManager vpnAccessManager = (VpnAccessManager) this.payload;
                AccessIdentity accessIdentity = (AccessIdentity) this.target;
                ProbeAction probeAction = (ProbeAction) this.callback;
                try {
                    // A failing check counts as not granted; the report is posted to the main
                    // handler either way.
                    granted = vpnAccessManager.grantRegistry.check(accessIdentity);
                } catch (Exception ignored) {
                }
                vpnAccessManager.mainHandler.post(new ReportTask(vpnAccessManager, accessIdentity, granted, probeAction));
                return;
            }
            case 11: {
                ProbeAction probeAction2 = (ProbeAction) this.payload;
                VpnChannelHandler vpnChannelHandler = (VpnChannelHandler) this.target;
                Handler mainHandler = vpnChannelHandler.mainHandler;
                MethodResult methodResult3 = (MethodResult) this.callback;
                try {
                    // Runs the probe on this thread and hands either the value or the exception
                    // back on the main handler, as kind 12 or kind 13.
                    Object result = probeAction2.invoke();
                    // This constructor stores the handler as payload, the MethodResult as callback
                    // and the value as target, which is how kinds 12 and 13 read them.
                    mainHandler.post(new DispatchTask(vpnChannelHandler, methodResult3, result, 12));
                } catch (Exception e4) {
                    mainHandler.post(new DispatchTask(vpnChannelHandler, methodResult3, e4, 13));
                }
                return;
            }
            case 12: {
                VpnChannelHandler vpnChannelHandler2 = (VpnChannelHandler) this.payload;
                MethodResult methodResult4 = (MethodResult) this.callback;
                Object obj3 = this.target;
                // A result that finishes after the handler is disposed is dropped without a reply.
                if (vpnChannelHandler2.disposed) {
                    return;
                }
                methodResult4.success(obj3);
                return;
            }
            case 13: {
                VpnChannelHandler vpnChannelHandler3 = (VpnChannelHandler) this.payload;
                MethodResult methodResult5 = (MethodResult) this.callback;
                Exception exc = (Exception) this.target;
                if (vpnChannelHandler3.disposed) {
                    return;
                }
                VpnChannelHandler.reportError(methodResult5, exc);
                return;
            }
            case 14: {
                WebViewClientHost webViewClientHost = (WebViewClientHost) this.payload;
                WebView webView = (WebView) this.target;
                ClientCertRequest clientCertRequest = (ClientCertRequest) this.callback;
                ConfigHolder configHolder2 = webViewClientHost.config;
                ResultSink resultSink = new ResultSink(24);
                configHolder2.getClass();
                // The getClass calls throw NullPointerException early when any argument is null.
                webView.getClass();
                clientCertRequest.getClass();
                PigeonRegistrar vpnConfig2 = configHolder2.config;
                vpnConfig2.getClass();
                // The callback is sent only when the host is known to the instance registry;
                // otherwise nothing goes over the channel.
                if (!((InstanceManager) vpnConfig2.instanceManager).containsInstance(webViewClientHost)) {
                    new FlutterError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    BinaryMessenger messenger = (BinaryMessenger) vpnConfig2.messenger;
                    ChannelCodec codec = vpnConfig2.codec();
                    // The arguments go over the named channel as the list [host, webView,
                    // request], and the reply is handled by a ReplyCallback of kind 2 feeding a
                    // new ResultSink.
                    new BasicMessageChannel(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                            codec, null).send(Lists.listOf(webViewClientHost, webView, clientCertRequest), new ReplyCallback(2, resultSink));
                }
                return;
            }
            case 15: {
                WebViewClientHost webViewClientHost2 = (WebViewClientHost) this.payload;
                WebView webView2 = (WebView) this.target;
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.callback;
                ConfigHolder configHolder3 = webViewClientHost2.config;
                ResultSink resultSink2 = new ResultSink(24);
                configHolder3.getClass();
                webView2.getClass();
                webResourceRequest.getClass();
                PigeonRegistrar vpnConfig3 = configHolder3.config;
                vpnConfig3.getClass();
                // Follows the same pattern as kind 14, for a resource-loading request, with
                // ReplyCallback kind 3.
                if (!((InstanceManager) vpnConfig3.instanceManager).containsInstance(webViewClientHost2)) {
                    new FlutterError("missing-instance-error",
                            "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    BinaryMessenger messenger2 = (BinaryMessenger) vpnConfig3.messenger;
                    ChannelCodec codec2 = vpnConfig3.codec();
                    new BasicMessageChannel(messenger2, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec2, null)
                            .send(Lists.listOf(webViewClientHost2, webView2, webResourceRequest), new ReplyCallback(3, resultSink2));
                }
                return;
            }
            case 16:
                // Kinds 16 to 26 and the default only pass the three fields on to another
                // component's method.
                io.appmetrica.analytics.impl.e0.a((io.appmetrica.analytics.impl.e0) this.payload, (Context) this.target,
                        (AppMetricaLibraryAdapterConfig) this.callback);
                return;
            case 17:
                ((yads.f36) this.payload).b((yads.ge2) this.target, (yads.np0) this.callback);
                return;
            case 18:
                yads.g73.b((yads.g73) this.payload, (String) this.target, (yads.z8) this.callback);
                return;
            case 19:
                yads.gh1.a((ProbeAction) this.payload, (yads.gh1) this.target, (String) this.callback);
                return;
            case 20:
                ((yads.mo) this.payload).b((yads.ge2) this.target, (yads.np0) this.callback);
                return;
            case 21:
                ((yads.pm3) this.payload).a((yads.ov2) this.target, (yads.tm3) this.callback);
                return;
            case 22:
                io.appmetrica.analytics.idsync.impl.q.a((J) this.payload, (io.appmetrica.analytics.idsync.impl.q) this.target,
                        (G) this.callback);
                return;
            case 23:
                yads.tn3.a((yads.tn3) this.payload, (u56) this.target, (r56) this.callback);
                return;
            case 24:
                yads.uv3.a((yads.uv3) this.payload, (yads.n25) this.target, (yads.eb0) this.callback);
                return;
            case 25:
                yads.vt.a((yads.vt) this.payload, (yads.g6) this.target, (Function1) this.callback);
                return;
            case 26:
                ((yads.wm3) this.payload).a((yads.xm3) this.target, (yads.cm3) this.callback);
                return;
            default:
                ((io.appmetrica.analytics.impl.y1) this.payload).b((Context) this.target, (AppMetricaConfig) this.callback);
                return;
        }
    }

    /**
     * Generic constructor: stores payload, target and callback in argument order.
     */
    public DispatchTask(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
        this.callback = obj3;
    }

    /**
     * Builds a kind 1 reply task, with the value to send stored as payload.
     */
    public DispatchTask(ResourceHolder resourceHolder, MethodResult methodResult, Object obj) {
        this.kind = 1;
        this.target = resourceHolder;
        this.callback = methodResult;
        this.payload = obj;
    }

    /**
     * Builds a kind 2 task with the scheduler as payload, the holder as target and the event as
     * callback.
     */
    public DispatchTask(EventScheduler eventScheduler, EventHolder eventHolder, ReplyCallback replyCallback, TransportEvent event) {
        this.kind = 2;
        this.payload = eventScheduler;
        this.target = eventHolder;
        this.callback = event;
    }

    /**
     * Argument order differs from the generic constructor: the second argument becomes callback
     * and the third becomes target.
     */
    public DispatchTask(Object obj, MethodResult methodResult, Object obj2, int i) {
        this.kind = i;
        this.payload = obj;
        this.callback = methodResult;
        this.target = obj2;
    }
}
