package unnamed;

/**
 * The last error of the Xray core (a failed stop): while it is set the runtime counts as
 * uncertain and the next cleanup reports it again.
 */
public final class ErrorHolder {
    public volatile Object value;
}
