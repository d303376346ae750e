// Stand-in for a bundled library's multi-kind lambda object (only constructed, kept in a CommonUtils constant).
package unnamed;

public class IndexedDispatcher {
    public IndexedDispatcher(int kind) {
    }
}
