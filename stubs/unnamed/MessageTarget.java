// Stand-in for the media player's message target that PlayerMessage holds; no member is used.
package unnamed;

public interface MessageTarget {
}
