// Stand-in for the selection interface that IndexedEntry implements and delegates to: index mapping, node index and size.
package unnamed;

public interface EntrySelection {
    Node getEntryAt();

    Node getEntryForIndex(int index);

    int getNodeIndex();

    Layout getLayout();

    int mapToInner(int index);

    int mapToOuter(int index);

    int size();
}
