/*
 * MainActivity.vpnStateChannel: the VPN state stream ("win.trassa/vpn_state"). "listen" answers
 * with the current state map; every later state change is sent as "state" with the new map,
 * whether or not the activity is in the foreground.
 */
package unnamed;

public final class VpnStateChannel extends EventStream {
    public VpnStateChannel(BinaryMessenger messenger) {
        super(messenger, "win.trassa/vpn_state", true);
    }

    @Override
    public Object current() {
        return VpnManager.state.toMap();
    }
}
