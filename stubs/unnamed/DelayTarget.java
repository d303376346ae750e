// Stand-in for the target whose perform() DelayedTask runs.
package unnamed;

public interface DelayTarget {
    void perform();
}
