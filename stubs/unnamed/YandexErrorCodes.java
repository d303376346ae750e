// Stand-in for the ads SDK error code mapping; unknown reasons map to 0 (internal error), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class YandexErrorCodes {
    private YandexErrorCodes() {
    }

    public static int toCode(Object reason) {
        return 0;
    }
}
