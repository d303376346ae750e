// Stand-in for the layout that IndexedEntry pairs with: its entries.
package unnamed;

public class Layout {
    public final Node[] entries;

    public Layout(Node[] entries) {
        this.entries = entries;
    }
}
