// Stand-in for the ads SDK's web engine handle: released once.
package unnamed;

public class EngineHandle {
    public volatile boolean released;

    public void release() {
        this.released = true;
    }
}
