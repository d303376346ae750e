// Stand-in for the ads SDK's error-code descriptions (describe(code, source)) used by TraceRecorder.fail.
package unnamed;

public final class AdErrorMessages {
    private AdErrorMessages() {
    }

    public static String describe(int code, String source) {
        String text;
        switch (code) {
            case 0:
                text = "Internal error.";
                break;
            case 1:
                text = "Invalid request.";
                break;
            case 2:
                text = "Network error.";
                break;
            case 3:
                text = "No fill.";
                break;
            default:
                text = "Error " + code + ".";
                break;
        }
        return source != null ? text + " (" + source + ")" : text;
    }
}
