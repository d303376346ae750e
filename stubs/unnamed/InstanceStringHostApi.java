// Stand-in for the webview plugin's pigeon host API (by identifier and string value).
package unnamed;

public class InstanceStringHostApi {
    public InstanceHostApi.Registrar registrar;
}
