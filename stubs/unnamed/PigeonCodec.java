// Stand-in for the Flutter message codec (the webview plugin's pigeon codec).
package unnamed;

public interface PigeonCodec extends ChannelCodec {
}
