/*
 * Gives each drop reason a fixed number through getNumber, independent of the constants'
 * declaration order.
 */
package app.metrics;

/** Why events were dropped; the number is what the store records. */
public enum DropReason {
    MESSAGE_TOO_OLD(1),
    INVALID_PAYLOD(5);

    private final int number;

    DropReason(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
