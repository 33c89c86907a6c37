/*
 * Clients say whether sign-in is needed, receive an account accessor with its scopes, and
 * disconnect with a reason.
 */
package app.clients;

import app.common.AccountAccessor;

import java.util.Set;

/** A client of a remote API. */
public interface ApiClient {
    boolean requiresSignIn();

    void getRemoteService(AccountAccessor accessor, Set scopes);

    Set getScopes();

    void disconnect(String reason);
}
