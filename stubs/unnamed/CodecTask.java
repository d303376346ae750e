// Stand-in for the media player's codec-thread task; kind 10 runs a wrapped task for an adapter.
package unnamed;

public class CodecTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Runnable task;

    public CodecTask(Object owner, int kind, Runnable task) {
        this.owner = owner;
        this.kind = kind;
        this.task = task;
    }

    public CodecTask(Runnable task) {
        this(null, 0, task);
    }

    @Override
    public void run() {
        task.run();
    }
}
