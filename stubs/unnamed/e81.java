// Stand-in for androidx datastore's Preferences.Key under its shrunk name (a = the key name).
package unnamed;

public class e81 {
    public final String a;

    public e81(String name) {
        this.a = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e81 && ((e81) other).a.equals(this.a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
