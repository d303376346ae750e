package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

/** kotlinx.serialization.json's JsonNamesMapKt (the json library is not on the class path): namingStrategy is its naming-strategy lookup. */
public final class JsonNamesMapKt {
    private JsonNamesMapKt() {
    }

    /** The json's naming strategy when the descriptor is a class, else null. */
    public static Object namingStrategy(Json json, SerialDescriptor descriptor) {
        return StructureKind.CLASS.INSTANCE.equals(descriptor.getKind()) ? json.configuration.namingStrategy : null;
    }
}
