/*
 * Pairs a request's module with its transaction id; both are final, and the id may be null.
 */
package app.blemodule;

/** A request to module, answered under transactionId. */
public final class BleRequest {
    public final BleModule module;
    public final String transactionId;

    public BleRequest(BleModule module, String transactionId) {
        this.module = module;
        this.transactionId = transactionId;
    }
}
