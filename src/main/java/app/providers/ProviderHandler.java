package app.providers;

/** Waits for a DeferredProvider's value. */
public interface ProviderHandler {
}
