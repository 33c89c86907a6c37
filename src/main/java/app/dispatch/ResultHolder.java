/*
 * Holds one final value; kind is not stored.
 */
package app.dispatch;

/** Holds a value for the consumer kind names. */
public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value, int kind) {
        this.value = value;
    }
}
