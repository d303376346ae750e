// Stand-in for a Kotlin Result as the pigeon code passes it: the value, or an ErrorWrapper.
package unnamed;

public final class ReplyWrapper {
    public ReplyWrapper(Object value) {
    }
}
