// Stand-in for the crypto library's keyset message (Keyset): the serialized keyset.
package unnamed;

public final class ProtoInput {
    public final byte[] bytes;

    public ProtoInput(byte[] bytes) {
        this.bytes = bytes;
    }
}
