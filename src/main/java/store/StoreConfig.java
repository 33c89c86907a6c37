/*
 * Immutable: both limits are fixed at construction and read directly from the public final fields.
 */
package store;

/** Limits of the event store: events loaded per batch and the age after which events are purged. */
public final class StoreConfig {
    public final int loadBatchSize;
    public final long eventCleanupAgeMs;

    public StoreConfig(int loadBatchSize, long eventCleanupAgeMs) {
        this.loadBatchSize = loadBatchSize;
        this.eventCleanupAgeMs = eventCleanupAgeMs;
    }
}
