/*
 * onSuccess takes an untyped result; onError also carries the request's transaction id.
 */
package app.blecallbacks;

import app.bleerrors.BleError;

/** Answers one BLE request by its transaction id. */
public interface BleResultCallback {
    void onSuccess(Object result);

    void onError(BleError error, String transactionId);
}
