// Stand-in for Firebase messaging's analytics ("scion") event logger: there is no analytics connector here, so nothing is logged.
package unnamed;

public final class ScionLogger {
    private ScionLogger() {
    }

    public static void logEvent() {
    }
}
