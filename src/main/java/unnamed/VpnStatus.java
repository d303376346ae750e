package unnamed;

/**
 * Status of the VPN. The notification text is chosen by ordinal, so the order matters.
 */
public enum VpnStatus {
    DISCONNECTED,
    CHECKING,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    ERROR;

    /**
     * True while a session is starting, running or stopping: a new start is refused then.
     */
    public final boolean isActive() {
        return this != DISCONNECTED && this != ERROR;
    }

    public final boolean isBusy() {
        return isActive();
    }
}
