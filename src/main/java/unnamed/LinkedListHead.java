package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListHead;

/** kotlinx.coroutines' lock-free list head under the name ActiveSentinel extends. */
public abstract class LinkedListHead extends LockFreeLinkedListHead {
}
