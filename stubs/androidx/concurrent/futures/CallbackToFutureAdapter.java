// Stand-in for androidx.concurrent's CallbackToFutureAdapter (outside code, not served): called members only.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer);
    }

    /** Completes the future of a resolver once. */
    public static final class Completer<T> {
    }
}
