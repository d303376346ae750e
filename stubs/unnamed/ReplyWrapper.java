// Stand-in for a Kotlin Result as the pigeon code passes it: the value, or an ErrorWrapper.
package unnamed;

public final class ReplyWrapper {
    public final Object value;

    public ReplyWrapper(Object value) {
        this.value = value;
    }

    public boolean isFailure() {
        return value instanceof ErrorWrapper;
    }
}
