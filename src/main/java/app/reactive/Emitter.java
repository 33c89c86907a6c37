/*
 * Single-method sink receiving each EmitterEvent passed to it.
 */
package app.reactive;

public interface Emitter {
    void emit(EmitterEvent event);
}
