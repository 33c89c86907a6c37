// Stand-in for the camera library's RingBuffer (outside code, not served): called members only.
package androidx.camera.core.internal.utils;

public interface RingBuffer {
    interface OnRemoveCallback<T> {
        void onRemove(T value);
    }
}
