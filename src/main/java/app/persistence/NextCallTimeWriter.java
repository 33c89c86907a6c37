/*
 * Writes a backend's next allowed request time into transport_contexts as an upsert, run against
 * the store's database.
 */
package app.persistence;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.routing.TransportTarget;

/** Sets when the context's backend may next be called, adding the context if it has no row. */
public final class NextCallTimeWriter implements StoreFunction {
    public final long nextCallTime;
    public final TransportTarget target;

    public NextCallTimeWriter(long nextCallTime, TransportTarget target) {
        this.nextCallTime = nextCallTime;
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", nextCallTime);
        // Priority is matched and stored as its enum ordinal, the same form
        // PriorityCodes.fromValue reads back.
        String[] args = {target.backendName, String.valueOf(target.priority.ordinal())};
        // update returns the number of rows changed. Zero means there is no row for this backend
        // and priority, so the key columns are added to the same values and a new row is inserted.
        if (db.update("transport_contexts", values, "backend_name = ? AND priority = ?", args) < 1) {
            values.put("backend_name", target.backendName);
            values.put("priority", target.priority.ordinal());
            db.insert("transport_contexts", null, values);
        }
        return null;
    }
}
