/*
 * Exposes kotlinx.serialization's StructureKind.CLASS singleton as a constant under a local name.
 */
package unnamed;

import kotlinx.serialization.descriptors.StructureKind;

/** kotlinx.serialization StructureKind: CLASS. */
public final class StructureKinds {
    public static final StructureKind CLASS = StructureKind.CLASS.INSTANCE;

    private StructureKinds() {
    }
}
