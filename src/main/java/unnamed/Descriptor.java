package unnamed;

/** kotlinx.serialization SerialDescriptor as the descriptor builders here use it. */
public interface Descriptor {
}
