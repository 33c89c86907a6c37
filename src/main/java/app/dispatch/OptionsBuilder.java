/*
 * A single mutable options slot, null until set.
 */
package app.dispatch;

public final class OptionsBuilder {
    public Object options;
}
