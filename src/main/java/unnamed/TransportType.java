package unnamed;

/** Transport of a physical network as NetworkRepository reports it. */
public enum TransportType {
    WIFI,
    CELLULAR,
    OTHER
}
