package unnamed;

import java.util.Objects;

/**
 * What the VPN notification last showed: status and server name. A state change that leaves
 * both equal does not re-post the notification.
 */
public final class StatusEvent {
    public final VpnStatus status;
    public final String serverName;

    public StatusEvent(VpnStatus status, String serverName) {
        this.status = status;
        this.serverName = serverName;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StatusEvent)) {
            return false;
        }
        StatusEvent event = (StatusEvent) other;
        return this.status == event.status && Objects.equals(this.serverName, event.serverName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.status, this.serverName);
    }
}
