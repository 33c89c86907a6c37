/*
 * Starts with NullProviders.empty as its delegate. Because the field is volatile, a delegate
 * assigned later on another thread is seen by readers.
 */
package app.providers;

import app.inject.ValueProvider;

/** A provider whose real delegate is given later, once; pendingHandler waits for it. */
public final class DeferredProvider {
    public volatile ValueProvider delegate = NullProviders.empty;
    public ProviderHandler pendingHandler;

    public DeferredProvider(ProviderHandler pendingHandler) {
        this.pendingHandler = pendingHandler;
    }
}
