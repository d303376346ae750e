// Stand-in for Play services' status result: the status it carries.
package unnamed;

public final class BindingResult {
    public final String status;

    private BindingResult(String status) {
        this.status = status;
    }

    public static BindingResult of(String status) {
        return new BindingResult(status);
    }
}
