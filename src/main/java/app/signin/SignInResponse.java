/*
 * Pairs a connection status with the account resolution response. Both are final and set once by
 * the constructor.
 */
package app.signin;

import app.apistatus.ConnectionStatus;
import app.common.ResolveAccountResponse;

public final class SignInResponse {
    public final ConnectionStatus status;
    public final ResolveAccountResponse resolveResponse;

    public SignInResponse(ConnectionStatus status, ResolveAccountResponse resolveResponse) {
        this.status = status;
        this.resolveResponse = resolveResponse;
    }
}
