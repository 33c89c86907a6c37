/*
 * Holds a session's id string, set once by the constructor and read through getId.
 */
package app.mlsupport;

/** A detector session; its id tags the events it logs. */
public final class ModelSession {
    private final String id;

    public ModelSession(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
