package unnamed;

import kotlinx.serialization.descriptors.SerialKind;

/** kotlinx.serialization SerialKind under its obfuscated name: o is ENUM. */
public final class kj1 {
    public static final SerialKind o = SerialKind.ENUM.INSTANCE;

    private kj1() {
    }
}
