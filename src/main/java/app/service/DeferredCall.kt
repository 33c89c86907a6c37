/*
 * Persists the event through the scheduler's guard, then schedules the context's upload with the
 * given attempt and false. If persist throws, nothing is scheduled.
 */
package app.service

import app.routing.TransportTarget
import app.sync.GuardedTask
import model.EventRecord
import transport.EventScheduler

/** Critical section of a schedule: persists the event, then schedules its context's upload. */
class DeferredCall(
    val scheduler: EventScheduler,
    val context: TransportTarget,
    val event: EventRecord,
    val attempt: Int
) : GuardedTask {
    override fun execute(): Any? {
        scheduler.guard.persist(context, event)
        scheduler.workScheduler.schedule(context, attempt, false)
        return null
    }
}
