/*
 * Serializable value holder whose bind returns a Mapping for a given Scope.
 */
package unnamed;

import java.io.Serializable;

public abstract class Mapping implements Serializable {
    public abstract Mapping bind(Scope scope);

    public abstract Object getValue();
}
