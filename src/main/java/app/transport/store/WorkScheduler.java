/*
 * A one-method interface taking the target, the attempt number and a force flag.
 */
package app.transport.store;

import app.routing.TransportTarget;

/** Schedules an upload attempt for a context. */
public interface WorkScheduler {
    void schedule(TransportTarget target, int attempt, boolean force);
}
