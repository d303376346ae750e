// Stand-in for the Flutter embedding's display watch (the display listener a holder registers): keeps its owner.
package unnamed;

public final class DisplayWatch {
    public final TypedHolder owner;

    public DisplayWatch(TypedHolder owner) {
        this.owner = owner;
    }
}
