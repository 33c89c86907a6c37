/*
 * Only stores its three parts, all final, so each coordinator serves one connection and one
 * sign-in client; scopes is a raw Set, so its element types go unchecked.
 */
package app.apimanager;

import app.apiconnection.ClientConnection;
import app.signin.SignInClient;

import java.util.Set;

/** Signs a client in, then hands its account and scopes to callbacks. */
public final class SignInCoordinator {
    public final ClientConnection callbacks;
    public final SignInClient signInClient;
    public final Set scopes;

    public SignInCoordinator(ClientConnection callbacks, SignInClient signInClient, Set scopes) {
        this.callbacks = callbacks;
        this.signInClient = signInClient;
        this.scopes = scopes;
    }
}
