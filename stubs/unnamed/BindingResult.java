// Stand-in for Play services' status result.
package unnamed;

public final class BindingResult {
    private BindingResult(String status) {
    }

    public static BindingResult of(String status) {
        return new BindingResult(status);
    }
}
