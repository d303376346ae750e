package unnamed;

import kotlin.jvm.internal.ClassReference;

/**
 * A class reference (kotlin's KClass for a Java class) under the name its callers use; the work is
 * done by kotlin's ClassReference. The String form names a platform class that may be absent:
 * jClass is then null and nothing is an instance of it.
 */
public final class ClassRef {
    public final Class jClass;
    public final String name;

    public ClassRef(Class jClass) {
        this.jClass = jClass;
        this.name = jClass.getName();
    }

    public ClassRef(String name) {
        Class found;
        try {
            found = Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            found = null;
        }
        this.jClass = found;
        this.name = name;
    }

    public final boolean isInstance(Object value) {
        return this.jClass != null && new ClassReference(this.jClass).isInstance(value);
    }

    public final String getSimpleName() {
        if (this.jClass == null) {
            return this.name.substring(this.name.lastIndexOf('.') + 1);
        }
        return new ClassReference(this.jClass).getSimpleName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassRef && this.name.equals(((ClassRef) other).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
