// Stand-in for kotlin Result as the bundled plugins pass it: a value, or a FailureResult.
package unnamed;

public class ResultBox {
    public ResultBox(Object value) {
    }
}
