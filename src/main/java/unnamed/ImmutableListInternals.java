package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.Arrays;

/**
 * Guava's package-private ImmutableList members: EMPTY_ITR is the empty list iterator,
 * asImmutableList gives the first size array items as a list.
 */
public final class ImmutableListInternals {
    public static final UnmodifiableListIterator<Object> EMPTY_ITR = ImmutableList.of().listIterator();

    private ImmutableListInternals() {
    }

    public static ArrayImmutableList asImmutableList(int size, Object[] items) {
        return new ArrayImmutableList(ImmutableList.copyOf(Arrays.asList(items).subList(0, size)));
    }
}
