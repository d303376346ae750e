// Stand-in for a serial task queue, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.util.ArrayDeque;

public final class TaskQueue {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
}
