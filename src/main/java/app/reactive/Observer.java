/*
 * Callback interface whose single method receives an error.
 */
package app.reactive;

public interface Observer {
    void onError(Throwable error);
}
