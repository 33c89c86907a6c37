// Stand-in for androidx.core's InputContentInfoCompat (outside code, not served): called members only.
package androidx.core.view.inputmethod;

public final class InputContentInfoCompat {
}
