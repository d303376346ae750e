/*
 * Runs one of three callbacks, chosen by kind, against the receiver held by BaseTask. Kind 0 sends
 * an HTTPS HEAD request to a base URL and reads server time from the Date and Age headers. Kind 1
 * reports a throwable to an ErrorSink. Any other kind logs an access-history event, signs the
 * grant with the app version, queues it in a bounded history and posts a refresh. Any throwable,
 * checked ones included, leaves through sneakyThrow unchanged.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class TaskDispatcher extends BaseTask implements Callback {
    public final int kind;

    public TaskDispatcher(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    String p0 = (String) obj;
                    ((ServerClock) this.receiver).getClass();
                    // The random UUID makes each request URL unique; together with the no-cache
                    // settings below it keeps a stored response from supplying an old Date.
                    URLConnection openConnection = new URL(p0 + "/api/v1/app/remote-config" + ("?time_check=" + UUID.randomUUID())).openConnection();
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) openConnection;
                    try {
                        httpsURLConnection.setRequestMethod("HEAD");
                        // Redirects are not followed, so a 3xx response stays visible and is
                        // rejected below.
                        httpsURLConnection.setInstanceFollowRedirects(false);
                        httpsURLConnection.setUseCaches(false);
                        httpsURLConnection.setConnectTimeout(4000);
                        httpsURLConnection.setReadTimeout(4000);
                        httpsURLConnection.setRequestProperty("Cache-Control", "no-cache, no-store");
                        int responseCode = httpsURLConnection.getResponseCode();
                        boolean z = false;
                        // Codes 200 to 599, except 300 to 399, return a clock built from the
                        // headers. For example, 404 still yields a time, while 302 or 199 yields
                        // null.
                        if (responseCode >= 200 && responseCode < 600) {
                            if (responseCode >= 300 && responseCode < 400) {
                                z = true;
                            }
                            if (!z) {
                                return ServerClock.fromHeaders(httpsURLConnection.getHeaderField("Date"), httpsURLConnection.getHeaderField("Age"));
                            }
                        }
                        return null;
                    } finally {
                        // The connection is disconnected on every path, including an exception
                        // from getResponseCode.
                        httpsURLConnection.disconnect();
                    }
                case 1:
                    Throwable p02 = (Throwable) obj;
                    ((ErrorSink) this.receiver).report(p02);
                    return Unit.INSTANCE;
                default:
                    AccessGrant p03 = (AccessGrant) obj;
                    VpnAccessManager vpnAccessManager = (VpnAccessManager) this.receiver;
                    vpnAccessManager.getClass();
                    Map mapOf = MapUtils.mapOf(new KeyValue("history_action", "formed"), new KeyValue("access_type", p03.type.name()));
                    CopyOnWriteArrayList copyOnWriteArrayList = Analytics.sinks;
                    Analytics.track("access_history", mapOf);
                    PackageInfo packageInfo = vpnAccessManager.context.getPackageManager().getPackageInfo(vpnAccessManager.context.getPackageName(), 0);
                    long versionCode;
                    // getLongVersionCode exists from API 28; older releases fall back to the int
                    // versionCode.
                    if (Build.VERSION.SDK_INT >= 28) {
                        versionCode = packageInfo.getLongVersionCode();
                    } else {
                        versionCode = packageInfo.versionCode;
                    }
                    String str;
                    try {
                        // The signed text is versionName, '+', versionCode, for example 2.1+57. An
                        // IllegalArgumentException from signing records a rejected event and skips
                        // queuing.
                        str = new JSONObject(p03.sign(packageInfo.versionName + '+' + versionCode)).toString();
                    } catch (IllegalArgumentException unused) {
                        Map singletonMap = Collections.singletonMap("history_action", "rejected");
                        CopyOnWriteArrayList copyOnWriteArrayList2 = Analytics.sinks;
                        Analytics.track("access_history", singletonMap);
                        return Unit.INSTANCE;
                    }
                    DataResolver dispatchingHandler = vpnAccessManager.grantCache;
                    AccessIdentity key = p03.key;
                    String label = p03.label;
                    long j = p03.timestamp;
                    queue:
                    {
                        // Holding the cache's lock makes loading, the duplicate check and saving
                        // one step for concurrent callers.
                        synchronized (dispatchingHandler) {
                            byte[] bytes = str.getBytes(Charsets.UTF_8);
                            // A serialized grant over 2048 UTF-8 bytes throws here, outside the
                            // catch above, so the exception propagates to the caller.
                            if (bytes.length > 2048) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            // History is pruned using the current value from the second supplier
                            // before any duplicate or size check.
                            GrantHistory history = dispatchingHandler.pruneExpired(((TypedHolder) dispatchingHandler.first).loadGrantHistory(), ((Number) ((Supplier) dispatchingHandler.second).invoke()).longValue());
                            List list = history.events;
                            // A duplicate key and label leaves the block without queuing, but the
                            // refresh below is still posted.
                            if (!(list instanceof Collection) || !list.isEmpty()) {
                                Iterator it = list.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        OutboxEvent g = (OutboxEvent) it.next();
                                        if (g.identity.equals(key) && g.id.equals(label)) {
                                            // An entry for this key and label is already queued.
                                            break queue;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // At exactly 128 entries a limit event is sent; takeLast(128) then
                            // drops the oldest entry, so the list never grows past 128.
                            if (list.size() == 128) {
                                ((EventSink) dispatchingHandler.third).invoke("limit", null);
                            }
                            ((TypedHolder) dispatchingHandler.first).saveGrantHistory(GrantHistory.copy(history, CollectionUtils.takeLast(128, CollectionUtils.plus((Collection) history.events, new OutboxEvent(key, label, str, j, 0, 0L))), null, 6));
                            ((EventSink) dispatchingHandler.third).invoke("queued", null);
                        }
                    }
                    vpnAccessManager.mainHandler.post(new RefreshTask(vpnAccessManager, 0));
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the network and package manager calls pass through without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
