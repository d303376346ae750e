package unnamed;

/** kotlin Pair under the name its callers use (see KeyValue); event is first (AccessNotifier's event, deadline pair). */
public class ActiveNotification extends KeyValue {
    public final Object event;

    public ActiveNotification(Object first, Object second) {
        super(first, second);
        this.event = first;
    }
}
