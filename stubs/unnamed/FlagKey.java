// Stand-in for the Yandex ads feature-flag key: a name and its default value.
package unnamed;

public final class FlagKey {
    public final Object defaultValue;

    public FlagKey(String name, Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
