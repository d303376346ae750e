package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

/** Protobuf's ExtensionRegistryLite under its shrunk name. */
public final class ak5 {
}
