/*
 * MainActivity.streamEvents ("win.trassa/stream_events"): the access-period stream. Each access
 * state change (grant, expiry, restore) is sent as "access" with the access map while the
 * activity is resumed.
 */
package unnamed;

public final class StreamEvents extends EventStream {
    public StreamEvents(BinaryMessenger messenger) {
        super(messenger, "win.trassa/stream_events", false);
    }
}
