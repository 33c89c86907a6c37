/*
 * Holds one metrics report as final fields: a time window, one LogSourceMetrics per log source
 * with its dropped counts, a global metrics object and the app namespace. MetricsCursorReader
 * fills the source list and the window through a builder. Lists and maps are kept as the
 * references passed in, not copied.
 */
package app.metrics;

import java.util.List;
import java.util.Map;

/** Dropped-event counters over a time window, per log source. */
public final class ClientMetrics {
    public static final int defaultValue = 0;

    public final TimeWindow timeWindow;
    public final List<LogSourceMetrics> logSourceMetrics;
    public final Object globalMetrics;
    public final String appNamespace;

    public ClientMetrics(TimeWindow timeWindow, List<LogSourceMetrics> logSourceMetrics, Object globalMetrics,
                         String appNamespace) {
        this.timeWindow = timeWindow;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    /**
     * Both bounds are in milliseconds. MetricsCursorReader sets startMs to the stored last upload
     * time, or 0 when no state row exists, and sets endMs to the store clock's current time.
     */
    public static final class TimeWindow {
        public final long startMs;
        public final long endMs;

        public TimeWindow(long startMs, long endMs) {
            this.startMs = startMs;
            this.endMs = endMs;
        }
    }

    /** Dropped counts of one log source, keyed by reason number. */
    public static final class LogSourceMetrics {
        public final String logSource;
        public final Map<Integer, Long> droppedByReason;

        public LogSourceMetrics(String logSource, Map<Integer, Long> droppedByReason) {
            this.logSource = logSource;
            this.droppedByReason = droppedByReason;
        }
    }
}
