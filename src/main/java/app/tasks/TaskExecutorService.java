/*
 * Marker interface for ExecutorService implementations such as DelegatingExecutor; it adds no
 * methods.
 */
package app.tasks;

import java.util.concurrent.ExecutorService;

public interface TaskExecutorService extends ExecutorService {
}
