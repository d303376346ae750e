package unnamed;

import java.util.List;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.EnumDescriptor;

/**
 * kotlinx.serialization's EnumDescriptor under its obfuscated name (serial name, number of
 * constants); k adds a constant's name. The work is done by kotlinx's EnumDescriptor.
 */
public final class b20 implements SerialDescriptor {
    private final EnumDescriptor descriptor;

    public b20(String serialName, int elementsCount) {
        this.descriptor = new EnumDescriptor(serialName, elementsCount);
    }

    /** Adds an element (an enum constant's name). */
    public final void k(String name, boolean optional) {
        this.descriptor.addElement(name, optional);
    }

    @Override
    public String getSerialName() {
        return this.descriptor.getSerialName();
    }

    @Override
    public SerialKind getKind() {
        return this.descriptor.getKind();
    }

    @Override
    public int getElementsCount() {
        return this.descriptor.getElementsCount();
    }

    @Override
    public String getElementName(int index) {
        return this.descriptor.getElementName(index);
    }

    @Override
    public int getElementIndex(String name) {
        return this.descriptor.getElementIndex(name);
    }

    @Override
    public List getElementAnnotations(int index) {
        return this.descriptor.getElementAnnotations(index);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return this.descriptor.getElementDescriptor(index);
    }

    @Override
    public boolean isElementOptional(int index) {
        return this.descriptor.isElementOptional(index);
    }

    @Override
    public String toString() {
        return this.descriptor.toString();
    }
}
