// Stand-in for the collections library's base iterator that MiscUtils.toArrayList drains.
package unnamed;

import java.util.Iterator;

public abstract class AbstractSingletonIterator implements Iterator {
    public AbstractSingletonIterator() {
    }

    /** SingletonIterator's form; the int (2) is not used. */
    public AbstractSingletonIterator(int unused) {
    }
}
