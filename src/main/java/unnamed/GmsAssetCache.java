/*
 * Network layer for an asset request queue that can route some requests through GmsAssetNetwork
 * before falling back to the base network. createCache wires it to a disk cache under the app's
 * cache directory and starts the queue, so callers receive a running queue. performRequest takes
 * the alternate path only for method 0 requests whose URL fully matches a flag-supplied pattern,
 * and only when the availability check returns 0. A null alternate response also falls back.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.regex.Pattern;

public final class GmsAssetCache
extends BaseNetwork {
    public final Context context;

    public GmsAssetCache(Context context, CacheConfig cacheConfig) {
        super(cacheConfig);
        this.context = context;
    }

    public static AssetRequestQueue createCache(Context context) {
        CacheConfig cacheConfig = new CacheConfig(9);
        GmsAssetCache gmsAssetCache = new GmsAssetCache(context, cacheConfig);
        File cacheDir = context.getCacheDir();
        // The disk cache lives in a fixed subdirectory of getCacheDir().
        String string2 = new File(cacheDir, "admob_volley").getPath();
        File file = new File(string2);
        AssetRequestQueue queue = new AssetRequestQueue(new BackendResponse(file), gmsAssetCache);
        queue.start();
        return queue;
    }

    @Override
    public final FetchResult performRequest(NetworkRequest request) {
        int n = request.method;
        String url = request.url;
        if (n == 0) {
            String string2 = (String) FlagRegistry.INSTANCE.store.get(Flags.GMS_ASSET_URL_PATTERN);
            // Pattern.matches requires the whole URL to match, not just a substring.
            if (Pattern.matches(string2, url)) {
                Object clientUtil = ClientSingletons.INSTANCE.util;
                Context context = this.context;
                if (PlayServicesCheck.INSTANCE.isServicesAvailable(context, 13400000) == 0) {
                    FetchResult response = new GmsAssetNetwork(context).performRequest(request);
                    if (response != null) {
                        AdsLog.debug("Got gmscore asset response: ".concat(String.valueOf(url)));
                        return response;
                    }
                    AdsLog.debug("Failed to get gmscore asset response: ".concat(String.valueOf(url)));
                }
            }
        }
        return super.performRequest(request);
    }
}
