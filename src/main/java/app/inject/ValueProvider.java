package app.inject;

public interface ValueProvider {
    Object get();
}
