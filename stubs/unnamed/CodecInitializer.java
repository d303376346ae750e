// Stands in for the library handler-factory interface WireCodec implements (createHandler); nothing calls it through the interface.
package unnamed;

public interface CodecInitializer {
}
