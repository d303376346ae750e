/*
 * Mutable holder for two ints. The three-argument constructor ignores its context argument, and
 * the no-arg constructor leaves both fields at 0.
 */
package unnamed;

public final class IntPair {

    public int s;
    public int te;

    public IntPair(int i, int i2) {
        this.s = i;
        this.te = i2;
    }

    public IntPair() {
    }

    public IntPair(PairContext context, int i, int i2) {
        this.s = i;
        this.te = i2;
    }
}
