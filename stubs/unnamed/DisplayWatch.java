// Stand-in for the Flutter embedding's display watch (the display listener a holder registers).
package unnamed;

public final class DisplayWatch {
    public DisplayWatch(TypedHolder owner) {
    }
}
