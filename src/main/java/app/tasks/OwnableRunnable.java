/*
 * A Runnable whose run does nothing; it extends AbstractOwnableSynchronizer to record an owner
 * thread, set through setOwner, and reports the wrapped SyncHelper's text as its own.
 */
package app.tasks;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnableRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final SyncHelper helper;

    public OwnableRunnable(SyncHelper syncHelper) {
        this.helper = syncHelper;
    }

    public static void setOwner(OwnableRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override
    public final String toString() {
        return this.helper.toString();
    }

    @Override
    public final void run() {
    }
}
