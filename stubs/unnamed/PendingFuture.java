// Stand-in for a listenable future (Guava ListenableFuture), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface PendingFuture extends ListenableFuture<Object> {
}
