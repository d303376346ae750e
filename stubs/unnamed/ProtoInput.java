// Stand-in for the crypto library's keyset message (Keyset): the serialized keyset.
package unnamed;

public final class ProtoInput {
    public byte[] bytes;
}
