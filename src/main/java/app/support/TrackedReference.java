/*
 * Registers a phantom reference with queue, so it is enqueued after its referent is collected. get
 * always returns null. It carries the set holding it and a cleanup Runnable.
 */
package app.support;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Tracks an object until it is collected; references is the set it is held in. */
public final class TrackedReference extends PhantomReference<Object> {
    public final Set references;
    public final Runnable cleanup;

    public TrackedReference(Object referent, ReferenceQueue<Object> queue, Set references, Runnable cleanup) {
        super(referent, queue);
        this.references = references;
        this.cleanup = cleanup;
    }
}
