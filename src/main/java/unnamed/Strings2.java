package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;

/**
 * Maps any failure to the VPN error it stands for.
 */
public final class Strings2 {

    private Strings2() {
    }

    /**
     * Strips the wrappers executors and reflection put around a failure.
     */
    public static Throwable unwrap(Throwable error) {
        Throwable current = error;
        while ((current instanceof ExecutionException || current instanceof CompletionException
                || current instanceof InvocationTargetException || current instanceof UndeclaredThrowableException)
                && current.getCause() != null) {
            current = current.getCause();
        }
        return current;
    }

    /**
     * A VpnException stays as it is; anything else becomes ANDROID_ERROR whose kind comes from
     * its message.
     */
    public static VpnException toError(Throwable error) {
        Throwable cause = unwrap(error);
        if (cause instanceof VpnException) {
            return (VpnException) cause;
        }
        String message = cause.getMessage();
        return new VpnException("ANDROID_ERROR",
                "\u041e\u0448\u0438\u0431\u043a\u0430 Android \u043f\u0440\u0438 \u0440\u0430\u0431\u043e\u0442\u0435 VPN",
                null, null, null, Sanitizer.sanitize(message == null ? "" : message), null, null, 220);
    }
}
