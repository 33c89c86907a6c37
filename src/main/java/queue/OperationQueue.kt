package queue

import app.channel.TaskRunnable
import operations.Operation
import scheduling.WorkScheduler
import java.util.concurrent.PriorityBlockingQueue

/** A device's operation queue: one thread runs the queued operations one at a time, in order. */
class OperationQueue(private val macAddress: String) {
    @Volatile
    @JvmField
    var running = true

    @JvmField
    val entries = Entries()

    /** What the entries still queued when the queue stops fail with. */
    @JvmField
    var closeReason: Throwable? = null

    private var thread: Thread? = null

    /** Starts the queue's thread; operations run on scheduler. */
    fun start(scheduler: WorkScheduler) {
        thread = Thread(TaskRunnable(this, scheduler, macAddress, 1), "operation-queue").also { it.start() }
    }

    fun queue(operation: Operation, emitter: QueueEntry.Emitter) {
        entries.queue.add(QueueEntry(operation, emitter))
    }

    /** Stops the queue: what is left fails with reason. */
    @Synchronized
    fun terminate(reason: Throwable) {
        closeReason = reason
        running = false
        thread?.interrupt()
    }

    class Entries {
        @JvmField
        val queue = PriorityBlockingQueue<QueueEntry>()
    }
}
