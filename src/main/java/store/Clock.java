/*
 * EventStore reads this once, when it creates its tables, to seed the last metrics-upload time.
 */
package store;

/** Source of the current time, in milliseconds, for the event store and the uploader. */
public interface Clock {
    long getTime();
}
