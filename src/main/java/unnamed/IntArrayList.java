package unnamed;

import com.google.protobuf.Internal;

import java.util.ArrayList;

/**
 * Protobuf's IntArrayList (package-private there): a repeated int field's list; addInt adds an
 * int. makeImmutable only records the state that isModifiable reports.
 */
public class IntArrayList extends ArrayList<Integer> implements Internal.ProtobufList<Integer> {
    private boolean isMutable = true;

    public void addInt(int value) {
        add(value);
    }

    @Override
    public void makeImmutable() {
        isMutable = false;
    }

    @Override
    public boolean isModifiable() {
        return isMutable;
    }

    @Override
    public IntArrayList mutableCopyWithCapacity(int capacity) {
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        IntArrayList copy = new IntArrayList();
        copy.ensureCapacity(capacity);
        copy.addAll(this);
        return copy;
    }
}
