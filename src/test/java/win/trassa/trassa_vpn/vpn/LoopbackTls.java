package win.trassa.trassa_vpn.vpn;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTPS sites on this machine for the service and boot tests, with a certificate for 127.0.0.1
 * made by the JDK's keytool. The tests run with Conscrypt off: the JDK's own TLS needs the JDK's
 * EC parameters.
 */
public final class LoopbackTls {
    /** The sites' TLS context (its certificate made once). */
    static SSLContext context;
    /**
     * The default factory saved when site() first replaces it; null means the default has not been
     * replaced since the last untrust(), so a second site() does not overwrite the saved original
     * with the test factory.
     */
    private static SSLSocketFactory previous;

    private LoopbackTls() {
    }

    /** A started HTTPS server on 127.0.0.1 answering every path; HttpsURLConnection trusts it until untrust(). */
    public static HttpsServer site(HttpHandler handler) throws Exception {
        if (context == null) {
            // Only the unique temporary path is kept; the empty file is deleted so keytool writes
            // a new store there itself.
            File store = File.createTempFile("loopback", ".p12");
            store.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "site", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                    "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start();
            // A nonzero keytool exit fails the calling test before the missing or partial store is
            // read.
            assertEquals(0, keytool.waitFor());
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(store)) {
                keys.load(in, "secret".toCharArray());
            }
            // Once loaded, the key material lives only in memory.
            store.delete();
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, "secret".toCharArray());
            TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The same self-signed certificate is its own trust anchor, so only these loopback
            // sites are trusted through this context.
            tm.init(keys);
            context = SSLContext.getInstance("TLS");
            context.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        }
        // Records the original factory only once, so repeated site() calls can all be undone by
        // one untrust().
        if (previous == null) {
            previous = HttpsURLConnection.getDefaultSSLSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        }
        // Port 0 lets the system pick a free port, which callers read back through
        // getAddress().getPort().
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        // A cached pool keeps one slow handler from holding up the others.
        server.setExecutor(Executors.newCachedThreadPool());
        // The root context matches every request path, so one handler answers them all.
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /**
     * Restores the saved default and clears it so a later site() saves again; the context and
     * certificate are kept for reuse.
     */
    static void untrust() {
        HttpsURLConnection.setDefaultSSLSocketFactory(previous);
        previous = null;
    }
}
