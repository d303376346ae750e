// Stand-in for the Xray core's gomobile interface libXray.DialerController (native library not served here).
package libXray;

/**
 * Called by the core for every socket it dials, so the app can protect it from its own tunnel.
 */
public interface DialerController {
    boolean protectFd(long fd);
}
