/*
 * Final subclass of gk5 whose constructor only passes its ProtoLiteMessage prototype to super.
 */
package unnamed;

public final class TimedQueue extends gk5 {
    public TimedQueue(ProtoLiteMessage prototype) {
        super(prototype);
    }
}
