/*
 * Read-only random-access list over an enum array. Membership and index lookups are done in
 * constant time by ordinal instead of by scanning.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumList extends AbstractReadOnlyList implements EnumEntriesView, RandomAccess, Serializable {
    public final Enum[] entries;

    public EnumList(Enum[] enumArr) {
        super(0);
        this.entries = enumArr;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum entry = (Enum) obj;
        Enum[] enumArr = this.entries;
        // Looks up the slot at the element's ordinal and compares by identity, so a constant of
        // another enum type with the same ordinal is rejected.
        return ((Enum) ArrayAccess.elementOrNull(entry.ordinal(), enumArr)) == entry;
    }

    @Override
    public final Object get(int index) {
        Enum[] enumArr = this.entries;
        // Rejects indices outside 0 to length - 1 before the array access.
        ListIndexChecks.checkElementIndex(index, enumArr.length);
        return enumArr[index];
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof Enum) {
            int ordinal = ((Enum) element).ordinal();
            Enum[] enumArr = this.entries;
            // The ordinal is returned only after confirming that its slot holds this exact object,
            // so the result is always a real position of the element.
            if (((Enum) ArrayAccess.elementOrNull(ordinal, enumArr)) == element) {
                return ordinal;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof Enum) {
            // Uses the same single-slot lookup as indexOf, so both methods return the same result.
            int ordinal = ((Enum) element).ordinal();
            Enum[] enumArr = this.entries;
            if (((Enum) ArrayAccess.elementOrNull(ordinal, enumArr)) == element) {
                return ordinal;
            }
        }
        return -1;
    }
}
