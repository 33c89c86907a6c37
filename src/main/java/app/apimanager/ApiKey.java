package app.apimanager;

/** Names one API in the manager's connections. */
public final class ApiKey {
}
