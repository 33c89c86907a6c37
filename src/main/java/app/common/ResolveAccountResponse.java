/*
 * Carries a resolve outcome and the accessor's binder, both final and set once; that binder is
 * what AccountAccessorProxy wraps.
 */
package app.common;

import android.os.IBinder;

import app.apistatus.ConnectionStatus;

/** The outcome of resolving the account, and the binder of its accessor. */
public final class ResolveAccountResponse {
    public final ConnectionStatus status;
    public final IBinder accessorBinder;

    public ResolveAccountResponse(ConnectionStatus status, IBinder accessorBinder) {
        this.status = status;
        this.accessorBinder = accessorBinder;
    }
}
