// Stand-in for the webview plugin's WebViewClient proxy (pigeon): the host's registrar holder, as DispatchTask kinds 14/15 read it.
package unnamed;

public class WebViewClientHost {
    public ConfigHolder config;
}
