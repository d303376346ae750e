// Stand-in for Firebase messaging's delivery-metrics event (MessagingClientEvent).
package unnamed;

public final class DeliveryEvent {
    public DeliveryEvent(long projectNumber, String messageId, String instanceId, MessageType messageType, String packageName, String collapseKey, int priority, int ttl, String topic, String analyticsLabel, String composerLabel) {
    }
}
