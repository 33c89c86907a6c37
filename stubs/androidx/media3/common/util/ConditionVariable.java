// Stand-in for media3's ConditionVariable (outside code, not served): called members only.
package androidx.media3.common.util;

public final class ConditionVariable {
    private boolean isOpen;

    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }
}
