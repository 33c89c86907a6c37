/*
 * The callback is final, so a module answers all its requests through one callback.
 */
package app.blemodule;

import app.blecallbacks.BleResultCallback;

/** The BLE module; callback answers its requests. */
public final class BleModule {
    public final BleResultCallback callback;

    public BleModule(BleResultCallback callback) {
        this.callback = callback;
    }
}
