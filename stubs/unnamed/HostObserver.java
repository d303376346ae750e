// Stand-in for the Flutter platform channel whose message handler the platform plugin installs.
package unnamed;

public class HostObserver {
    public Object callback;
}
