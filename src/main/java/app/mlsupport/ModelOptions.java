/*
 * Takes the builder's options reference once, when it is constructed.
 */
package app.mlsupport;

import app.dispatch.OptionsBuilder;

/** The options a model ran with, as built. */
public final class ModelOptions {
    public final Object options;

    public ModelOptions(OptionsBuilder builder) {
        this.options = builder.options;
    }
}
