package unnamed;

import java.util.ArrayList;
import java.util.List;

/** kotlinx.serialization's ClassSerialDescriptorBuilder: collects element names for a descriptor. */
public final class DescriptorBuilder {
    public final List elementNames = new ArrayList();

    public DescriptorBuilder(String serialName) {
    }
}
