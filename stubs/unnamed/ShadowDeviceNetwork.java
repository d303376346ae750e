// Stand-in for the device's per-network stack: a Robolectric shadow of android.net.Network whose resolver and HTTP connections are this machine's.
package unnamed;

import android.net.Network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

/**
 * On a device Network.getAllByName asks the network's own resolver and openConnection opens a
 * connection bound to that network; under Robolectric both need the device's libcore. Here they
 * resolve and connect through this machine's stack (the only network there is). Use with
 * @Config(shadows = ShadowDeviceNetwork.class).
 */
@Implements(Network.class)
public class ShadowDeviceNetwork extends ShadowNetwork {

    @Implementation
    protected InetAddress[] getAllByName(String host) throws UnknownHostException {
        return InetAddress.getAllByName(host);
    }

    @Implementation
    protected URLConnection openConnection(URL url) throws IOException {
        return url.openConnection(Proxy.NO_PROXY);
    }
}
