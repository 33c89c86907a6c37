/*
 * Pairs a downstream Observer with the Worker it is delivered on, both fixed at construction.
 */
package app.reactive;

/** Delivers to downstream on worker. */
public final class ObserverTask {
    public final Observer downstream;
    public final Worker worker;

    public ObserverTask(Observer downstream, Worker worker) {
        this.downstream = downstream;
        this.worker = worker;
    }
}
