/*
 * Holds one Emitter reference, fixed when constructed.
 */
package app.reactive;

public final class EmitterHolder {
    public final Emitter emitter;

    public EmitterHolder(Emitter emitter) {
        this.emitter = emitter;
    }
}
