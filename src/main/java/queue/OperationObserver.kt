/*
 * Routes a finished operation's outcome back to its queue entry and frees the queue's semaphore.
 */
package queue

import app.channel.TaskRunnable
import audio.VoicePlayer

/**
 * Kind 0: observes an entry's operation run by a TaskRunnable of kind 2 (first: the entry, second:
 * the semaphore); the outcome goes to the entry's emitter and the semaphore is released, so the
 * queue takes the next entry.
 */
class OperationObserver(@JvmField val task: TaskRunnable, @JvmField val kind: Int) {
    /**
     * The finally releases the semaphore even if the emitter throws, so the queue still moves on;
     * the emitter's exception still propagates.
     */
    fun onSuccess(value: Any?) {
        try {
            (task.first as QueueEntry).emitter.onSuccess(value)
        } finally {
            (task.second as VoicePlayer).release()
        }
    }

    /**
     * Same order as onSuccess: report first, then release.
     */
    fun onError(error: Throwable) {
        try {
            (task.first as QueueEntry).emitter.onError(error)
        } finally {
            (task.second as VoicePlayer).release()
        }
    }
}
