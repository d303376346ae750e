/*
 * Holds a from class and a to class together with the Converter used between them, all fixed at
 * construction.
 */
package unnamed;

public final class TypePair {
    public final Converter converter;
    public final Class from;
    public final Class to;

    public TypePair(Class from, Class to, Converter converter) {
        this.converter = converter;
        this.from = from;
        this.to = to;
    }
}
