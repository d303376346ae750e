// Stand-in for the data-transport Transformer (event to bytes). Not the first-commit Transformer.java (CompositeHandler to DisplayModel), another class of the same name, which stays out of the build.
package unnamed;

public interface PayloadTransformer {
}
