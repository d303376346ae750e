// Stands in for the Flutter embedding: BinaryMessenger under the name MediaCodecWrapper and TypedHolder use.
package unnamed;

public interface MessageBus extends BinaryMessenger {
}
