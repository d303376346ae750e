package unnamed;

import java.util.NoSuchElementException;

/** The exhausted-iterator failure; noSuchElement never returns. */
public final class IteratorFailures {
    private IteratorFailures() {
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
