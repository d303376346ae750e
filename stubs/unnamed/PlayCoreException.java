// Stands in for Play Core's InstallException: an install error code (-7 no download present, -9 Play Store not found).
package unnamed;

public class PlayCoreException extends Exception {
    public PlayCoreException(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}
