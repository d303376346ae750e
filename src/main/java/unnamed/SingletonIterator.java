/*
 * The first call to next returns the single element; every later call goes to
 * IteratorFailures.noSuchElement.
 */
package unnamed;

/**
 * Iterator that yields a single element once.
 */
public final class SingletonIterator extends AbstractSingletonIterator {
  public final Object one;
  /**
   * Set by the first next, after which hasNext returns false.
   */
  public boolean dirty;

  public SingletonIterator(Object one) {
    super(2);
    this.one = one;
  }

  public final boolean hasNext() {
    return !dirty;
  }

  public final Object next() {
    if (!dirty) {
      dirty = true;
      return one;
    }
    IteratorFailures.noSuchElement();
    return null;
  }
}
