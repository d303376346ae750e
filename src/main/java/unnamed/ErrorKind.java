package unnamed;

/**
 * Kind of a VPN failure, taken from the failure's text by Sanitizer.sanitize or set by the
 * thrower; the names are the ones analytics accepts as a "reason". StepRunner counts TIMEOUT as a
 * timed-out stage.
 */
public enum ErrorKind {
    NONE,
    TIMEOUT,
    REFUSED,
    RESET,
    EOF,
    CERTIFICATE,
    HTTP2,
    HTTP_STATUS,
    OTHER,
    UNKNOWN
}
