/*
 * Ties one client to its API key and its manager, so that a failed connect reaches the manager's
 * connection for that same key; connected, accountAccessor and scopes are plain mutable fields for
 * other code to set.
 */
package app.apiconnection;

import app.apimanager.ApiConnection;
import app.apimanager.ApiManager;
import app.apistatus.ConnectionStatus;

/** A client's connection state inside the manager. */
public final class ClientConnection {
    public final Object manager;
    public final Object apiKey;
    public final Object client;
    public boolean connected;
    public Object accountAccessor;
    public Object scopes;

    public ClientConnection(Object manager, Object apiKey, Object client) {
        this.manager = manager;
        this.apiKey = apiKey;
        this.client = client;
    }

    /** Tells the manager's connection for this key that connecting failed. */
    public void reportFailure(ConnectionStatus status) {
        // manager is stored as Object and cast here, so it must be an ApiManager or this throws
        // ClassCastException; a key with no connection is skipped.
        ApiConnection connection = ((ApiManager) manager).connections.get(apiKey);
        if (connection != null) {
            connection.onConnectionFailed(status, null);
        }
    }
}
