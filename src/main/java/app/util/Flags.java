/*
 * Wraps a SparseBooleanArray; keyAt returns the key at a position in the array's ascending key
 * order.
 */
package app.util;

import android.util.SparseBooleanArray;

/** A set of event flags, kept as the keys of a SparseBooleanArray. */
public final class Flags {
    public final SparseBooleanArray bits = new SparseBooleanArray();

    public int keyAt(int index) {
        return bits.keyAt(index);
    }
}
