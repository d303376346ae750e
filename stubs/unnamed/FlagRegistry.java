// Stand-in for the ads SDK flag registry holding the flag provider.
package unnamed;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final FlagProvider provider = new FlagProvider();

    private FlagRegistry() {
    }
}
