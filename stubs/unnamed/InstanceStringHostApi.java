// Stand-in for the webview plugin's pigeon host API (by identifier and string value).
package unnamed;

public class InstanceStringHostApi {
    public final InstanceHostApi.Registrar registrar;

    public InstanceStringHostApi(InstanceHostApi.Registrar registrar) {
        this.registrar = registrar;
    }
}
