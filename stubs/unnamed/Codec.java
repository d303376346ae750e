// Stand-in for the bundled library's codec interface that AbstractCodecBase implements; no member is used.
package unnamed;

public interface Codec {
}
