// Stand-in for the Flutter standard message codec (kind 0 = the default instance).
package unnamed;

public class StandardMessageCodec implements PigeonCodec {
    public StandardMessageCodec(int kind) {
    }
}
