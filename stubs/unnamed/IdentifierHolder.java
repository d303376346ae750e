// Stand-in for the webview plugin's pigeon instance reference: its identifier.
package unnamed;

public class IdentifierHolder {
    public final long identifier;

    public IdentifierHolder(long identifier) {
        this.identifier = identifier;
    }
}
