// Stand-in for the push plugin's store of messages that carry a notification (FlutterFirebaseMessagingStore).
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushMessageStore {
    private static final PushMessageStore INSTANCE = new PushMessageStore();

    public final List<PushMessage> messages = new CopyOnWriteArrayList<>();

    public static PushMessageStore getInstance() {
        return INSTANCE;
    }

    public void addMessage(PushMessage message) {
        this.messages.add(message);
    }
}
