/*
 * Wraps an IBinder as an AccountAccessor; asBinder returns that same binder, and descriptor and
 * kind are not stored.
 */
package app.common;

import android.os.IBinder;

/** An AccountAccessor reached through a binder under descriptor. */
public final class AccountAccessorProxy implements AccountAccessor {
    public final IBinder binder;

    public AccountAccessorProxy(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
