// Stand-in for the Flutter platform plugin's host (the activity) and its delegate.
package unnamed;

public interface Host {
}
