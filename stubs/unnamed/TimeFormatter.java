// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members.
package unnamed;

public class TimeFormatter {
    public static final TimeKey defaultKey = new TimeKey();

    public static String format(long timeMillis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date(timeMillis));
    }
}
