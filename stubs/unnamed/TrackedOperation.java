// Stand-in for the ads SDK's tracked operation that TraceRecorder completes from its FutureCallback.
package unnamed;

public class TrackedOperation {
    public boolean active = true;

    public boolean isActive() {
        return this.active;
    }

    public void setError(Throwable error) {
    }

    public void complete(boolean success) {
        this.active = false;
    }
}
