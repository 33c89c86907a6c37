package app.failures;

/**
 * Marks futures whose failure can be read straight from their stored value.
 */
public interface FailureAccess {
}
