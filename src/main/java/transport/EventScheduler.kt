/*
 * Bundles the backends registered by name, the EventStore that serves as transaction guard, and
 * the upload scheduler; LOGGER is shared by all instances.
 */
package transport

import app.transport.store.WorkScheduler
import delivery.DefaultBackend
import java.util.logging.Logger
import store.EventStore

/** Hands events to their backend, persists them and schedules their upload. */
class EventScheduler(
    @JvmField val registry: Map<String, DefaultBackend>,
    @JvmField val guard: EventStore,
    @JvmField val workScheduler: WorkScheduler
) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}
