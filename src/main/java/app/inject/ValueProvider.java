package app.inject;

/** A provider of a value, handed to a DeferredProvider once. */
public interface ValueProvider {
}
