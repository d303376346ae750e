package unnamed;

/**
 * Internet state of the selected physical network (NetworkRepository.currentStatus): UNKNOWN until
 * the network set is known, OFFLINE without a network, ONLINE when validated or probed, LIMITED
 * behind a captive portal, on a restricted network or without a default route.
 */
public enum InternetState {
    UNKNOWN,
    OFFLINE,
    ONLINE,
    LIMITED
}
