package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

/** kotlin IntProgressionIterator under its obfuscated name; e is hasNext. */
public final class kl0 extends IntIterator {
    public final int step;
    public final int finalElement;
    public boolean e;
    public int next;

    public kl0(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.e = step > 0 ? first <= last : first >= last;
        this.next = this.e ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.e;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        if (value == this.finalElement) {
            if (!this.e) {
                throw new NoSuchElementException();
            }
            this.e = false;
        } else {
            this.next += this.step;
        }
        return value;
    }
}
