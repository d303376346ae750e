/*
 * Final subclass of ProtoLiteBuilder whose constructor only passes its ProtoLiteMessage prototype to super.
 */
package unnamed;

public final class TimedQueue extends ProtoLiteBuilder {
    public TimedQueue(ProtoLiteMessage prototype) {
        super(prototype);
    }
}
