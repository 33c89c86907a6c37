/*
 * Declares a single callback that receives an Android PointerIcon to apply.
 */
package app.map2;

import android.view.PointerIcon;

public interface PointerIconSetter {
    void setPointerIcon(PointerIcon pointerIcon);
}
