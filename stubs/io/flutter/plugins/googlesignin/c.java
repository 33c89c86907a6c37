// Stand-in for the google_sign_in plugin's shrunk sign-in delegate (outside code, not served): called members only.
package io.flutter.plugins.googlesignin;

import android.app.Activity;

public class c {
    /** The activity results come back to; null while the app is not in the foreground. */
    public Activity b_2;
    /** The pending operation: method, its three arguments, outcome and message; null when none. */
    public Object[] e_2;

    public void a(String method, Object first, Object second, Object third, f outcome, String message) {
        e_2 = new Object[] {method, first, second, third, outcome, message};
    }
}
