/*
 * The model type and options start null and are set directly by the code that builds the event;
 * kind is fixed at construction.
 */
package app.logevents;

import app.mlsupport.ModelOptions;
import app.mlsupport.ModelType;

/** The fields of one logged model event. */
public final class LogEventBuilder {
    public final int kind;
    public ModelType modelType;
    public ModelOptions modelOptions;

    public LogEventBuilder(int kind) {
        this.kind = kind;
    }
}
