package app.tasks;

/**
 * A ListenableTask of this package, whose stored value may be read directly.
 */
public abstract class TrustedTask extends ListenableTask {
}
