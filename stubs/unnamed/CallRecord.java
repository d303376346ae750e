// Stand-in for the crypto library's keyset handle (KeysetHandle): built from a read keyset; an empty keyset is refused.
package unnamed;

import java.security.GeneralSecurityException;

public final class CallRecord {
    private CallRecord(ProtoInput keyset) {
    }

    public static CallRecord fromKeyset(ProtoInput keyset) throws GeneralSecurityException {
        if (keyset == null || keyset.bytes == null || keyset.bytes.length == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        return new CallRecord(keyset);
    }
}
