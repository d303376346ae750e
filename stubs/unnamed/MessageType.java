// Stand-in for Firebase messaging's delivery-metrics message type.
package unnamed;

public enum MessageType {
    DATA_MESSAGE,
    DISPLAY_NOTIFICATION
}
