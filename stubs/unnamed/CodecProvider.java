// Stands in for the library clock interface WireCodec implements (elapsedRealtime); nothing calls it through the interface.
package unnamed;

public interface CodecProvider {
}
