package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Trusted server time. TaskDispatcher kind 0 is the bound reference ServerClock::fetch: an HTTPS
 * HEAD to {@code <origin>/api/v1/app/remote-config?time_check=<uuid>} whose Date header, advanced by
 * the Age header, is the server's wall time in ms.
 */
public final class ServerClock {
    private static final String[] DATE_FORMATS = {
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "EEEE, dd-MMM-yy HH:mm:ss zzz",
            "EEE MMM d HH:mm:ss yyyy"
    };

    /**
     * The function reference whose kind 0 branch performs the request for an origin.
     */
    public final TaskDispatcher fetcher;

    public ServerClock() {
        this.fetcher = new TaskDispatcher(1, this, ServerClock.class, "fetch", "fetch(Ljava/lang/String;)Ljava/lang/Long;", 0, 0);
    }

    /**
     * The server's wall time in ms for origin, or null when the server gave no usable Date.
     */
    public final Long fetch(String origin) {
        return (Long) this.fetcher.invoke(origin);
    }

    /**
     * Parses an HTTP date (RFC 1123, RFC 850 or asctime form, always GMT) and adds a valid Age
     * (whole seconds the response spent in caches). Returns null when the date is missing or
     * unreadable.
     */
    public static Long fromHeaders(String date, String age) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        Date parsed = null;
        for (String pattern : DATE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date candidate = format.parse(text, position);
            if (candidate != null && position.getIndex() == text.length()) {
                parsed = candidate;
                break;
            }
        }
        if (parsed == null) {
            return null;
        }
        long time = parsed.getTime();
        if (age != null) {
            try {
                long seconds = Long.parseLong(age.trim());
                if (seconds > 0L && seconds <= 86400L) {
                    time += seconds * 1000L;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return Long.valueOf(time);
    }
}
