/*
 * Dispatches Flutter platform-channel traffic, WebView object registration, task callbacks and
 * database jobs through one class whose behaviour is chosen by an integer kind fixed at
 * construction. Each interface method switches on that kind and casts the shared payload to
 * whatever that kind expects, so a kind paired with the wrong payload type fails with a
 * ClassCastException the first time a method runs. Channel handlers read arguments from the
 * incoming message or call, do the native work, and always answer through the supplied reply or
 * result object. That includes validating and opening links, managing a one-time
 * notification-permission prompt, and copying a token to the clipboard. The database tasks run
 * their SQL inside a transaction and end it in a finally block, so a failed statement rolls the
 * transaction back.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Parcelable;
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

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;

/**
 * One instance serves exactly one role: the kind selects the branch in every switch below, and the
 * payload is the only state, never reassigned after construction.
 */
public final class WebViewMessageHandler implements EnabledCheck, ViewTypeCheck, MessageHandler, ActivationBarrierCallback, Ve, InstanceHandler, TaskRunner, CompletionListener {
    /**
     * Callers must pair each kind with the payload type its branch casts to, for example 18 with a
     * AppLinkChannel, 22 with a DatabaseHolder, and 0 to 16 with a ReplyFunction in
     * handleInstanceCall.
     */
    public WebViewMessageHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Delegates to Ue.b with the payload, which must be a String array for this call to succeed.
     */
    @Override
    public boolean a() {
        return Ue.b((String[]) payload);
    }

