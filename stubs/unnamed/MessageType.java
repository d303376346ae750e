// Stand-in for Firebase messaging's delivery-metrics message type.
package unnamed;

public enum MessageType {
    UNKNOWN,
    DATA_MESSAGE,
    TOPIC,
    DISPLAY_NOTIFICATION
}
