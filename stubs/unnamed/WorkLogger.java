// Stand-in for WorkManager's Logger: createTag gives the log tag WakeLocks and WorkContinuationGraph use.
package unnamed;

public final class WorkLogger {
    private WorkLogger() {
    }

    /** "WM-" and at most 20 characters of the tag, so the result fits Android's 23-character limit. */
    public static String createTag(String tag) {
        StringBuilder prefixed = new StringBuilder(23);
        prefixed.append("WM-");
        prefixed.append(tag.length() >= 20 ? tag.substring(0, 20) : tag);
        return prefixed.toString();
    }
}
