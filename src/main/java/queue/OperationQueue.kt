/*
 * Holds the run flag, the priority queue of entries and the reason that leftover entries fail
 * with.
 */
package queue

import java.util.concurrent.PriorityBlockingQueue

/** A device's operation queue: TaskRunnable kind 1 runs its entries one at a time, in order, while it is running. */
class OperationQueue {
    /**
     * Volatile, so a stop set on one thread is seen by the thread running the entries.
     */
    @Volatile
    @JvmField
    var running = true

    @JvmField
    val entries = Entries()

    /** What the entries still queued when the queue stops fail with. */
    @JvmField
    var closeReason: Throwable? = null

    class Entries {
        @JvmField
        val queue = PriorityBlockingQueue<QueueEntry>()
    }
}
