/*
 * Receives a failed connect's status; callers here pass a null exception.
 */
package app.apimanager;

import app.apistatus.ConnectionStatus;

/** The manager's connection to one API. */
public interface ApiConnection {
    void onConnectionFailed(ConnectionStatus status, Exception exception);
}
