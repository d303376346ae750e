// Stand-in for the data-transport Transport: sends are collected in sent (no backend here).
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TransportBuilder {
    public static final Object DEFAULTS = new Object();

    public PayloadTransformer transformer;
    public Encoding encoding;
    public Encoder encoder;
    public final CopyOnWriteArrayList sent = new CopyOnWriteArrayList();

    public void send(SendTask task) {
        this.sent.add(task);
    }
}
