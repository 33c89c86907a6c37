// Stand-in for androidx.core's InputConnectionCompat (outside code, not served): called members only.
package androidx.core.view.inputmethod;

import android.os.Bundle;
import android.view.View;

public final class InputConnectionCompat {
    public interface OnCommitContentListener {
        boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle opts);
    }

    /** Hands committed content to the view; no receiver is set on a view here, so none is taken. */
    public static boolean a(View view, InputContentInfoCompat info, int flags, Bundle opts) {
        return false;
    }
}
