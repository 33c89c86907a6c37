/*
 * The disposed flag is volatile, so a write is visible to other threads.
 */
package app.scheduling;

public final class ScheduledItem {
    public volatile boolean disposed;
}
