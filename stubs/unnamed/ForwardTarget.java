// Stand-in for the target that ForwardingSource forwards to; no member is used.
package unnamed;

public interface ForwardTarget {
}
