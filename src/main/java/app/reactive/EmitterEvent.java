package app.reactive;

/** One event an emitter passes on. */
public final class EmitterEvent {
}
