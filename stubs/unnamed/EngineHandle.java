// Stand-in for the ads SDK's web engine handle: there is no engine to release.
package unnamed;

public class EngineHandle {
    public void release() {
    }
}
