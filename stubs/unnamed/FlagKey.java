// Stand-in for the Yandex ads feature-flag key: a name and its default value.
package unnamed;

public final class FlagKey {
    public final String name;
    public final Object defaultValue;

    public FlagKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
