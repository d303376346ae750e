// Stand-in for the layout that IndexedEntry pairs with: its entries.
package unnamed;

public class Layout {
    public Node[] entries;
}
