/*
 * Abstract type joining CodecBase's implementation with the Codec interface; it adds no members.
 */
package unnamed;

public abstract class AbstractCodecBase extends CodecBase implements Codec {
}
