/*
 * Pairs an operation with its emitter and hands both, with the semaphore, to a WorkScheduler.
 */
package queue

import app.channel.TaskRunnable
import audio.VoicePlayer
import operations.Operation
import scheduling.WorkScheduler
import java.util.concurrent.atomic.AtomicLong

/** An operation waiting in the queue with whom to tell its outcome; entries run in the order queued. */
class QueueEntry(@JvmField val operation: Operation, @JvmField val emitter: Emitter) : Comparable<QueueEntry> {
    /**
     * Drawn from one counter shared by all entries, so the priority queue returns them first in,
     * first out: entry 5 runs before entry 6.
     */
    private val sequence = SEQUENCE.getAndIncrement()

    override fun compareTo(other: QueueEntry): Int = sequence.compareTo(other.sequence)

    /** Runs the operation on the scheduler; its outcome goes to the emitter. */
    fun run(semaphore: VoicePlayer, scheduler: WorkScheduler) {
        // The TaskRunnable of kind 2 carries this entry, the semaphore and the scheduler.
        scheduler.schedule(TaskRunnable(this, semaphore, scheduler, 2))
    }

    interface Emitter {
        fun onSuccess(value: Any?)
        fun onError(error: Throwable)
    }

    private companion object {
        val SEQUENCE = AtomicLong()
    }
}
