package app.common;

import android.os.IBinder;

/** An AccountAccessor reached through a binder under descriptor. */
public final class AccountAccessorProxy implements AccountAccessor {
    public final IBinder binder;
    public final String descriptor;
    public final int kind;

    public AccountAccessorProxy(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
