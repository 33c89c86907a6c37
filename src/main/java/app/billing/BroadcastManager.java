/*
 * One mutable listener slot; setting it replaces any earlier listener.
 */
package app.billing;

/** Holds the listener purchase updates go to (a PurchasesListener, or null). */
public final class BroadcastManager {
    public Object listener;
}
