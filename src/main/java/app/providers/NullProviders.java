/*
 * Holds the shared empty ValueProvider placeholder; the class can't be instantiated.
 */
package app.providers;

import app.inject.ValueProvider;

public final class NullProviders {
    /** The provider of a DeferredProvider that has no value yet. */
    public static final ValueProvider empty = new ValueProvider() {
    };

    private NullProviders() {
    }
}
