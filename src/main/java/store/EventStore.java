/*
 * Keeps events in SQLite, grouped by transport context. persist looks up or inserts the context
 * row, then writes the event and one metadata row for each map entry; loadEvents reads a context's
 * events back in id order. Every write goes through inTransaction, which commits only when the
 * function returns normally, and runGuarded uses the same path for outside critical sections.
 * Contexts are matched on backend name, priority ordinal and Base64 extras, so lookup and insert
 * must encode these values identically.
 */
package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.metrics.DropReason;
import app.persistence.StoreFunction;
import app.routing.TransportTarget;
import app.sync.GuardedTask;
import app.transport.store.DroppedEventsWriter;
import model.EventRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * SQLite store of events waiting to be sent, their transport contexts and the dropped-event
 * counters. It is also the guard whose critical sections run in one transaction.
 */
public final class EventStore extends SQLiteOpenHelper {
    /**
     * Read in onCreate to seed the single global state row.
     */
    public final Clock clock;
    public final StoreConfig config;

    public EventStore(Context context, String name, Clock clock, StoreConfig config) {
        // Schema version 1 with the default cursor factory; onCreate runs only when the database
        // file is first created.
        super(context, name, null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables link only through plain integer columns: events.context_id holds a
        // transport_contexts._id, and event_metadata.event_id holds an events._id.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER,"
                + " next_request_ms INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, transport_name TEXT,"
                + " timestamp_ms INTEGER, payload BLOB)");
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER, name TEXT, value TEXT)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        // Seeds the one state row, so the last metrics upload reads as the time the store was
        // created.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{clock.getTime()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Runs the function on the database in one transaction and returns its result. */
    public Object inTransaction(StoreFunction function) {
        SQLiteDatabase db = getDatabase();
        // If function throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every change; the exception propagates. A call made inside an open transaction on the
        // same thread nests in it.
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs the task as one critical section: a transaction that commits only if it returns. */
    public Object runGuarded(GuardedTask task) {
        // The task gets no database; anything it writes through this store on the same thread
        // joins this transaction.
        return inTransaction(db -> task.execute());
    }

    /** Hands the cursor to the function and closes it afterwards. */
    public static Object readCursor(Cursor cursor, StoreFunction function) {
        // The cursor is closed even when the function throws.
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The row id of the context, or null when it has none. */
    public static Long findContextId(SQLiteDatabase db, TransportTarget ctx) {
        ArrayList<String> args = new ArrayList<>();
        args.add(ctx.backendName);
        // Priority is compared as an enum ordinal, so reordering that enum would change which
        // stored rows match.
        args.add(String.valueOf(ctx.priority.ordinal()));
        StringBuilder where = new StringBuilder("backend_name = ? AND priority = ? AND extras ");
        // In SQL, "= NULL" never matches, so absent extras need IS NULL. persist leaves the column
        // unset in the same case.
        if (ctx.extras == null) {
            where.append("IS NULL");
        } else {
            where.append("= ?");
            // Uses the same Base64 flags as persist, because the stored text is compared exactly;
            // DEFAULT also adds line breaks.
            args.add(Base64.encodeToString(ctx.extras, Base64.DEFAULT));
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, where.toString(),
                args.toArray(new String[0]), null, null, null);
        // Only the first match is read; an empty result gives null.
        return (Long) readCursor(cursor, c -> ((Cursor) c).moveToNext() ? ((Cursor) c).getLong(0) : null);
    }

    /** Adds the count to the dropped events of the log source for the reason. */
    public void recordDropped(long count, DropReason reason, String logSource) {
        inTransaction(new DroppedEventsWriter(count, logSource, reason));
    }

    /** Stores the event under its context, adding the context when it is new; gives the event id. */
    public long persist(TransportTarget ctx, EventRecord event) {
        // The context lookup, the context insert, the event and its metadata all commit together
        // or not at all.
        return (Long) inTransaction(obj -> {
            SQLiteDatabase db = (SQLiteDatabase) obj;
            Long contextId = findContextId(db, ctx);
            // First event of a new context: the row gets exactly the fields that findContextId
            // matches on.
            if (contextId == null) {
                ContentValues values = new ContentValues();
                values.put("backend_name", ctx.backendName);
                values.put("priority", ctx.priority.ordinal());
                if (ctx.extras != null) {
                    values.put("extras", Base64.encodeToString(ctx.extras, Base64.DEFAULT));
                }
                contextId = db.insert("transport_contexts", null, values);
            }
            ContentValues values = new ContentValues();
            values.put("context_id", contextId);
            values.put("transport_name", event.transportName);
            values.put("timestamp_ms", event.eventMillis);
            values.put("payload", event.payload);
            // The new row id links the metadata rows and is the value returned.
            long eventId = db.insert("events", null, values);
            // One row per metadata entry; an empty map writes none.
            for (Map.Entry<String, String> entry : event.metadata.entrySet()) {
                ContentValues meta = new ContentValues();
                meta.put("event_id", eventId);
                meta.put("name", entry.getKey());
                meta.put("value", entry.getValue());
                db.insert("event_metadata", null, meta);
            }
            return eventId;
        });
    }

    /** Up to limit events of the context, oldest first, without their metadata. */
    public List<StoredEvent> loadEvents(SQLiteDatabase db, TransportTarget ctx, int limit) {
        List<StoredEvent> events = new ArrayList<>();
        Long contextId = findContextId(db, ctx);
        // An unknown context has no events, so the empty list is returned without a second query.
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "payload"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, "_id", String.valueOf(limit));
        readCursor(cursor, c -> {
            Cursor rows = (Cursor) c;
            while (rows.moveToNext()) {
                // Column indexes follow the projection above; metadata stays empty here.
                EventRecord event = new EventRecord(rows.getString(1), rows.getLong(2), rows.getBlob(3), new HashMap<>());
                events.add(new StoredEvent(rows.getLong(0), ctx, event));
            }
            return null;
        });
        return events;
    }

    /** The ids as an SQL list, for example "(1,2,3)". */
    public static String toIdList(Iterable<?> ids) {
        // Each element appears in its string form, and an empty iterable gives "()".
        StringBuilder list = new StringBuilder("(");
        Iterator<?> iterator = ids.iterator();
        while (iterator.hasNext()) {
            list.append(iterator.next());
            if (iterator.hasNext()) {
                list.append(',');
            }
        }
        return list.append(')').toString();
    }
}
