// Stand-in for a serial task queue, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class TaskQueue {
}
