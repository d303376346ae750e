// Stand-in for the Flutter standard message codec under its shrunk name (kind 0 = the default instance).
package unnamed;

public class z8 implements PigeonCodec {
    public z8(int kind) {
    }
}
