/*
 * Implements many single-method callback interfaces in one class; the type tag given at
 * construction selects which branch of each method runs and how payload is cast. The switches name
 * tags 0 to 5, 7, 8 and 10 for reply decoding, 6 for channel messages, 15 for database work, 18
 * and 19 for task completion, and 23 to 25 for further delegation; any other tag takes each
 * method's default branch. The remaining methods ignore the tag and always cast payload the same
 * way, so a payload of the wrong class fails with ClassCastException at the cast.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;

import com.google.android.gms.tasks.Task;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.U5;
import io.appmetrica.analytics.impl.Ue;
import io.appmetrica.analytics.impl.Ve;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

// Shared callback whose behaviour is picked by its type tag.
public final class TaggedCallback implements ReplyHandler, ResultSupplier, TaskCompleteListener, ActivationBarrierCallback, Ve, PermissionChecker, ViewClassMatcher, MethodCallHandler, yads.g2, yads.ic4, yads.lx4, yads.ht3, yads.yr4, yads.lh3 {
    /**
     * Selects the branch in each switching method. It is never checked against the method being
     * called, so every method's default branch also serves tags it does not list.
     */
    public final int type;
    /**
     * Object that each branch casts to the class it needs, such as a reply callback, a database
     * holder, an intent or an array of classes.
     */
    public final Object payload;

    public TaggedCallback(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void a_3() {
        // Tags 23 and 24 pass payload to their own static helpers; every other tag casts payload
        // to yads.vt3 for the default helper.
        switch (type) {
            case 23 -> yads.cb4.b((yads.cb4) payload);
            case 24 -> yads.cx5.a((yads.cx5) payload);
            default -> yads.da3.a((yads.vt3) payload);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void onMessage(Object message, MultiTypeHolder multiTypeHolder) {
        // Tag 6 and the default branch both take the instance id from the first list element and
        // call deleteData. They differ only in the second argument: tag 6 passes the shared
        // platform WebStorage, and every other tag passes a new WebStorageCallback wrapping the
        // holder.
        switch (type) {
            case 6 -> {
                final var self = (WebStorageHolder) payload;
                final var args = (List) message;
                // The cast requires the first element to be a boxed Long; an Integer there throws
                // ClassCastException before the try block, so no reply is sent.
                final var pigeon_instanceArg = (long) (args.get(0));
                List<Object> wrapped;
                try {
                    ((WebStorageApi) self.session.api).deleteData(pigeon_instanceArg, WebStorage.getInstance());
                    wrapped = JsonObjectUtils.succeed(null);
                } catch (Throwable exception) {
                    if (exception instanceof PigeonError) {
                        final var error = (PigeonError) exception;
                        // A PigeonError keeps its own fields; for example, code "x" becomes the
                        // list ["x", message, details].
                        wrapped = CollectionHelpers.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        // Any other throwable is reported by its simple class name, its toString,
                        // and a string joining the cause with the full stack trace.
                        wrapped = CollectionHelpers.listOf(new String[]{exception.getClass().getSimpleName(), exception.toString(),
                                StringConcat.concat("Cause: ", exception.getCause(), ", Stacktrace: ", Log.getStackTraceString(exception))});
                    }
                }
                multiTypeHolder.dispatchValue(wrapped);
            }
            default -> {
                final var self = (WebViewHolder) payload;
                final var args = (List) message;
                final var pigeon_instanceArg = (long) (args.get(0));
                List<Object> wrapped;
                try {
                    ((WebStorageApi) self.session.api).deleteData(pigeon_instanceArg, new WebStorageCallback(self));
                    wrapped = JsonObjectUtils.succeed(null);
                } catch (Throwable exception) {
                    if (exception instanceof PigeonError) {
                        final var error = (PigeonError) exception;
                        wrapped = CollectionHelpers.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        wrapped = CollectionHelpers.listOf(new String[]{exception.getClass().getSimpleName(), exception.toString(),
                                StringConcat.concat("Cause: ", exception.getCause(), ", Stacktrace: ", Log.getStackTraceString(exception))});
                    }
                }
                multiTypeHolder.dispatchValue(wrapped);
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void replyNewInstance(Object message) {
        final var empty = ReplyEmpty.INSTANCE;
        final var callback = (ReplyCallback) payload;
        // Decodes the reply to a create-instance message and invokes the callback in payload
        // exactly once; the tag only chooses which channel name appears in the connection error.
        switch (type) {
            case 0 -> {
                // A reply that is not a list is reported as channel-error, naming the channel,
                // with empty details.
                if (message instanceof List) {
                    // A list of more than one element is an error reply whose first three elements
                    // become code, message and details, for example ["bad", "msg", "d"]. An empty
                    // or one-element list counts as success and completes with the empty value.
                    if (((List) message).size() > 1) {
                        final var code = (String) (((List) message).get(0));
                        final var errorMessage = (String) (((List) message).get(1));
                        final var details = (String) (((List) message).get(2));
                        callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError(code, errorMessage, details))));
                    } else {
                        callback.invoke(new ReplyWrapper(empty));
                    }
                } else {
                    callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.View.pigeon_newInstance'.", ""))));
                }
            }
            case 1 -> {
                if (message instanceof List) {
                    if (((List) message).size() > 1) {
                        final var code = (String) (((List) message).get(0));
                        final var errorMessage = (String) (((List) message).get(1));
                        final var details = (String) (((List) message).get(2));
                        callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError(code, errorMessage, details))));
                    } else {
                        callback.invoke(new ReplyWrapper(empty));
                    }
                } else {
                    callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance'.", ""))));
                }
            }
            case 2 -> {
                if (message instanceof List) {
                    if (((List) message).size() > 1) {
                        final var code = (String) (((List) message).get(0));
                        final var errorMessage = (String) (((List) message).get(1));
                        final var details = (String) (((List) message).get(2));
                        callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError(code, errorMessage, details))));
                    } else {
                        callback.invoke(new ReplyWrapper(empty));
                    }
                } else {
                    callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance'.", ""))));
                }
            }
            case 3 -> {
                if (message instanceof List) {
                    if (((List) message).size() > 1) {
                        final var code = (String) (((List) message).get(0));
                        final var errorMessage = (String) (((List) message).get(1));
                        final var details = (String) (((List) message).get(2));
                        callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError(code, errorMessage, details))));
                    } else {
                        callback.invoke(new ReplyWrapper(empty));
                    }
                } else {
                    callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance'.", ""))));
                }
            }
            case 4 -> {
                if (message instanceof List) {
                    if (((List) message).size() > 1) {
                        final var code = (String) (((List) message).get(0));
                        final var errorMessage = (String) (((List) message).get(1));
                        final var details = (String) (((List) message).get(2));
                        callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError(code, errorMessage, details))));
                    } else {
                        callback.invoke(new ReplyWrapper(empty));
                    }
                } else {
                    callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.", ""))));
                }
            }
            case 5 -> {
                if (message instanceof List) {
                    if (((List) message).size() > 1) {
                        final var code = (String) (((List) message).get(0));
                        final var errorMessage = (String) (((List) message).get(1));
                        final var details = (String) (((List) message).get(2));
                        callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError(code, errorMessage, details))));
                    } else {
                        callback.invoke(new ReplyWrapper(empty));
                    }
                } else {
                    callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.", ""))));
                }
            }
            case 7 -> {
                if (message instanceof List) {
                    if (((List) message).size() > 1) {
                        final var code = (String) (((List) message).get(0));
                        final var errorMessage = (String) (((List) message).get(1));
                        final var details = (String) (((List) message).get(2));
                        callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError(code, errorMessage, details))));
                    } else {
                        callback.invoke(new ReplyWrapper(empty));
                    }
                } else {
                    callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.", ""))));
                }
            }
            case 8 -> {
                if (message instanceof List) {
                    if (((List) message).size() > 1) {
                        final var code = (String) (((List) message).get(0));
                        final var errorMessage = (String) (((List) message).get(1));
                        final var details = (String) (((List) message).get(2));
                        callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError(code, errorMessage, details))));
                    } else {
                        callback.invoke(new ReplyWrapper(empty));
                    }
                } else {
                    callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.", ""))));
                }
            }
            case 10 -> {
                if (message instanceof List) {
                    if (((List) message).size() > 1) {
                        final var code = (String) (((List) message).get(0));
                        final var errorMessage = (String) (((List) message).get(1));
                        final var details = (String) (((List) message).get(2));
                        callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError(code, errorMessage, details))));
                    } else {
                        callback.invoke(new ReplyWrapper(empty));
                    }
                } else {
                    callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.", ""))));
                }
            }
            // Every tag not listed above, including 6 and 9, lands here and names the
            // X509Certificate channel in its connection error.
            default -> {
                if (message instanceof List) {
                    if (((List) message).size() > 1) {
                        final var code = (String) (((List) message).get(0));
                        final var errorMessage = (String) (((List) message).get(1));
                        final var details = (String) (((List) message).get(2));
                        callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError(code, errorMessage, details))));
                    } else {
                        callback.invoke(new ReplyWrapper(empty));
                    }
                } else {
                    callback.invoke(new ReplyWrapper(new ErrorWrapper(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.", ""))));
                }
            }
        }
    }

    @Override
    public Object runDatabaseTask() {
        // Always returns null, since the work is done for its side effects. Tag 15 selects the
        // cleanup branch, and any other tag reschedules pending uploads.
        switch (type) {
            case 15 -> {
                final var self = (DatabaseHolder) payload;
                final var helper = (DatabaseHelper) (self.helper);
                final var database = helper.getWritableDatabase();
                // Both statements run in one transaction. endTransaction in finally commits only
                // if setTransactionSuccessful was reached, so a failure in either statement rolls
                // back both.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock reading is concatenated as a number, so the stored upload time is
                    // the clock's value at the moment the statement is built.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + helper.clock.now()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            default -> {
                final var self = (TransportHolder) payload;
                final var sqLiteDatabase = ((DatabaseHelper) self.helper).getWritableDatabase();
                sqLiteDatabase.beginTransaction();
                List<TransportContext> transportContexts;
                try {
                    // The join lets through only transport contexts that still own at least one
                    // event, and distinct removes the duplicates that contexts with several events
                    // would produce.
                    try (final var cursor = sqLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0])) {
                        final var list = new ArrayList<TransportContext>();
                        while (cursor.moveToNext()) {
                            final var builder = TransportContext.builder();
                            builder.setBackendName(cursor.getString(1));
                            // Column 2 holds the numeric priority, which forNumber maps back to
                            // the enum.
                            builder.priority = Priority.forNumber(cursor.getInt(2));
                            final var string = cursor.getString(3);
                            // Extras are stored as Base64 text and decoded with default flags; a
                            // null column stays null instead of becoming an empty array.
                            builder.extras = string == null ? null : Base64.decode(string, 0);
                            list.add(builder.build());
                        }
                        transportContexts = list;
                    }
                    // The transaction only reads, so marking it successful just closes it normally
                    // before any scheduling begins.
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }
                // Scheduling happens after endTransaction, outside the database transaction, with
                // 1 and false passed for every context found.
                for (final var transportContext : transportContexts) {
                    ((UploadScheduler) self.scheduler).schedule(transportContext, 1, false);
                }
            }
        }
        return null;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult methodResult) {
        // Ignores the tag. Payload is a MediaCodecWrapper whose systemBarConfig field is used as
        // preferences and whose codec field is used as the activity.
        final var self = (MediaCodecWrapper) payload;
        final var prefs = (SharedPreferences) self.systemBarConfig;
        final var activity = (Activity) self.codec;
        // Any exception thrown inside a branch becomes an error result with code PUSH_UNAVAILABLE,
        // so the caller is always answered.
        try {
            switch (methodCall.method) {
                case "copyToken" -> {
                    final var arguments = methodCall.arguments;
                    final var token = arguments instanceof String ? (String) arguments : null;
                    // Answers false for a missing or non-string argument, a blank string, or
                    // anything longer than 4096 characters; for example, a 5000-character token
                    // yields false and the clipboard is untouched.
                    if (token == null || StringMatcher.isBlank(token) || token.length() > 4096) {
                        methodResult.success(false);
                        break;
                    }
                    final var clip = ClipData.newPlainText("FCM", token);
                    // The sensitivity extra is only set from API 33; on older versions the clip is
                    // copied without it.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // Flag the clip as sensitive so its content is hidden in clipboard previews.
                        final var description = clip.getDescription();
                        final var bundle = new PersistableBundle();
                        bundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
                        description.setExtras(bundle);
                    }
                    activity.getSystemService(ClipboardManager.class).setPrimaryClip(clip);
                    methodResult.success(true);
                }
                case "showNotification" -> {
                    final var title = methodCall.<String>argument("title");
                    final var body = methodCall.<String>argument("body");
                    self.showNotification(title, body);
                    methodResult.success(null);
                }
                case "consumeOpen" -> {
                    // Reports the current flag and then clears it, so only the first call after a
                    // push launch sees true and later calls see false.
                    methodResult.success(self.launchedFromPush);
                    self.launchedFromPush = false;
                }
                case "claimPermissionRequest" -> {
                    final var sdkInt = Build.VERSION.SDK_INT;
                    // Below API 33, granted is false and claimed is also false, so no request is
                    // ever claimed on older versions.
                    final var granted = sdkInt >= 33 && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
                    final var requested = prefs.getBoolean("permission_requested", false);
                    // A request is only claimed while the activity has window focus and is not
                    // finishing.
                    final var rational = !activity.isFinishing() && activity.hasWindowFocus();
                    // The && chain stops early, so the preference is written only when every
                    // earlier check passes, and the answer is the result of commit. For example, a
                    // focused activity on API 33 asking for the first time gets true, and every
                    // later call gets false because the flag is now stored.
                    final var claimed = sdkInt >= 33 && !granted && !requested && rational && prefs.edit().putBoolean("permission_requested", true).commit();
                    methodResult.success(claimed);
                }
                default -> methodResult.notImplemented();
            }
        } catch (Exception exception) {
            methodResult.error("PUSH_UNAVAILABLE", null, null);
        }
    }

    @Override
    public void onComplete(Task task) {
        // The Task is ignored. Tag 18 passes payload as an intent to handleIntent, tag 19
        // completes the held source with null, and any other tag cancels the scheduled future
        // without interrupting it if it is running.
        switch (type) {
            case 18 -> JsonArrayUtils.handleIntent((Intent) payload);
            case 19 -> ((ResultHolder) payload).source.setResult(null);
            default -> ((ScheduledFuture) payload).cancel(false);
        }
    }

    @Override
    public void onWaitFinished() {
        // Ignores the tag and always hands payload to U5.a.
        U5.a((U5) payload);
    }

    @Override
    public String a_4() {
        // Tag 25 uses the da3 helper and any other tag uses the jt3 helper, each given payload
        // cast to its own class.
        return switch (type) {
            case 25 -> yads.da3.a((yads.da3) payload);
            default -> yads.jt3.a((yads.jt3) payload);
        };
    }

    @Override
    public int a(Object document) {
        // Ignores the tag; payload and the argument are cast and passed on, and the helper's int
        // is returned unchanged.
        return yads.mh3.a((yads.hc2) payload, (yads.yg3) document);
    }

    @Override
    public boolean a() {
        // Ignores the tag; payload must be a String array.
        return Ue.b((String[]) payload);
    }

    @Override
    public boolean isInstanceOfAny(View view) {
        // Returns true at the first class the view is an instance of. An empty array gives false,
        // and so does a null view, since isInstance returns false for it.
        for (final var v : (Class<?>[]) payload) {
            if (v.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
