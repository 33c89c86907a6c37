/*
 * Runs the operation held by the source and reports the outcome to an OperationObserver, on the
 * chosen scheduler if one was set.
 */
package stream

import com.google.android.gms.internal.auth.o_2
import connection.ConnectionOperation
import audio.VoicePlayer
import queue.OperationObserver
import scheduling.WorkScheduler

/**
 * Kind 4: subscribes on a scheduler. The source is a deferred operation run (o_2 kind 16: b_2 the
 * operation, d the semaphore it runs with).
 */
class SourceWrapper(@JvmField val source: o_2, @JvmField val kind: Int) {
    private var scheduler: WorkScheduler? = null

    /**
     * Returns this same wrapper, so calls chain.
     */
    fun runOn(scheduler: WorkScheduler): SourceWrapper = apply { this.scheduler = scheduler }

    fun subscribe(observer: OperationObserver) {
        // Only exceptions thrown by run reach onError; an exception from onSuccess escapes the
        // Runnable.
        val work = Runnable {
            val result = try {
                (source.b_2 as ConnectionOperation).run(source.d as VoicePlayer)
            } catch (e: Throwable) {
                observer.onError(e)
                return@Runnable
            }
            observer.onSuccess(result)
        }
        // Without runOn, the work runs at once on the subscribing thread.
        scheduler?.schedule(work) ?: work.run()
    }
}
