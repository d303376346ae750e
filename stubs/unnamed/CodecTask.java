// Stand-in for the media player's codec-thread task; kind 10 runs a wrapped task for an adapter.
package unnamed;

public class CodecTask implements Runnable {
    public final Runnable task;

    public CodecTask(Object owner, int kind, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
