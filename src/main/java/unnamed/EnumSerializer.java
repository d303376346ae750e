package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * kotlinx.serialization's EnumSerializer, only the two fields its descriptor builder reads (the
 * library's are private): values holds the enum constants, overriddenDescriptor a descriptor given
 * up front (null until one is built from the constants).
 */
public final class EnumSerializer {
    public Enum[] values;
    public SerialDescriptor overriddenDescriptor;
}
