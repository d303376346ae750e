// Stand-in for an SDK's reconnect scheduler that SwitchingNetworkCallback type 0 wakes on network loss or change; nothing reconnects in this build.
package unnamed;

public class ReconnectHandler {
    public static final String TAG = "ReconnectHandler";

    public int state;
    public int scheduled;

    public int currentState() {
        return this.state;
    }

    public void scheduleReconnect(int state) {
        this.scheduled++;
    }
}
