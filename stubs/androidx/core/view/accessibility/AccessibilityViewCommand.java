// Stand-in for androidx.core's AccessibilityViewCommand (outside code, not served): called members only.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view, CommandArguments arguments);

    abstract class CommandArguments {
    }
}
