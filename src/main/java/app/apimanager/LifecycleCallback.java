/*
 * Each method stands for one step of the screen's lifecycle, and onCreate receives the state saved
 * before the screen was recreated.
 */
package app.apimanager;

import android.os.Bundle;

/** Hears the lifecycle of the screen it is attached to. */
public interface LifecycleCallback {
    void onCreate(Bundle saved);

    void onStart();

    void onResume();

    void onStop();
}
