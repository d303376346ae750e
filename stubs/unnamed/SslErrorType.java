// Stand-in for the webview plugin's pigeon SslErrorType enum (Dart-side order).
package unnamed;

public enum SslErrorType {
    DATE_INVALID,
    EXPIRED,
    ID_MISMATCH,
    INVALID,
    NOT_YET_VALID,
    UNTRUSTED,
    UNKNOWN
}
