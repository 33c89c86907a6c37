/*
 * Reads a cursor of dropped-event counts and returns the built ClientMetrics. Rows are grouped in
 * map, one LogSourceMetrics per source is added to builder, and the time window then comes from a
 * second query and the store clock.
 */
package app.readers;

import android.database.Cursor;

import app.builders.MetricsBuilder;
import app.metrics.ClientMetrics;
import app.persistence.StoreFunction;
import store.EventStore;

import java.util.Map;
import java.util.TreeMap;

/**
 * Reads (log_source, reason, events_dropped_count) rows into the map, then builds the metrics:
 * one entry per log source, over the window from the last metrics upload to now.
 */
public final class MetricsCursorReader implements StoreFunction {
    public final EventStore store;
    public final Map<String, Map<Integer, Long>> map;
    public final MetricsBuilder builder;

    public MetricsCursorReader(EventStore store, Map map, MetricsBuilder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            // Rows with the same log source share one TreeMap, so reasons come out in ascending
            // number. A repeated reason for a source keeps the last row's count.
            map.computeIfAbsent(cursor.getString(0), k -> new TreeMap<>()).put(cursor.getInt(1), cursor.getLong(2));
        }
        // Covers every entry in map, including any it held before this cursor was read.
        for (Map.Entry<String, Map<Integer, Long>> entry : map.entrySet()) {
            builder.logSourceMetrics.add(new ClientMetrics.LogSourceMetrics(entry.getKey(), entry.getValue()));
        }
        // The lambda reads the first row's column, or 0 when the query returns no row, so the
        // window then starts at 0.
        long start = (Long) EventStore.readCursor(
                store.getDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
                c -> ((Cursor) c).moveToNext() ? ((Cursor) c).getLong(0) : 0L);
        builder.timeWindow = new ClientMetrics.TimeWindow(start, store.clock.getTime());
        return builder.build();
    }
}
