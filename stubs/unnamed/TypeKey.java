// Stands in for Firebase components: Qualified, a type with its qualifier annotation.
package unnamed;

import java.util.Objects;

public final class TypeKey {
    public final Class qualifier;
    public final Class type;

    public TypeKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypeKey)) {
            return false;
        }
        TypeKey key = (TypeKey) other;
        return Objects.equals(this.qualifier, key.qualifier) && Objects.equals(this.type, key.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.qualifier, this.type);
    }
}
