/*
 * Lazily creates and caches the java.util.logging Logger named after ListenableTask, using
 * double-checked locking on a volatile field so concurrent callers share one instance.
 */
package app.tasks;

import java.util.logging.Logger;

public final class LoggerHolder {
    public final String loggerName = ListenableTask.class.getName();
    public volatile Logger logger;

    public final Logger get() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        synchronized (this) {
            Logger logger2 = this.logger;
            if (logger2 != null) {
                return logger2;
            }
            Logger logger3 = Logger.getLogger(this.loggerName);
            this.logger = logger3;
            return logger3;
        }
    }
}
