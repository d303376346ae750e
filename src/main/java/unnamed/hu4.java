package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

/** kotlinx.serialization.json's naming-strategy lookup under its obfuscated name. */
public final class hu4 {
    private hu4() {
    }

    /** The json's naming strategy when the descriptor is a class, else null. */
    public static Object m(Json json, SerialDescriptor descriptor) {
        return StructureKind.CLASS.INSTANCE.equals(descriptor.getKind()) ? json.configuration.namingStrategy : null;
    }
}
