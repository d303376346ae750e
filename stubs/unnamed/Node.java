// Stand-in for the entries of a Layout that IndexedEntry looks up; no member is used.
package unnamed;

public class Node {
}
