package app.player;

/** A renderer failed while handling output. */
public final class RenderException extends Exception {
}
