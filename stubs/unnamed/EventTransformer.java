// Stand-in for Firebase messaging's event-to-bytes transformer lambda (only constructed).
package unnamed;

public final class EventTransformer implements PayloadTransformer {
    public EventTransformer(int kind) {
    }
}
