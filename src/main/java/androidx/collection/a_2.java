package androidx.collection;

import android.util.Log;

/**
 * Shared helpers called from many places by a short name.
 */
public final class a_2 {

    /** Logs text followed by code at debug level under tag. */
    public static void r(int code, String text, String tag) {
        Log.d(tag, text + code);
    }

    /** The failure for a value no branch expects. */
    public static IllegalStateException e(Object value) {
        return new IllegalStateException("Unexpected value: " + value);
    }
}
