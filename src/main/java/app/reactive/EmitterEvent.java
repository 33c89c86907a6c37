package app.reactive;

/** One event an emitter passes on. */
public final class EmitterEvent {
    public final Object value;

    public EmitterEvent(Object value) {
        this.value = value;
    }
}
