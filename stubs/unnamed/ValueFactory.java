// Stand-in for a model value copier of the ads SDK: returns a copy of the held value.
package unnamed;

public interface ValueFactory {
    Object copy();
}
