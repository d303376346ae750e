// Stand-in for the crypto library's keyset reader holder, which TypedHolder kind 1 called VpnStateChannel.
package unnamed;

public final class KeysetReaderHolder {
    public KeysetReader reader;
}
