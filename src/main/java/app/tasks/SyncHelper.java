package app.tasks;

/**
 * A task that an OwnableRunnable stands for while its thread blocks.
 */
public interface SyncHelper {
}
