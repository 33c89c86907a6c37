// Stand-in for Material Components's BottomSheetDragHandleView (outside code, not served): called members only.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class BottomSheetDragHandleView {
    public boolean expanded;

    /** The accessibility action: expands a collapsed sheet and collapses an expanded one. */
    public static boolean a(BottomSheetDragHandleView handle, View view, AccessibilityViewCommand.CommandArguments arguments) {
        handle.expanded = !handle.expanded;
        return true;
    }
}
