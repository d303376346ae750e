// Stand-in for the media player's rendered-frame listener.
package unnamed;

public interface FrameListener {
}
