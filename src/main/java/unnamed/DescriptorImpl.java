/*
 * Keeps a descriptor's serial name and a copy of its builder's element names, which toString
 * prints together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** kotlinx.serialization's SerialDescriptorImpl: a descriptor built by a DescriptorBuilder. */
public final class DescriptorImpl implements Descriptor {
    public final String serialName;
    public final List elementNames;

    public DescriptorImpl(String serialName, Object kind, int elementsCount, List typeParameters, DescriptorBuilder builder) {
        this.serialName = serialName;
        // This is a copy, so names the builder gains later do not reach this descriptor.
        this.elementNames = new ArrayList(builder.elementNames);
    }

    @Override
    public String toString() {
        return this.serialName + this.elementNames;
    }
}
