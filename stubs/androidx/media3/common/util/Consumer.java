// Stand-in for media3's Consumer (outside code, not served): called members only.
package androidx.media3.common.util;

public interface Consumer<T> {
    void accept(T value);
}
