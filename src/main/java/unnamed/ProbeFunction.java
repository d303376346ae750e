package unnamed;

import android.net.Network;

import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.jvm.functions.Function2;

/**
 * Internet probe of NetworkRepository.checkInternet (kind 0): invoke(url, timeoutMs) sends one GET
 * through the captured physical network (network.c), bypassing the VPN and any proxy, and answers
 * TRUE for a 2xx reply. Redirects are not followed, so a captive portal's 3xx counts as no internet;
 * any I/O failure answers FALSE.
 */
public final class ProbeFunction implements Function2 {
    public final Holder network;

    public ProbeFunction(int kind, NetworkRepository repository, Holder network, Holder status) {
        this.network = network;
    }

    @Override
    public Object invoke(Object url, Object timeoutMs) {
        Network selected = (Network) this.network.c;
        if (selected == null) {
            return Boolean.FALSE;
        }
        int timeout = (int) Math.max(1L, Math.min(Integer.MAX_VALUE, ((Number) timeoutMs).longValue()));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) selected.openConnection(new URL((String) url));
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            return Boolean.valueOf(200 <= code && code < 300);
        } catch (Exception e) {
            return Boolean.FALSE;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
