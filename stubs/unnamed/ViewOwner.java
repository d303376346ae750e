// Stand-in for the owner view that WeakTagReference refers to weakly; no member is used.
package unnamed;

public class ViewOwner {
}
