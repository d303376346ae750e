/*
 * Final subclass of gk5 whose constructor only passes its ik5 prototype to super.
 */
package unnamed;

public final class TimedQueue extends gk5 {
    public TimedQueue(ik5 prototype) {
        super(prototype);
    }
}