    /**
     * Returns true as soon as any class in the payload array accepts the view through isInstance;
     * an empty array or a null view gives false.
     */
    @Override
    public boolean isViewOfType(View view) {
        for (Class<?> type : (Class<?>[]) payload) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a decoded channel message, always a List, and ends every branch with exactly one
     * channel.reply; kind 4 checks an SSL error, kind 12 registers WebStorage, and every other
     * kind registers a CallbackBridge.
     */
    @Override
    public void handleMessage(Object message, BasicMessageChannel.Reply channel) {
        switch (kind) {
            case 4 -> {
                // The message carries the SslError in slot 0 and the enum type to test in slot 1;
                // a bad cast here happens outside the try, so it is not turned into an error
                // reply.
                Object rawError = ((List<?>) message).get(0);
                SslError sslError = (SslError) rawError;
                Object rawType = ((List<?>) message).get(1);
                SslErrorType sslErrorType = (SslErrorType) rawType;
                List<Object> reply;
                try {
                    // Maps the Dart-side error type to SslError's native error code.
                    int primaryError;
                    // Example: ordinal 1 maps to native code 1 and ordinal 0 to code 4, then
                    // hasError(code) answers whether that error bit is set on the SslError.
                    switch (sslErrorType.ordinal()) {
                        case 0 -> primaryError = 4;
                        case 1 -> primaryError = 1;
                        case 2 -> primaryError = 2;
                        case 3 -> primaryError = 5;
                        case 4 -> primaryError = 0;
                        case 5 -> primaryError = 3;
                        // The thrown exception is caught below and sent back as an error list
                        // instead of a boolean.
                        case 6 -> throw new IllegalArgumentException(sslErrorType + " doesn't represent a native value.");
                        default -> primaryError = -1;
                    }
                    reply = Lists.singletonList(sslError.hasError(primaryError));
                } catch (Throwable error) {
                    if (error instanceof FlutterError) {
                        FlutterError flutterError = (FlutterError) error;
                        reply = Lists.listOf(new Object[] {flutterError.code, flutterError.message, flutterError.details});
                    } else {
                        reply = Lists.listOf(new String[] {error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                }
                channel.reply(reply);
            }
            // Kind 12 binds the Dart-supplied identifier in slot 0 to the process-wide WebStorage
            // instance, so Dart can later address it by that id.
            case 12 -> {
                PigeonApi api = (PigeonApi) payload;
                Object rawId = ((List<?>) message).get(0);
                long storageId = (Long) rawId;
                List<Object> reply;
                try {
                    ((InstanceManager) api.registrar.instanceManager).addDartCreatedInstance(storageId, WebStorage.getInstance());
                    // A successful registration replies with a one-element list holding null.
                    reply = Lists.singletonList(null);
                } catch (Throwable error) {
                    if (error instanceof FlutterError) {
                        FlutterError flutterError = (FlutterError) error;
                        reply = Lists.listOf(new Object[] {flutterError.code, flutterError.message, flutterError.details});
                    } else {
                        reply = Lists.listOf(new String[] {error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                }
                channel.reply(reply);
            }
            // Every remaining kind registers a fresh CallbackBridge wrapping the same api under
            // the Dart-chosen identifier, so each call creates a new native object.
            default -> {
                PigeonCallbackApi api = (PigeonCallbackApi) payload;
                Object rawId = ((List<?>) message).get(0);
                long storageId = (Long) rawId;
                List<Object> reply;
                try {
                    ((InstanceManager) api.registrar.instanceManager).addDartCreatedInstance(storageId, new CallbackBridge(api));
                    reply = Lists.singletonList(null);
                } catch (Throwable error) {
                    if (error instanceof FlutterError) {
                        FlutterError flutterError = (FlutterError) error;
                        reply = Lists.listOf(new Object[] {flutterError.code, flutterError.message, flutterError.details});
                    } else {
                        reply = Lists.listOf(new String[] {error.getClass().getSimpleName(), error.toString(), Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                }
                channel.reply(reply);
            }
        }
    }

    /**
     * Answers method-channel calls; kind 18 serves app metadata and guarded link opening, and
     * every other kind serves the DeepLinkRouter push and notification calls.
     */
    @Override
    public void handleRequest(ChannelMessage call, MethodResult result) {
        switch (kind) {
            case 18 -> {
                // The distribution channel decides two things: only the value "apk" reports
                // external navigation as supported, and only "apk" lets openLink pass validation.
                AppLinkChannel holder = (AppLinkChannel) payload;
                String market = holder.distributionChannel;
                Activity activity = holder.activity;
                String methodName = call.name;
                switch (methodName) {
                    case "installed" -> {
                        try {
                            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                            // From API 28 the long version code is used; older releases only
                            // expose the int versionCode field.
                            long version = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
                            // The market entry is always null here; a null distribution channel
                            // throws inside this try and is reported as METADATA_UNAVAILABLE.
                            Object value = Collections2.mapOf(new ActiveNotification[] {
                                    new ActiveNotification("version_code", version),
                                    new ActiveNotification("distribution_channel", market),
                                    new ActiveNotification("market", null),
                                    new ActiveNotification("external_navigation_supported", Boolean.valueOf(market.equals("apk"))),
                            });
                            result.success(value);
                        } catch (Exception ignored) {
                            result.error("METADATA_UNAVAILABLE", (String) null, (Object) null);
                        }
                    }
                    // Accepts a link only after every check below passes; any failure leaves allow
                    // false and answers INVALID_LINK without starting an activity.
                    case "openLink" -> {
                        String url = (String) call.argument("url");
                        boolean allow = false;
                        // Only plain https links without credentials, control characters or blocked query parameters pass.
                        validation:
                        if (holder.validateLinks && market.equals("apk") && ObjectUtils.areEqual(call.argument("distribution_channel"), market) && url != null) {
                            // Empty strings, strings over 8192 characters and anything matching
                            // the unsafe pattern are rejected before any parsing.
                            if (url.length() == 0 || url.length() > 8192 || UrlSafety.unsafePattern.nativePattern.matcher(url).find()) {
                                break validation;
                            }
                            // Raw whitespace, control characters below space, DEL and backslash
                            // are all refused, so a URL must arrive fully percent-encoded.
                            for (int i = 0; i < url.length(); i++) {
                                char ch = url.charAt(i);
                                if (TextChars.isWhitespace(ch) || ch < ' ' || ch == '\u007f' || ch == '\\') {
                                    break validation;
                                }
                            }
                            // A URISyntaxException or a decoding error from any step below lands
                            // in the catch and rejects the link.
                            try {
                                URI uri = new URI(url);
                                if (!ObjectUtils.areEqual(uri.getScheme(), "https")) {
                                    break validation;
                                }
                                String host = uri.getHost();
                                // A URL with user info or without a host is rejected, for example
                                // one whose authority has a name before an '@'.
                                if (host == null || host.length() == 0 || uri.getRawUserInfo() != null) {
                                    break validation;
                                }
                                String rawAuthority = uri.getRawAuthority();
                                // An '@' anywhere in the raw authority is refused as well; getPort
                                // returns -1 when no port is given, which passes, while port 0 or
                                // anything above 65535 fails.
                                if (StringUtils.contains(rawAuthority, '@') || uri.getPort() == 0 || uri.getPort() > 65535) {
                                    break validation;
                                }
                                // Both the query and the text of the fragment after its '?' are
                                // scanned, so parameters placed after a '#' are checked too; a
                                // fragment without '?' is scanned whole.
                                String rawQuery = uri.getRawQuery();
                                String rawFragment = uri.getRawFragment();
                                List<?> parts = ArrayHelpers.filterNotNull(new String[] {rawQuery,
                                        rawFragment != null ? StringUtils.substringAfter(rawFragment, '?', rawFragment) : null});
                                for (int p = 0; p < parts.size(); p++) {
                                    // Parameters are split on both '&' and ';', and each name is
                                    // taken from the text before its first '='.
                                    Iterable<String> params = (Iterable<String>) StringUtils.split((String) parts.get(p), new char[] {'&', ';'}, 6);
                                    for (String param : params) {
                                        // The name is decoded once and lowercased, and it is
                                        // rejected if it is on the blocked list or still holds '%'
                                        // after decoding, which catches double-encoded names.
                                        String name = URLDecoder.decode(StringUtils.substringBefore(param, '='), "UTF-8");
                                        String lowerName = name.toLowerCase(Locale.ROOT);
                                        if (UrlSafety.blockedParams.contains(lowerName) || StringUtils.contains(lowerName, '%')) {
                                            break validation;
                                        }
                                    }
                                }
                                // The '+' signs are protected as %2B so decoding keeps them
                                // literal; an escape such as %0A then becomes a newline below
                                // space and the link is refused.
                                String decoded = URLDecoder.decode(StringEdits.replace(url, "+", "%2B"), "UTF-8");
                                for (int i = 0; i < decoded.length(); i++) {
                                    char ch = decoded.charAt(i);
                                    if (ch < ' ' || ch == '\u007f') {
                                        break validation;
                                    }
                                }
                            } catch (Exception ignored) {
                                break validation;
                            }
                            allow = true;
                        }
                        // When validateLinks is false, nothing can set allow, so every openLink
                        // call on this kind answers INVALID_LINK.
                        if (!allow) {
                            result.error("INVALID_LINK", (String) null, (Object) null);
                            return;
                        }
                        try {
                            // Finds the system default browser and every activity in the
                            // app-browser category, using package names to build one VIEW intent
                            // per browser.
                            Intent filter = (new Intent("android.intent.action.MAIN")).addCategory("android.intent.category.APP_BROWSER");
                            ComponentName def = filter.resolveActivity(activity.getPackageManager());
                            String defaultPkg = def != null ? def.getPackageName() : null;
                            List<ResolveInfo> resolved = activity.getPackageManager().queryIntentActivities(filter, 0);
                            ArrayList<String> packages = new ArrayList<>(CollectionUtilsKt.collectionSizeOrDefault(resolved, 10));
                            for (ResolveInfo info : resolved) {
                                packages.add(info.activityInfo.packageName);
                            }
                            // Duplicate package names are removed, so a browser with several
                            // matching activities yields one intent.
                            Iterable<String> uniquePackages = (Iterable<String>) CollectionJoiner.toList(CollectionJoiner.toSet(packages));
                            ArrayList<Intent> intents = new ArrayList<>(CollectionUtilsKt.collectionSizeOrDefault(uniquePackages, 10));
                            for (String pkg : uniquePackages) {
                                intents.add(new Intent("android.intent.action.VIEW", Uri.parse(url)).addCategory("android.intent.category.BROWSABLE").setPackage(pkg));
                            }
                            // Only intents that still resolve for this URL are kept; if none
                            // resolve, the call answers BROWSER_UNAVAILABLE.
                            ArrayList<Intent> candidates = new ArrayList<>();
                            for (Intent intent : intents) {
                                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                    candidates.add(intent);
                                }
                            }
                            if (candidates.isEmpty()) {
                                result.error("BROWSER_UNAVAILABLE", (String) null, (Object) null);
                                return;
                            }
                            // The default browser is used directly when it is among the
                            // candidates.
                            Intent browser = null;
                            for (Intent intent : candidates) {
                                if (ObjectUtils.areEqual(intent.getPackage(), defaultPkg)) {
                                    browser = intent;
                                    break;
                                }
                            }
                            // With no default match, a chooser opens on the first candidate and
                            // offers the rest as initial intents; for three browsers A, B and C, A
                            // is the target and B and C are the extras.
                            if (browser == null) {
                                browser = Intent.createChooser((Intent) CollectionJoiner.first(candidates), (CharSequence) null).putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) ((Collection<?>) CollectionJoiner.drop(candidates, 1)).toArray(new Intent[0]));
                            }
                            activity.startActivity(browser);
                            result.success(null);
                        } catch (Exception ignored) {
                            // A failure to resolve or start the activity is reported as
                            // BROWSER_UNAVAILABLE rather than thrown.
                            result.error("BROWSER_UNAVAILABLE", (String) null, (Object) null);
                        }
                    }
                    default -> {
                        result.notImplemented();
                        return;
                    }
                }
            }
            // Push and notification calls; any exception inside the switch is answered with
            // PUSH_UNAVAILABLE.
            default -> {
                DeepLinkRouter handler = (DeepLinkRouter) payload;
                SharedPreferences prefs = handler.prefs;
                Activity activity = handler.activity;
                Object arg = call.payload;

                boolean ok;
                try {
                    String action = call.name;
                    switch (action) {
                        // Hands out the pending open data once and clears it, so a second call
                        // returns null until new data is stored.
                        case "consumeOpen" -> {
                            DeepLinkData value = handler.pendingLink;
                            handler.pendingLink = null;
                            result.success(value);
                        }
                        // Returns true at most once: only the first caller that finds the
                        // permission missing and never requested, while the activity has focus,
                        // gets true and records the request.
                        case "claimPermissionRequest" -> {
                            ok = false;
                            boolean granted;
                            boolean notRequested;
                            // Below API 33 the permission counts as granted, so this call always
                            // answers false there.
                            if (Build.VERSION.SDK_INT >= 33) {
                                granted = activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
                                notRequested = !prefs.getBoolean("permission_requested", false);
                            } else {
                                granted = true;
                                notRequested = true;
                            }
                            boolean canRequest = !activity.isFinishing() && activity.hasWindowFocus();
                            // The flag is written with commit, and true is returned only if the
                            // write succeeded, so a failed write leaves the prompt claimable
                            // again.
                            if (notRequested && !granted && canRequest && prefs.edit().putBoolean("permission_requested", true).commit())
                                ok = true;
                            result.success(Boolean.valueOf(ok));
                        }
                        // A link_url that is not a String is passed on as null; the other
                        // arguments are passed unchecked.
                        case "showNotification" -> {
                            String title = (String) call.argument("title");
                            String body = (String) call.argument("body");
                            String messageId = (String) call.argument("message_id");
                            Object linkRaw = call.argument("link_url");
                            String link = linkRaw instanceof String ? (String) linkRaw : null;
                            handler.showNotification(title, body, messageId, link);
                            result.success(null);
                        }
                        // The link is accepted only when normalize returns non-null; a failed
                        // startActivity leaves the answer false rather than raising an error.
                        case "openLink" -> {
                            ok = false;
                            String link = NotificationFetcher.normalize(arg instanceof String ? (String) arg : null);
                            if (link != null) {
                                try {
                                    activity.startActivity((new Intent("android.intent.action.VIEW", Uri.parse(link))).addCategory("android.intent.category.BROWSABLE"));
                                    ok = true;
                                } catch (Exception ignored) { /* ok stays false */ }
                            }
                            result.success(Boolean.valueOf(ok));
                        }
                        case "copyToken" -> {
                            String token = arg instanceof String ? (String) arg : null;
                            // Null, blank or over-4096-character tokens are refused with false and
                            // nothing is copied.
                            if (token == null || StringUtils.isBlank(token) || token.length() > 4096)
                                result.success(Boolean.FALSE);
                            else {
                                ClipData clip = ClipData.newPlainText("FCM", token);
                                // From API 33 the clip description is marked sensitive, which
                                // tells the system to hide the copied value in clipboard previews.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    ClipDescription desc = clip.getDescription();
                                    PersistableBundle extras = new PersistableBundle();
                                    extras.putBoolean("android.content.extra.IS_SENSITIVE", true);
                                    desc.setExtras(extras);
                                }
                                activity.getSystemService(ClipboardManager.class).setPrimaryClip(clip);
                                result.success(Boolean.TRUE);
                            }
                        }
                        default -> result.notImplemented();
                    }
                } catch (Exception ignored) {
                    // An exception thrown after a result was already sent would still reach this
                    // line.
                    result.error("PUSH_UNAVAILABLE", (String) null, (Object) null);
                }
            }
        }
    }

    /**
     * Turns the raw reply of a Dart-side pigeon_newInstance call into a ReplyWrapper passed to the
     * payload callback; every kind follows the same logic and differs only in the channel name
     * used in its error message.
     */
    @Override
    public void handleInstanceCall(Object arg) {
        Unit output = Unit.INSTANCE;
        ReplyFunction reply = (ReplyFunction) payload;

        switch (kind) {
            case 0:
                // A List with more than one element is read as the code, message and details of a
                // FlutterError; a shorter list means success and carries Unit.
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    // A non-List reply, including null, means the Dart side never answered, and a
                    // channel-error naming this kind's channel is reported.
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PrivateKey.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 1:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslCertificate.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 2:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 3:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslError.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 5:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslErrorHandler.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 6:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.View.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 7:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 8:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 9:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 10:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 11:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 13:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 14:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            case 16:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
            // The default kind covers the X509Certificate channel; kinds 4 and 12 have no branch
            // of their own and would also land here.
            default:
                if (arg instanceof List) {
                    List<?> list = (List<?>) arg;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        FlutterError error = new FlutterError(code, errorMessage, details);
                        reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                    } else {
                        reply.invoke(new ReplyWrapper(output));
                    }
                } else {
                    FlutterError error = new FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.", "");
                    reply.invoke(new ReplyWrapper(new ErrorWrapper(error)));
                }
                return;
        }
    }

    /**
     * Kind 25 forwards the payload Intent to IntentHandler, kind 26 completes the payload's task
     * source with null, and any other kind cancels the payload ScheduledFuture; the finished task
     * itself is never read.
     */
    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 25: {
                IntentHandler.handle((Intent) this.payload);
                return;
            }
            case 26: {
                ((TaskCompleter) this.payload).taskSource.setResult(null);
                return;
            }
            // cancel(false) stops a pending run but does not interrupt one already executing.
            default: {
                ((ScheduledFuture) this.payload).cancel(false);
            }
        }
    }

    /**
     * Passes the payload, which must be a U5, to U5.a once the activation barrier wait ends.
     */
    @Override
    public void onWaitFinished() {
        U5.a((U5) payload);
    }

    /**
     * Runs SQLite work for the payload's helper; kind 22 clears dropped-event records, and any
     * other kind reschedules every transport context that still has events.
     */
    @Override
    public Object runDatabaseTask() {
        switch (kind) {
            case 22: {
                DatabaseHelper helper = (DatabaseHelper) ((DatabaseHolder) payload).helper;
                SQLiteDatabase db = helper.getWritableDatabase();
                // Both statements share one transaction, so the dropped rows are only removed if
                // the upload time is stored as well.
                db.beginTransaction();
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The timestamp comes from the helper's clock and is concatenated into the SQL
                    // as a number.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + helper.clock.currentTimeMillis()).execute();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }
            // Reads all contexts first and schedules them only after the transaction has ended, so
            // scheduling never runs while the database transaction is open.
            default: {
                Dispatcher dispatcher = (Dispatcher) payload;
                SQLiteDatabase db = ((DatabaseHelper) dispatcher.helper).getWritableDatabase();
                db.beginTransaction();

                List<Object> contexts;
                try {
                    // The join returns each context only if at least one event refers to it, and
                    // distinct removes repeats.
                    Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);

                    try {
                        contexts = new ArrayList<>();

                        while (cursor.moveToNext()) {
                            TransportContext.Builder builder = TransportContext.builder();
                            builder.setBackendName(cursor.getString(1));
                            builder.priority = PriorityCodes.fromInt(cursor.getInt(2));
                            String extras = cursor.getString(3);
                            // A null extras column stays null; otherwise the text is
                            // Base64-decoded with default flags.
                            builder.extras = extras == null ? (byte[]) null : Base64.decode(extras, 0);
                            contexts.add(builder.build());
                        }
                    } finally {
                        cursor.close();
                    }
                    // The transaction is marked successful only after the cursor loop finishes
                    // without throwing.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                // Each context is scheduled with the arguments 1 and false.
                for (Object context : contexts) {
                    TransportContext transportContext = (TransportContext) context;
                    ((UploadScheduler) dispatcher.registry).schedule(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Selects the branch taken in every switch of this class.
     */
    public final int kind;

    /**
     * Shared state cast to a different type per kind and method; it is the only data the branches
     * read apart from their arguments.
     */
    public final Object payload;
}
