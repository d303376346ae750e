/*
 * LiteBuilder subclass that only passes msg on to the superclass constructor.
 */
package unnamed;

public final class ChildHolder extends LiteBuilder {
    public ChildHolder(LiteMessage msg) {
        super(msg);
    }
}
