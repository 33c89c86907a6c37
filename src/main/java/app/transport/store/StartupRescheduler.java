/*
 * Holds the event store and work scheduler a start-up rescheduling pass needs; both are fixed at
 * construction and public.
 */
package app.transport.store;

import store.EventStore;

/** Reschedules, at start-up, every context that still holds events. */
public final class StartupRescheduler {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public StartupRescheduler(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
