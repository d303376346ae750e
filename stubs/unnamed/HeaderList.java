// Stand-in for the HTTP client's header list (Headers): name/value pairs, flat.
package unnamed;

public final class HeaderList {
    public HeaderList(String[] namesAndValues) {
    }
}
