/*
 * Routes calls from several callback interfaces through one object: kind picks the branch, and
 * target is cast to the type that branch expects. send posts a gzip-compressed JSON batch over
 * HTTP and turns the status, redirect location, wait time and cookie into a response. onMessage
 * and reply handle the host and reply sides of Flutter Pigeon channels, with failures carried as
 * three-element lists. onMethodCall serves method-channel requests for exports, link opening,
 * update checks, diagnostics, analytics and a privacy page. The two export branches each keep a
 * pendingResult slot on their target, so only one picker can be open at a time. The update branch
 * registers a kind 5 instance as a task success listener, so onSuccess later passes the update
 * info to the waiting task.
 */
package unnamed;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.AtomicFile;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.K2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import win.trassa.trassa_vpn.MainActivity;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour
 * and {@code target} holds the object the selected behaviour works on.
 */
public final class ChannelDispatcher
        implements RequestBackend, ChannelMessageHandler, CompleteListener, SuccessListener,
        FunctionWithThrowable, ChannelMethodHandler, BasicMessageChannel.Reply {
    /**
     * Selects the branch inside each interface method. It must match the runtime type of target,
     * or the cast in that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * Object the chosen branch works on. Each branch casts it to its own type, for example
     * ResourceHolder for kind 0 or MainActivity for the method-call default.
     */
    public final Object target;

    /**
     * Both values are fixed for the life of the instance, so one instance always runs the same
     * branch of every method it is called through.
     */
    public ChannelDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sends one batch and maps the outcome to a BackendResponse. A failure to connect gives 500
     * and a failure to encode or write gives 400, both with no body read. A 301, 302 or 307 gives
     * the Location URL and any other non-200 status gives just the code. Only a 200 has its body
     * parsed for the next wait time and a cookie. IOExceptions from reading the status or the body
     * are thrown to the caller.
     */
    public BackendResponse send(BackendRequest request) throws IOException {
        DataTransportBackend backend = (DataTransportBackend) this.target;
        URL url = (URL) request.url;
        String tag = TransportLog.tag("CctTransportBackend");
        // Level 4 is Log.INFO, so the URL is logged only when INFO logging is enabled for this
        // tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        // The connection is opened here, but the network connect happens later, when
        // getOutputStream is called inside the try.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend's
        // configuration.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically; the redirect branch below hands the Location
        // back so the caller can decide whether to resend.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/5.0.0 android/");
        // The header declares the gzip body written below; the server relies on it to inflate the
        // JSON before parsing.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        // Cookie and API key headers are sent only when the request carries them; with null values
        // the headers are left out.
        String cookie = (String) request.cookie;
        if (cookie != null) {
            connection.setRequestProperty("Cookie", "".concat(cookie));
        }
        String apiKey = (String) request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the GZIP stream closes first and writes its trailer
        // before the connection's output stream closes. Without that, the server would receive a
        // truncated gzip body.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            // The encoder configuration is copied into a fresh JsonObjectWriter for each request,
            // so no writer state is shared between sends.
            EncoderWrapper encoder = backend.dataEncoder;
            LogBatch body = (LogBatch) request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            JsonEncoderConfig config = (JsonEncoderConfig) encoder.config;
            HashMap objectEncoders = config.objectEncoders;
            HashMap valueEncoders = config.valueEncoders;
            FallbackEncoder fallbackEncoder = config.fallbackEncoder;
            boolean ignoreNullValues = config.ignoreNullValues;
            JsonObjectWriter objectWriter = new JsonObjectWriter(writer, objectEncoders, valueEncoders,
                    fallbackEncoder, ignoreNullValues);
            // add serialises the whole batch through the configured encoders, and finish completes
            // the JSON document.
            objectWriter.add(body);
            objectWriter.finish();
            // The flush is required because the BufferedWriter is never closed; without it,
            // buffered characters would stay behind when the GZIP stream closes and the body would
            // be cut short.
            objectWriter.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L, null);
        } catch (RequestEncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L, null);
        }
        // getResponseCode waits for the server reply; an IOException here is not caught and
        // reaches the caller of send.
        int responseCode = connection.getResponseCode();
        String statusTag = TransportLog.tag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s",
                connection.getHeaderField("Content-Encoding"));
        // Only these three codes count as redirects. The Location header is parsed into a URL, so
        // a missing or malformed header makes new URL throw MalformedURLException.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new BackendResponse(responseCode, new URL(location), 0L, null);
        }
        // Any other non-200 status returns its code with zero wait and no cookie, and the body is
        // not read.
        if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L, null);
        }
        // The body is inflated only when Content-Encoding is exactly "gzip"; a missing header or
        // any other value reads the raw stream.
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            InputStreamReader reader = new InputStreamReader(stream);
            // Only the next-request wait time is kept from the parsed response body.
            long nextRequestWaitMillis = ResponseParser.parse(new BufferedReader(reader)).nextRequestWaitMillis;
            String setCookie = connection.getHeaderField("Set-Cookie");
            String cookieValue = null;
            // The header is split on ';' and each part is trimmed and split once on '='. For
            // example "k=a=b; Path=/" gives the pairs ("k", "a=b") and ("Path", "/"). The first
            // pair whose name passes the comparison supplies cookieValue; if none does, it stays
            // null.
            if (setCookie != null) {
                for (String part : setCookie.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("")) {
                        cookieValue = pair[1];
                        break;
                    }
                }
            }
            // A 200 never carries a redirect URL, so that slot is null and the parsed wait time
            // and cookie fill the rest.
            return new BackendResponse(responseCode, null, nextRequestWaitMillis, cookieValue);
        }
    }

    @Override
    public final Object apply(Object any) {
        int i = this.kind;
        Object object = this.target;
        switch (i) {
            default:
                return K2.b((io.appmetrica.analytics.impl.s2) object, (UsageStatsManager) any);
        }
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            // Kind 23 reads only the instance identifier from element 0; element 0 must be a Long
            // or the cast fails before the try.
            case 23: {
                InstanceHostApi api = (InstanceHostApi) this.target;
                long identifier = (Long) ((List) message).get(0);
                List response;
                // Any Throwable thrown by handle, not only Exceptions, is caught so the Dart
                // caller still receives a reply.
                try {
                    ((InstanceHost) api.registrar.host).handle(identifier, new InstanceCallback(api));
                    // Success is encoded as a list whose single element is null.
                    response = ListFactory.ofElement(null);
                } catch (Throwable e) {
                    // A ChannelError keeps its own code, message and details, for example ["bad",
                    // "msg", null], so the Dart side sees the original error fields.
                    if (e instanceof ChannelError) {
                        ChannelError error = (ChannelError) e;
                        Object[] values = new Object[3];
                        values[0] = error.code;
                        values[1] = error.message;
                        values[2] = error.details;
                        response = ListFactory.ofArray(values);
                    } else {
                        response = ListFactory.ofArray(new String[]{e.getClass().getSimpleName(), e.toString(),
                                StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ",
                                        Log.getStackTraceString(e))});
                    }
                }
                // The reply is sent after the try block, so both success and failure reach the
                // caller through this single call.
                reply.reply(response);
                return;
            }
            // Every kind other than 23 expects a two-element list: a Long identifier and a String
            // value that is passed to the callback.
            default: {
                InstanceStringHostApi api = (InstanceStringHostApi) this.target;
                List list = (List) message;
                long identifier = (Long) list.get(0);
                String value = (String) list.get(1);
                List response;
                try {
                    ((InstanceHost) api.registrar.host).handle(identifier, new InstanceStringCallback(value, api));
                    response = ListFactory.ofElement(null);
                } catch (Throwable e) {
                    if (e instanceof ChannelError) {
                        ChannelError error = (ChannelError) e;
                        Object[] values = new Object[3];
                        values[0] = error.code;
                        values[1] = error.message;
                        values[2] = error.details;
                        response = ListFactory.ofArray(values);
                    } else {
                        response = ListFactory.ofArray(new String[]{e.getClass().getSimpleName(), e.toString(),
                                StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ",
                                        Log.getStackTraceString(e))});
                    }
                }
                // As in kind 23, exactly one reply is sent, whichever way handle finished.
                reply.reply(response);
                return;
            }
        }
    }

    @Override
    public final void onMethodCall(ChannelMessage call, ResultCallback result) {
        switch (this.kind) {
            // History channel: only "claim" and "complete" are served, and their work runs on the
            // holder's executor instead of the calling thread.
            case 0: {
                ResourceHolder holder = (ResourceHolder) this.target;
                Set pending = holder.pendingResults;
                if (!ArraySets.setOf(new String[]{"claim", "complete"}).contains((String) call.method)) {
                    result.notImplemented();
                } else {
                    // The result is registered as pending before execute so the task can find it.
                    // If the executor rejects the task, it is removed again so the set never keeps
                    // a result that no task will answer.
                    pending.add(result);
                    try {
                        holder.executor.execute(new DispatchTask(0, call, holder, result));
                    } catch (RejectedExecutionException e) {
                        pending.remove(result);
                        // A rejected task is reported as HISTORY_BUSY with no message or details.
                        result.error("HISTORY_BUSY", null, null);
                    }
                }
                return;
            }
            // Log export: writes the given lines to a document the user picks. It needs the
            // exporter enabled and the method "export"; every other call is notImplemented.
            case 1: {
                FileExport exporter = (FileExport) this.target;
                if (!exporter.enabled || !((String) call.method).equals("export")) {
                    result.notImplemented();
                    return;
                }
                // Only one export may be pending; a second call gets EXPORT_BUSY until the first
                // result is cleared.
                if (exporter.pendingResult != null) {
                    result.error("EXPORT_BUSY", null, null);
                    return;
                }
                // The list must exist and have at most 160 entries. An empty list passes and
                // exports only the header line.
                List lines = (List) call.argument("lines");
                boolean valid = lines != null && lines.size() <= 160;
                if (valid) {
                    // Every line must be a bounded single-line string.
                    for (Object line : lines) {
                        // Each entry must be a String of at most 1024 characters with no CR or LF.
                        // Because entries are joined with newlines, an embedded line break would
                        // split one entry into several lines in the file.
                        if (!(line instanceof String) || ((String) line).length() > 1024
                                || StringSearch.containsChar((CharSequence) line, '\n')
                                || StringSearch.containsChar((CharSequence) line, '\r')) {
                            valid = false;
                            break;
                        }
                    }
                }
                // Any bad entry, or a missing or oversized list, rejects the whole call; nothing
                // is stored in the exporter.
                if (!valid) {
                    result.error("INVALID_LOG", null, null);
                    return;
                }
                // The file is a fixed header line, then the entries joined by '\n', then a final
                // '\n', encoded as UTF-8. For example ["a","b"] gives header + "a\nb\n".
                byte[] bytes = MethodKind.concat("ACME ads diagnostics v1; diagnostic APK only\n",
                        CollectionJoiner.joinToString(lines, "\n", null, null, null, 62), "\n")
                        .getBytes(DefaultCharsets.utf8);
                // Bytes and result are stored before the picker opens, because they are needed
                // when the activity result for this request arrives.
                exporter.pendingBytes = bytes;
                exporter.pendingResult = result;
                try {
                    Activity activity = (Activity) exporter.activity;
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("application/octet-stream");
                    intent.putExtra("android.intent.extra.TITLE", "acme-ads-safe.log");
                    // Request code 7430 identifies this picker in the activity's onActivityResult.
                    activity.startActivityForResult(intent, 7430);
                } catch (Exception e) {
                    // If the picker cannot start, both pending fields are cleared so later exports
                    // are not blocked, and the stored result gets EXPORT_UNAVAILABLE.
                    ResultCallback pendingResult = (ResultCallback) exporter.pendingResult;
                    exporter.pendingResult = null;
                    exporter.pendingBytes = null;
                    if (pendingResult != null) {
                        pendingResult.error("EXPORT_UNAVAILABLE", null, null);
                    }
                }
                return;
            }
            // Link opener: the URL must pass every check in the labelled block below, or control
            // breaks out to the INVALID_LINK reply. Only a URL that passes all checks is handed to
            // a browser.
            case 3: {
                LinkOpener opener = (LinkOpener) this.target;
                if (!((String) call.method).equals("openLink")) {
                    result.notImplemented();
                    return;
                }
                String url = (String) call.argument("url");
                boolean enabled = opener.enabled;
                Activity activity = (Activity) opener.activity;
                // Each break validation jumps past the whole if block to the INVALID_LINK reply.
                // The first gate needs the opener enabled, a non-null URL of at most 2048
                // characters, and a match of the allowed pattern.
                validation:
                if (enabled && url != null && url.length() <= 2048
                        && LinkValidator.allowedPattern.pattern.matcher(url).find()) {
                    for (int i = 0; i < url.length(); i++) {
                        char ch = url.charAt(i);
                        if (ch <= ' ' || ch >= '\u007f' || StringSearch.containsChar("\\@#", ch)) {
                            break validation;
                        }
                    }
                    // Either the forbidden or the blocked pattern matching anywhere in the URL
                    // rejects it.
                    if (LinkValidator.forbiddenPattern.pattern.matcher(url).find()
                            || LinkValidator.blockedPattern.pattern.matcher(url).find()) {
                        break validation;
                    }
                    try {
                        // The URI constructor throws on malformed syntax, and the catch below
                        // turns that into INVALID_LINK.
                        URI uri = new URI(url);
                        String rawPath = uri.getRawPath();
                        // The decoded path is built once here and used by the safety check and the
                        // segment scan. '+' is replaced before decoding, so URLDecoder does not
                        // turn it into a space.
                        String decodedPath = URLDecoder.decode(StringOps.replace(rawPath, "+", ""), "UTF-8");
                        // The scheme must be https and the host must be one of the two listed
                        // names. The raw authority must equal the host, so any userinfo or
                        // explicit port text fails, even a default one such as ":443". A fragment
                        // is also rejected.
                        if (!Equality.areEqual(uri.getScheme(), "https")
                                || !ArraySets.setOf(new String[]{"acme.example", "www.acme.example"})
                                        .contains(uri.getHost())
                                || !Equality.areEqual(uri.getRawAuthority(), uri.getHost())
                                || uri.getRawUserInfo() != null || uri.getPort() != -1
                                || uri.getRawFragment() != null) {
                            break validation;
                        }
                        // An empty segment "//" in the raw path is rejected before decoding.
                        if (StringSearch.containsText(uri.getRawPath(), "//", false)) {
                            break validation;
                        }
                        // The path is checked after percent-decoding, so an encoded form such as
                        // "%2e" is judged by its decoded value.
                        if (LinkValidator.isUnsafe(decodedPath)) {
                            break validation;
                        }
                        // Any decoded piece equal to "." or ".." rejects the link.
                        for (String segment : (Iterable<String>) StringSearch.split(decodedPath, new char[]{}, 6)) {
                            if (Equality.areEqual(segment, ".") || Equality.areEqual(segment, "..")) {
                                break validation;
                            }
                        }
                        // A URL with no query yields an empty string here, so the parameter loop
                        // runs over the pieces of "".
                        String rawQuery = uri.getRawQuery();
                        for (String parameter : (Iterable<String>) StringSearch.split(
                                rawQuery == null ? "" : rawQuery, new char[]{}, 6)) {
                            // Each value is the text after the first '=' of its parameter, or ""
                            // if there is none, then percent-decoded. It may not be unsafe,
                            // contain "://" or start with "//", which keeps a second URL out of
                            // the query.
                            String value = URLDecoder.decode(StringSearch.substringAfter(parameter, '=', ""), "UTF-8");
                            if (LinkValidator.isUnsafe(value) || StringSearch.containsText(value, "://", false)
                                    || StringOps.startsWith(value, "//", false)) {
                                break validation;
                            }
                        }
                    } catch (Exception e) {
                        break validation;
                    }
                    try {
                        // Lists the installed browser apps, deduplicates their package names, and
                        // builds one explicit VIEW intent per package so the link opens only in a
                        // browser.
                        Intent browserIntent = new Intent("android.intent.action.MAIN")
                                .addCategory("android.intent.category.APP_BROWSER");
                        // The package of the resolved default browser is kept for the preference
                        // step; it is null if nothing resolves.
                        ComponentName defaultBrowser = browserIntent.resolveActivity(activity.getPackageManager());
                        String defaultPackage = defaultBrowser != null ? defaultBrowser.getPackageName() : null;
                        List<ResolveInfo> browsers = activity.getPackageManager()
                                .queryIntentActivities(browserIntent, 0);
                        ArrayList packages = new ArrayList<>(CollectionSizes.sizeOrDefault(browsers, 10));
                        for (ResolveInfo info : browsers) {
                            packages.add(info.activityInfo.packageName);
                        }
                        // Packages pass through a set and back into a list, so a package that
                        // exposes several browser activities yields one candidate.
                        Iterable distinctPackages = (Iterable) CollectionJoiner.toList(CollectionJoiner.toSet(packages));
                        ArrayList candidates = new ArrayList<>(CollectionSizes.sizeOrDefault(distinctPackages, 10));
                        for (String packageName : (Iterable<String>) distinctPackages) {
                            candidates.add(new Intent("android.intent.action.VIEW", Uri.parse(url))
                                    .addCategory("android.intent.category.BROWSABLE").setPackage(packageName));
                        }
                        // Only intents that resolve to an activity in their target package are
                        // kept, so a browser that cannot handle this URL is skipped.
                        ArrayList resolvable = new ArrayList<>();
                        for (Object candidate : candidates) {
                            if (((Intent) candidate).resolveActivity(activity.getPackageManager()) != null) {
                                resolvable.add(candidate);
                            }
                        }
                        // With no resolvable browser, the link is valid but cannot be opened, so a
                        // different error code from INVALID_LINK is returned.
                        if (resolvable.isEmpty()) {
                            result.error("BROWSER_UNAVAILABLE", null, null);
                            return;
                        }
                        // Prefer the default browser, otherwise let the user choose.
                        Intent chosen = null;
                        // A candidate whose package equals the default browser's package is
                        // launched directly, without a chooser.
                        for (Object candidate : resolvable) {
                            if (Equality.areEqual(((Intent) candidate).getPackage(), defaultPackage)) {
                                chosen = (Intent) candidate;
                                break;
                            }
                        }
                        // With no default among the candidates, a chooser is built around the
                        // first candidate, and the rest are added as initial intents so every
                        // browser is offered.
                        if (chosen == null) {
                            Intent first = (Intent) CollectionJoiner.first(resolvable);
                            Intent chooser = null;
                            try {
                                // A failed chooser leaves chosen null, which ends in
                                // BROWSER_UNAVAILABLE below.
                                chooser = Intent.createChooser(first, null);
                            } catch (Exception e) {
                                // reported below as an unavailable browser
                            }
                            if (chooser != null) {
                                chosen = chooser.putExtra("android.intent.extra.INITIAL_INTENTS",
                                        (Parcelable[]) ((Collection) CollectionJoiner.drop(resolvable, 1))
                                                .toArray(new Intent[0]));
                            }
                        }
                        // success is reported only after startActivity returns without throwing.
                        if (chosen != null) {
                            activity.startActivity(chosen);
                            result.success(null);
                            return;
                        }
                    } catch (Exception e) {
                        // reported below as an unavailable browser
                    }
                    // Reached when chooser creation fails or when an exception is thrown while
                    // resolving or starting a browser.
                    result.error("BROWSER_UNAVAILABLE", null, null);
                    return;
                }
                // Reached through every break validation and when the first gate fails.
                result.error("INVALID_LINK", null, null);
                return;
            }
            // Update channel: every answer goes through the UpdateCallback wrapper except
            // notImplemented, and any exception thrown while handling a method becomes
            // UPDATE_UNAVAILABLE.
            case 4: {
                AppUpdateManager channel = (AppUpdateManager) this.target;
                UpdateCallback updateResult = new UpdateCallback(channel, result);
                Activity activity = channel.activity;
                try {
                    String method = (String) call.method;
                    switch (method) {
                        // Returns a four-entry map. version_name falls back to "" when the package
                        // has none, so the Dart side never receives null for it.
                        case "installed": {
                            Long versionCode = channel.getVersionCode();
                            String versionName = activity.getPackageManager()
                                    .getPackageInfo(activity.getPackageName(), 0).versionName;
                            KeyValue[] values = new KeyValue[4];
                            values[0] = new KeyValue("version_code", versionCode);
                            values[1] = new KeyValue("version_name", versionName == null ? "" : versionName);
                            values[2] = new KeyValue("package_name", activity.getPackageName());
                            values[3] = new KeyValue("install_source", channel.getInstallerSource());
                            updateResult.success((Map) MapFactory.of(values));
                            return;
                        }
                        // Opens a destination only when the channel is enabled and the validator
                        // accepts the installer source, kind and URL together; otherwise
                        // INVALID_DESTINATION.
                        case "openDestination": {
                            String destinationKind = (String) call.argument("kind");
                            String destinationUrl = (String) call.argument("url");
                            if (channel.enabled
                                    && DestinationValidator.isAllowed(channel.getInstallerSource(), destinationKind,
                                    destinationUrl)) {
                                // Candidates are built from the browser list as in openLink, but
                                // without checking that each one resolves the URL.
                                ComponentName defaultBrowser = new Intent("android.intent.action.MAIN")
                                        .addCategory("android.intent.category.APP_BROWSER")
                                        .resolveActivity(activity.getPackageManager());
                                List<ResolveInfo> browsers = activity.getPackageManager()
                                        .queryIntentActivities(new Intent("android.intent.action.MAIN")
                                                .addCategory("android.intent.category.APP_BROWSER"), 0);
                                ArrayList packages = new ArrayList<>(CollectionSizes.sizeOrDefault(browsers, 10));
                                for (ResolveInfo info : browsers) {
                                    packages.add(info.activityInfo.packageName);
                                }
                                Iterable distinctPackages =
                                        (Iterable) CollectionJoiner.toList(CollectionJoiner.toSet(packages));
                                ArrayList candidates =
                                        new ArrayList<>(CollectionSizes.sizeOrDefault(distinctPackages, 10));
                                for (String packageName : (Iterable<String>) distinctPackages) {
                                    candidates.add(new Intent("android.intent.action.VIEW", Uri.parse(destinationUrl))
                                            .addCategory("android.intent.category.BROWSABLE").setPackage(packageName));
                                }
                                // No installed browser package means there is nothing to launch,
                                // so BROWSER_UNAVAILABLE is returned.
                                if (candidates.isEmpty()) {
                                    updateResult.error("BROWSER_UNAVAILABLE");
                                    return;
                                }
                                // A candidate matching the default browser's package is preferred;
                                // otherwise a chooser lists all candidates, with the first as the
                                // target intent.
                                String defaultPackage = defaultBrowser != null ? defaultBrowser.getPackageName() : null;
                                Intent intent = null;
                                for (Object candidate : candidates) {
                                    if (Equality.areEqual(((Intent) candidate).getPackage(), defaultPackage)) {
                                        intent = (Intent) candidate;
                                        break;
                                    }
                                }
                                // createChooser is not guarded here; if it throws, the outer catch
                                // replies UPDATE_UNAVAILABLE.
                                if (intent == null) {
                                    intent = Intent.createChooser((Intent) CollectionJoiner.first(candidates), null)
                                            .putExtra("android.intent.extra.INITIAL_INTENTS",
                                                    (Parcelable[]) ((Collection) CollectionJoiner.drop(candidates, 1))
                                                            .toArray(new Intent[0]));
                                }
                                activity.startActivity(intent);
                                updateResult.success(null);
                                return;
                            }
                            updateResult.error("INVALID_DESTINATION");
                            return;
                        }
                        // All three methods share this path: the update info is requested first
                        // and the method is handled once it arrives. They are refused with
                        // PLAY_UNAVAILABLE unless the installer source is the store value and the
                        // channel is enabled.
                        case "completeFlexible":
                        case "playStatus":
                        case "startFlexible": {
                            if (channel.getInstallerSource().equals("google_play") && channel.enabled) {
                                // The listener is registered before the request, so status updates
                                // triggered by the following steps are received.
                                channel.registerListener();
                                PendingTask task =
                                        ((PlayCoreWrapper) channel.playManagerLazy.getValue()).requestUpdateInfo();
                                DiagnosticsTask onUpdateInfo = new DiagnosticsTask(0, updateResult, channel, call);
                                // The success listener is a kind 5 dispatcher, so onSuccess passes
                                // the update info to the DiagnosticsTask, which also holds the
                                // original call.
                                ChannelDispatcher listener = new ChannelDispatcher(5, onUpdateInfo);
                                // Success and failure callbacks both run on the main executor; the
                                // failure listener answers through the same updateResult.
                                CallbackExecutor executor = CallbackExecutors.main;
                                task.addSuccessListener(executor, listener);
                                task.addFailureListener(executor, new FailureListener(updateResult, 0));
                                return;
                            }
                            updateResult.error("PLAY_UNAVAILABLE");
                            return;
                        }
                        default:
                            // The wrapper is finished before the raw result reports notImplemented
                            // for an unknown method.
                            updateResult.finish();
                            result.notImplemented();
                    }
                } catch (Exception e) {
                    updateResult.error("UPDATE_UNAVAILABLE");
                }
                return;
            }
            // Diagnostics channel: a disabled channel answers notImplemented for every method, and
            // any exception thrown while handling a method becomes DIAGNOSTICS_IO.
            case 7: {
                DiagnosticsExport diagnostics = (DiagnosticsExport) this.target;
                if (!diagnostics.enabled) {
                    result.notImplemented();
                    return;
                }
                try {
                    String method = (String) call.method;
                    // append needs a Map argument that the formatter can turn into a line; a
                    // non-Map or a null from the formatter gives INVALID_EVENT.
                    if (method.equals("append")) {
                        Object arguments = call.arguments;
                        Map map = arguments instanceof Map ? (Map) arguments : null;
                        String line = map != null ? EventLogFormatter.formatEvent(map) : null;
                        if (line == null) {
                            result.error("INVALID_EVENT", null, null);
                        } else {
                            AtomicFile file = diagnostics.logFile();
                            // The whole log is rewritten on each append: the new line is merged
                            // with the existing lines, joined with '\n', and given a final '\n'.
                            byte[] bytes = CollectionJoiner.joinToString(
                                    EventLogFormatter.mergeFirstFailure(line, diagnostics.diagnosticLines()), "\n", null, null, null,
                                    62).concat("\n").getBytes(DefaultCharsets.utf8);
                            // AtomicFile writes to a separate file and swaps it in at finishWrite,
                            // so readers see either the old log or the complete new one.
                            FileOutputStream stream = file.startWrite();
                            try {
                                stream.write(bytes);
                                file.finishWrite(stream);
                            } catch (Exception e) {
                                // failWrite drops the partial write and keeps the old file. The
                                // exception is rethrown so the outer catch reports DIAGNOSTICS_IO
                                // instead of success.
                                file.failWrite(stream);
                                throw e;
                            }
                            result.success(null);
                        }
                    } else if (method.equals("export")) {
                        // Only one export may be pending. The stored result is answered later
                        // through the activity result with request code 7416.
                        if (diagnostics.pendingResult != null) {
                            result.error("EXPORT_BUSY", null, null);
                        } else {
                            diagnostics.pendingResult = result;
                            Activity activity = (Activity) diagnostics.activity;
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("application/octet-stream");
                            intent.putExtra("android.intent.extra.TITLE", "acme-auth-safe.log");
                            activity.startActivityForResult(intent, 7416);
                        }
                    } else {
                        result.notImplemented();
                    }
                } catch (Exception e) {
                    // The pending slot is cleared on any failure, so a failed picker launch does
                    // not leave later exports stuck on EXPORT_BUSY.
                    diagnostics.pendingResult = null;
                    result.error("DIAGNOSTICS_IO", null, null);
                }
                return;
            }
            // Analytics and diagnostics-worker channel: the four event methods are handled inline
            // and always report success, while the six worker methods run on the background
            // executor.
            case 9: {
                CleanupTask channel = (CleanupTask) this.target;
                Object arguments = call.arguments;
                String method = (String) call.method;
                // The empty map stands in wherever arguments or fields are missing or not a Map,
                // so tracking always receives a map.
                boolean isEvent = method.equals("event");
                Map emptyMap = EmptyMapHolder.EMPTY;
                if (isEvent) {
                    Map map = arguments instanceof Map ? (Map) arguments : null;
                    Object event = map != null ? map.get("event") : null;
                    String name = event instanceof String ? (String) event : null;
                    // Only event names found in the ad-event or premium sets are tracked; others
                    // are ignored silently and still answered with success. A non-null name
                    // implies map is non-null, because name was read from it.
                    if (CollectionJoiner.contains(MapFlattener.adEventNames, name)
                            || CollectionJoiner.contains(MapFlattener.premiumEvents, name)) {
                        Object fields = map.get("fields");
                        Map fieldMap = fields instanceof Map ? (Map) fields : null;
                        Analytics.track(name, fieldMap != null ? fieldMap : emptyMap);
                    }
                    result.success(null);
                } else if (method.equals("preparationFailure")) {
                    Map map = arguments instanceof Map ? (Map) arguments : null;
                    // The failure arguments are forwarded unchanged as the event's fields.
                    Analytics.track("preparation_failed", map != null ? map : emptyMap);
                    result.success(null);
                } else if (method.equals("connectionEventRejected")) {
                    Map map = arguments instanceof Map ? (Map) arguments : null;
                    Object code = map != null ? map.get("code") : null;
                    // Only codes 400, 413 and 422 are tracked, each with result "error"; any other
                    // code is ignored but still answered with success.
                    if (CollectionJoiner.contains(ArraySets.setOf(new Integer[]{400, 413, 422}), code)) {
                        Analytics.track("vpn_event_rejected",
                                MapFactory.of(new KeyValue("code", code), new KeyValue("result", "error")));
                    }
                    result.success(null);
                } else if (method.equals("configEvent")) {
                    Map map = arguments instanceof Map ? (Map) arguments : null;
                    // Remote config arguments are forwarded as the event's fields, or the empty
                    // map when missing.
                    Analytics.track("remote_config", map != null ? map : emptyMap);
                    result.success(null);
                } else if (!ArraySets.setOf(new String[]{"configure", "snapshot", "uploadSnapshot", "report", "clear",
                        "share"}).contains(method)) {
                    result.notImplemented();
                } else {
                    // The result is registered as pending before dispatch. On rejection,
                    // onRejected is invoked directly, so the result still gets its answer when the
                    // executor refuses the task.
                    channel.pendingResults.add(result);
                    BackgroundWorker worker = channel.worker;
                    DiagnosticsTask task = new DiagnosticsTask(call, channel, result);
                    MultiTaskCallable onRejected = new MultiTaskCallable(channel, 1, result);
                    try {
                        ((ThreadPoolExecutor) worker.executor).execute(new DispatchTask(3, task, worker, onRejected));
                    } catch (RejectedExecutionException e) {
                        onRejected.invoke();
                    }
                }
                return;
            }
            // Privacy page: only "openPrivacyPolicy" is served; it opens the page in any app that
            // can view it as a browsable link.
            default: {
                Context context = (MainActivity) this.target;
                if (!((String) call.method).equals("openPrivacyPolicy")) {
                    result.notImplemented();
                    return;
                }
                String language = !Equality.areEqual(call.argument("language"), "") ? "" : "";
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://privacy.acme.example/" + language + "/"))
                            .addCategory("android.intent.category.BROWSABLE"));
                    result.success(null);
                } catch (ActivityNotFoundException | SecurityException e) {
                    result.error("BROWSER_UNAVAILABLE", null, null);
                }
                return;
            }
        }
    }

    @Override
    public final void reply(Object message) {
        UnitValue unit = UnitValue.INSTANCE;
        boolean handled = false;
        switch (this.kind) {
            // Kind 2 keeps no callback: failures are only logged with the identifier, and success
            // does nothing.
            case 2: {
                long identifier = ((IdentifierHolder) this.target).identifier;
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        new FailureResult(error);
                        Log.e("PigeonProxyApiRegistrar",
                                "Failed to remove Dart strong reference with identifier: " + identifier);
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                            "");
                    new FailureResult(error);
                    Log.e("PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: " + identifier);
                }
                return;
            }
            // Key event reply: target is another dispatcher whose own target receives the handled
            // flag.
            case 15: {
                ChannelDispatcher dispatcher = (ChannelDispatcher) this.target;
                // A null message or a JSON object without a boolean "handled" leaves handled
                // false, so the key event counts as not handled.
                if (message != null) {
                    try {
                        handled = ((JSONObject) message).getBoolean("handled");
                    } catch (JSONException e) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                    }
                }
                ((KeyEventResultCallback) dispatcher.target).onHandled(handled);
                return;
            }
            // Kinds 17 to 26 and the default all decode the same way and differ only in the
            // channel named in the connection error. For example ["E", "m", "d"] becomes a
            // FailureResult of ChannelError("E", "m", "d"), while [null] becomes success with the
            // unit value.
            case 17: {
                ResultHandler handler = (ResultHandler) this.target;
                // Indices 0 to 2 are read once the size is above 1, so an error list is expected
                // to carry all three fields.
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        handler.invoke(new ResultBox(new FailureResult(error)));
                    } else {
                        handler.invoke(new ResultBox(unit));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.",
                            "");
                    handler.invoke(new ResultBox(new FailureResult(error)));
                }
                return;
            }
            case 18: {
                ResultHandler handler = (ResultHandler) this.target;
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        handler.invoke(new ResultBox(new FailureResult(error)));
                    } else {
                        handler.invoke(new ResultBox(unit));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.",
                            "");
                    handler.invoke(new ResultBox(new FailureResult(error)));
                }
                return;
            }
            case 19: {
                ResultHandler handler = (ResultHandler) this.target;
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        handler.invoke(new ResultBox(new FailureResult(error)));
                    } else {
                        handler.invoke(new ResultBox(unit));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.",
                            "");
                    handler.invoke(new ResultBox(new FailureResult(error)));
                }
                return;
            }
            case 20: {
                ResultHandler handler = (ResultHandler) this.target;
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        handler.invoke(new ResultBox(new FailureResult(error)));
                    } else {
                        handler.invoke(new ResultBox(unit));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.",
                            "");
                    handler.invoke(new ResultBox(new FailureResult(error)));
                }
                return;
            }
            case 21: {
                ResultHandler handler = (ResultHandler) this.target;
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        handler.invoke(new ResultBox(new FailureResult(error)));
                    } else {
                        handler.invoke(new ResultBox(unit));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.",
                            "");
                    handler.invoke(new ResultBox(new FailureResult(error)));
                }
                return;
            }
            case 22: {
                ResultHandler handler = (ResultHandler) this.target;
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        handler.invoke(new ResultBox(new FailureResult(error)));
                    } else {
                        handler.invoke(new ResultBox(unit));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.",
                            "");
                    handler.invoke(new ResultBox(new FailureResult(error)));
                }
                return;
            }
            case 24: {
                ResultHandler handler = (ResultHandler) this.target;
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        handler.invoke(new ResultBox(new FailureResult(error)));
                    } else {
                        handler.invoke(new ResultBox(unit));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance'.",
                            "");
                    handler.invoke(new ResultBox(new FailureResult(error)));
                }
                return;
            }
            case 25: {
                ResultHandler handler = (ResultHandler) this.target;
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        handler.invoke(new ResultBox(new FailureResult(error)));
                    } else {
                        handler.invoke(new ResultBox(unit));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.pigeon_newInstance'.",
                            "");
                    handler.invoke(new ResultBox(new FailureResult(error)));
                }
                return;
            }
            case 26: {
                ResultHandler handler = (ResultHandler) this.target;
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        handler.invoke(new ResultBox(new FailureResult(error)));
                    } else {
                        handler.invoke(new ResultBox(unit));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallback.pigeon_newInstance'.",
                            "");
                    handler.invoke(new ResultBox(new FailureResult(error)));
                }
                return;
            }
            // Every kind not listed above falls through to this decoding, so a kind must be set to
            // the branch for its channel or the error would name the wrong channel.
            default: {
                ResultHandler handler = (ResultHandler) this.target;
                if (message instanceof List) {
                    List list = (List) message;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String errorMessage = (String) list.get(1);
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, errorMessage, details);
                        handler.invoke(new ResultBox(new FailureResult(error)));
                    } else {
                        handler.invoke(new ResultBox(unit));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.HttpAuthHandler.pigeon_newInstance'.",
                            "");
                    handler.invoke(new ResultBox(new FailureResult(error)));
                }
                return;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        TaskResultCallback callback = (TaskResultCallback) this.target;
        if (task.h()) {
            callback.invoke(new ResultBox(task.f()));
        } else {
            Exception exception = task.e();
            // A missing exception is replaced with a generic one, so the callback always receives
            // a non-null failure cause.
            if (exception == null) {
                exception = new Exception("Unknown error");
            }
            callback.invoke(new ResultBox(new FailureResult(exception)));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 5:
                ((DiagnosticsTask) this.target).invoke(obj);
                break;
            default:
                ((DispatchFunction) this.target).invoke(obj);
                break;
        }
    }
}
