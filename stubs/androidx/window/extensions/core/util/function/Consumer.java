// Stand-in for the window extensions' Consumer (outside code, not served): called members only.
package androidx.window.extensions.core.util.function;

public interface Consumer<T> {
    void accept(T t);
}
