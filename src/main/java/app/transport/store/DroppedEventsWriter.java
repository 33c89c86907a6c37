/*
 * Holds a long count and two untyped objects so one class can serve four unrelated callbacks, and
 * the callback that runs decides what the two objects must be. As a store function, it adds a
 * dropped-event count to the log_event_dropped row for a log source and drop reason, inserting
 * that row when it is absent. As a guarded task, it stores a next call time for a transport
 * target, equal to the uploader's clock plus the count. The resolver and listener-event paths pass
 * the same three fields on to external calls.
 */
package app.transport.store;

import app.tasks.ListenableFuture;

import app.pigeon.PigeonChannelHandler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.concurrent.ScheduledExecutorService;

import app.metrics.DropReason;
import store.EventStore;
import app.persistence.NextCallTimeWriter;
import app.persistence.StoreFunction;
import app.routing.TransportTarget;
import app.sync.GuardedTask;

public final class DroppedEventsWriter implements GuardedTask, StoreFunction, CallbackToFutureAdapter.Resolver, ListenerSet.Event {

    /**
     * Holds a log source String in apply, a ListenableFuture in attachCompleter, an Uploader in
     * execute and an event time in invoke; each method casts it to the type it needs.
     */
    public final Object logSource;
    /**
     * Holds a DropReason in apply, a ScheduledExecutorService in attachCompleter and a
     * TransportTarget in execute; invoke passes it on uncast.
     */
    public final Object reason;
    /**
     * In apply this is the number added to the stored count; in execute it is added to the current
     * clock reading.
     */
    public final long droppedCount;

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        String[] args = {(String) this.logSource, Integer.toString(((DropReason) this.reason).getNumber())};
        Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        // The PigeonChannelHandler reader turns the cursor into a Boolean, which this method
        // treats as whether the source and reason pair already has a row.
        boolean exists = ((Boolean) EventStore.readCursor(cursor, new PigeonChannelHandler(7))).booleanValue();
        long count = this.droppedCount;
        // Checking before writing gives a pair its row on the first report and raises it on later
        // ones: reporting 3 drops and then 2 leaves events_dropped_count at 5.
        if (!exists) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", (String) this.logSource);
            contentValues.put("reason", Integer.valueOf(((DropReason) this.reason).getNumber()));
            contentValues.put("events_dropped_count", Long.valueOf(count));
            database.insert("log_event_dropped", null, contentValues);
            return null;
        }
        // The count is joined into the SQL text as a number, while the source and the reason
        // number are bound as arguments.
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?", new String[]{(String) this.logSource, Integer.toString(((DropReason) this.reason).getNumber())});
        return null;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ListenableFuture listenableFuture = (ListenableFuture) this.logSource;
        return Futures.d(listenableFuture, (ScheduledExecutorService) this.reason, this.droppedCount, completer);
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.logSource;
        // For example, a clock reading of 1_000 plus a droppedCount of 500 stores 1_500 as the
        // target's next call time.
        long nextCallTime = uploader.clock.getTime() + this.droppedCount;
        EventStore eventStore = uploader.eventStore;
        TransportTarget target = (TransportTarget) this.reason;
        eventStore.getClass();
        eventStore.inTransaction(new NextCallTimeWriter(nextCallTime, target));
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        long count = this.droppedCount;
        DefaultAnalyticsCollector.u((AnalyticsListener.EventTime) this.logSource, this.reason, count, (AnalyticsListener) obj);
    }

    public DroppedEventsWriter(long count, Object logSource, Object reason) {
        this.logSource = logSource;
        this.reason = reason;
        this.droppedCount = count;
    }
}
