/*
 * Answers one of two questions about a transport target against the eventStore of an Uploader,
 * with the kind given at construction choosing which. Kind 0 reports whether any stored event
 * belongs to the target. Every other kind passes a TaggedDispatcher tagged 5 to the store's
 * inTransaction and returns the result as an Iterable.
 */
package app.transport.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dispatch2.TaggedDispatcher;
import store.EventStore;
import app.routing.TransportTarget;
import app.sync.GuardedTask;

public final class ContextEventsCheck implements GuardedTask {

    /**
     * 0 selects the existence check; any other value selects the dispatcher path.
     */
    public final int kind;
    public final Uploader owner;
    public final TransportTarget context;

    public ContextEventsCheck(Uploader uploader, TransportTarget ctx, int kind) {
        this.kind = kind;
        this.owner = uploader;
        this.context = ctx;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0: {
                TransportTarget ctx = this.context;
                EventStore srcStore = this.owner.eventStore;
                SQLiteDatabase db = srcStore.getDatabase();
                db.beginTransaction();
                Boolean result;
                try {
                    Long ctxId = EventStore.findContextId(db, ctx);
                    // A target with no context row has no events pointing at it, so the events
                    // query is skipped and false is returned.
                    if (ctxId == null) {
                        result = Boolean.FALSE;
                    } else {
                        Cursor cursor = srcStore.getDatabase()
                                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{ctxId.toString()});
                        try {
                            // LIMIT 1 leaves at most one row, so moveToNext is true exactly when
                            // one matching event exists.
                            result = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return result;
            }
            default: {
                EventStore store = this.owner.eventStore;
                store.getClass();
                TaggedDispatcher trigger = new TaggedDispatcher(5, store, this.context);
                return (Iterable) store.inTransaction(trigger);
            }
        }
    }
}
