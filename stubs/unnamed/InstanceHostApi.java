// Stand-in for the webview plugin's pigeon host API (by identifier): its registrar holds the host-side handler.
package unnamed;

public class InstanceHostApi {
    /**
     * The pigeon registrar as the API sees it.
     */
    public static class Registrar {
        public Object host;
    }

    public Registrar registrar;
}
