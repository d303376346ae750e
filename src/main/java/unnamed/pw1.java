package unnamed;

/** kotlin Unit under its obfuscated name: a is its one value. */
public final class pw1 {
    public static final pw1 a = new pw1();

    private pw1() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
