package unnamed;

/** kotlin Pair under the name the VPN config builder uses (see KeyValue). */
public class NetworkPair extends KeyValue {
    public NetworkPair(Object first, Object second) {
        super(first, second);
    }
}
