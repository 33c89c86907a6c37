package app.apimanager;

import app.apistatus.ConnectionStatus;

/** The manager's connection to one API; lastFailure is the last failed status. */
public class ApiConnection {
    public volatile ConnectionStatus lastFailure;

    public void onConnectionFailed(ConnectionStatus status, Exception exception) {
        lastFailure = status;
    }
}
