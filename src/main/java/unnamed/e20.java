package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * kotlinx.serialization's EnumSerializer under its obfuscated name: a holds the enum constants,
 * b a descriptor given up front (null until one is built from the constants).
 */
public final class e20 {
    public Enum[] a;
    public SerialDescriptor b;
}
