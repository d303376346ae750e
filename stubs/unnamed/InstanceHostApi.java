// Stand-in for the webview plugin's pigeon host API (by identifier): its registrar holds the host-side handler.
package unnamed;

public class InstanceHostApi {
    /**
     * The pigeon registrar as the API sees it.
     */
    public static class Registrar {
        public final Object host;

        public Registrar(Object host) {
            this.host = host;
        }
    }

    public final Registrar registrar;

    public InstanceHostApi(Registrar registrar) {
        this.registrar = registrar;
    }
}
