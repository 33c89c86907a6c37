/*
 * Holds the two stores, the clock and the scheduler an upload run uses, all fixed at construction;
 * nothing here runs an upload itself.
 */
package app.transport.store;

import store.Clock;
import store.EventStore;

/** What an upload run works with: the event store, the metrics store, the clock and the scheduler. */
public final class Uploader {
    public final EventStore eventStore;
    /**
     * Has the same EventStore type as eventStore, so the two stores are told apart only by which
     * field holds them.
     */
    public final EventStore metricsStore;
    public final Clock clock;
    public final WorkScheduler scheduler;

    public Uploader(EventStore eventStore, EventStore metricsStore, Clock clock, WorkScheduler scheduler) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
        this.clock = clock;
        this.scheduler = scheduler;
    }
}
