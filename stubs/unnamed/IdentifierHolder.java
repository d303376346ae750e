// Stand-in for the webview plugin's pigeon instance reference: its identifier.
package unnamed;

public class IdentifierHolder {
    public long identifier;
}
