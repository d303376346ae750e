/*
 * Holds the settings for an HTTP client as mutable public fields, and the constructor seeds them
 * with default components, flags and limits. Fields the constructor does not touch stay null:
 * sslSocketFactory, trustManager, certificateChainCleaner, proxySelector and routeDatabase.
 * pingInterval stays 0. Callers may overwrite any non-final field afterwards; the two final
 * interceptor lists can only be filled in place.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class OkHttpClientBuilder {
  public int connectTimeout;
  public ProxySelector proxySelector;
  public CookieJar cookieJar;
  public Authenticator proxyAuthenticator;
  public SSLSocketFactory sslSocketFactory;
  public boolean retryOnConnectionFailure;
  public final ArrayList interceptors;
  public List connectionSpecs;
  public ConnectionPool connectionPool;
  public Authenticator authenticator;
  public boolean followRedirects;
  public HostnameVerifier hostnameVerifier;
  public X509TrustManager trustManager;
  public WebViewMessageHandler cache;
  public int writeTimeout;
  public int readTimeout;
  public long minWebSocketMessageToCompress;
  public CertificatePinner certificatePinner;
  public SocketFactory socketFactory;
  public boolean followSslRedirects;
  public Dispatcher dispatcher;
  public CertificateChainCleaner certificateChainCleaner;
  public List protocols;
  public Authenticator backupAuthenticator;
  public final ArrayList networkInterceptors;
  public int pingInterval;
  public ConnectionPool routeDatabase;
  
  public OkHttpClientBuilder() {
    super();
    this.dispatcher = new Dispatcher(4);
    this.connectionPool = new ConnectionPool(5);
    this.interceptors = new ArrayList<>();
    this.networkInterceptors = new ArrayList<>();
    EventListenerType eventListenerType = EventListenerType.NONE;
    this.cache = new WebViewMessageHandler(23, eventListenerType);
    this.followRedirects = true;
    // The same Authenticator.DEFAULT instance is stored as both authenticator and
    // backupAuthenticator, so the two start identical.
    Authenticator authenticator = Authenticator.DEFAULT;
    this.authenticator = authenticator;
    this.followSslRedirects = true;
    this.retryOnConnectionFailure = true;
    this.cookieJar = CookieJar.DEFAULT;
    this.proxyAuthenticator = Authenticator.PROXY_DEFAULT;
    this.backupAuthenticator = authenticator;
    SocketFactory socketFactory = SocketFactory.getDefault();
    this.socketFactory = socketFactory;
    // connectionSpecs and protocols are assigned the shared Defaults lists by reference, so
    // changing one of those lists in place would change what every builder sees.
    this.connectionSpecs = Defaults.CONNECTION_SPECS;
    this.protocols = Defaults.PROTOCOLS;
    this.hostnameVerifier = HostnameVerifier.DEFAULT;
    this.certificatePinner = CertificatePinner.DEFAULT;
    // The connect, read and write timeouts all start at the same value, 10000.
    this.connectTimeout = 10000;
    this.readTimeout = 10000;
    this.writeTimeout = 10000;
    this.minWebSocketMessageToCompress = 1024;
  }
}
