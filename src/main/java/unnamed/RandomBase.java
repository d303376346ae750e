package unnamed;

/** kotlin.random.Random as RandomSource extends it; the int its constructor takes is not used. */
public abstract class RandomBase extends kotlin.random.Random {
    public RandomBase(int unused) {
    }
}
