// Stand-in for the media player's small posted tasks; kind 26 finishes a codec flush on the callback thread.
package unnamed;

public class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26:
                ((CodecCallback) target).onFlushed();
                return;
            default:
                ((Runnable) target).run();
        }
    }
}
