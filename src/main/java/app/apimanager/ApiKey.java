package app.apimanager;

/** Names one API in the manager's connections. */
public final class ApiKey {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }
}
