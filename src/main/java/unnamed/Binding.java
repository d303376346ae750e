/*
 * Pairs a required primary key with an extra that may be null; a null key throws
 * NullPointerException at construction.
 */
package unnamed;

import java.util.Objects;

public final class Binding {
    public final Key primaryKey;
    public final Extra extra;

    public Binding(Key key, Extra extra) {
        Objects.requireNonNull(key);
        this.primaryKey = key;
        this.extra = extra;
    }
}
