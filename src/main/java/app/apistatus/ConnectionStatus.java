/*
 * Wraps one error code; equals isn't overridden, so two statuses with the same code are unequal.
 */
package app.apistatus;

/** A connection outcome; errorCode 0 is success. */
public final class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionStatus{errorCode=" + errorCode + "}";
    }
}
