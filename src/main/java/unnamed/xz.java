package unnamed;

/** kotlin.time duration assertions flag under its obfuscated name (assertions off: 0). */
public final class xz {
    public static final int a = 0;

    private xz() {
    }
}
