/*
 * Builds an IllegalStateException for a value that no case handles; its message ends with the
 * value's text, so a null value reads "null".
 */
package androidx.collection;

/**
 * Shared helpers called from many places by a short name.
 */
public final class a_2 {

    /** The failure for a value no branch expects. */
    public static IllegalStateException e(Object value) {
        return new IllegalStateException("Unexpected value: " + value);
    }
}
