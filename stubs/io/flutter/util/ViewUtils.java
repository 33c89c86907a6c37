// Stand-in for the Flutter embedding's ViewUtils (the host, not served): called members only.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }

    /** The visitor of childHasFocus: whether the view has focus. */
    public static boolean a(View view) {
        return view.hasFocus();
    }

    /** The visitor of hasChildViewOfType: whether the view is of one of the types. */
    public static boolean b(Class<?>[] viewTypes, View view) {
        for (Class<?> type : viewTypes) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
