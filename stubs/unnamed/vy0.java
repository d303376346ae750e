// Stand-in for the Flutter message codec under its shrunk name (the webview plugin's pigeon codec).
package unnamed;

public interface vy0 extends ChannelCodec {
}
