// Stand-in for the device's TUN interface: a Robolectric shadow of android.net.VpnService.Builder whose establish() gives a real descriptor.
package unnamed;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * Checks the addresses, routes and DNS servers the app asks for, keeps the addresses and, on
 * establish, opens a pipe: the app gets one end as its TUN descriptor, the other end (deviceSide)
 * stands for the system's side of the interface. With prepared set to false establish answers
 * null, as Android does for an app that is not prepared or whose permission was revoked. Use with
 * @Config(shadows = ShadowTunBuilder.class).
 */
@Implements(VpnService.Builder.class)
public class ShadowTunBuilder {
    public static volatile boolean prepared = true;
    /** The system side of the last established interface. */
    public static volatile ParcelFileDescriptor deviceSide;
    /** The configuration of the last established interface. */
    public static volatile ShadowTunBuilder lastEstablished;

    @RealObject
    private VpnService.Builder realBuilder;

    public final List<String> addresses = new ArrayList<>();

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        check(address, prefixLength);
        addresses.add(address + "/" + prefixLength);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        check(address, prefixLength);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        check(address, 0);
        return realBuilder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() {
        if (!prepared) {
            return null;
        }
        if (addresses.isEmpty()) {
            throw new IllegalArgumentException("At least one address must be specified");
        }
        try {
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            // A new interface replaces the previous one, whose system side goes away.
            if (deviceSide != null) {
                deviceSide.close();
            }
            deviceSide = pipe[1];
            lastEstablished = this;
            return pipe[0];
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void check(String address, int prefixLength) {
        boolean v6 = address.indexOf(':') >= 0;
        if (prefixLength < 0 || prefixLength > (v6 ? 128 : 32)) {
            throw new IllegalArgumentException("Bad prefix length: " + prefixLength);
        }
        if (!v6 && !address.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            throw new IllegalArgumentException("Bad address: " + address);
        }
    }

    @Resetter
    public static void reset() {
        prepared = true;
        ParcelFileDescriptor side = deviceSide;
        deviceSide = null;
        lastEstablished = null;
        if (side != null) {
            try {
                side.close();
            } catch (IOException ignored) {
                // already closed by the test
            }
        }
    }
}
