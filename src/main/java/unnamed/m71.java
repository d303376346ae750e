package unnamed;

/** kotlinx.serialization SerialDescriptor under its obfuscated name (EnumSerializer's descriptor). */
public interface m71 extends kotlinx.serialization.descriptors.SerialDescriptor {
}
