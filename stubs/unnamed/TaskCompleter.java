// Stand-in for a Play services holder of a TaskCompletionSource finished with null.
package unnamed;

public class TaskCompleter {
    public final CompletionSource taskSource = new CompletionSource();
}
