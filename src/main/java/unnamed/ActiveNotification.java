package unnamed;

/** kotlin Pair under the name its callers use (see KeyValue): AccessNotifier's (event, deadline) pair. */
public class ActiveNotification extends KeyValue {
    public ActiveNotification(Object first, Object second) {
        super(first, second);
    }
}
