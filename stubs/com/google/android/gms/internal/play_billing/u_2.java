// Stand-in for the billing library's logging helper (outside code, not served): called members only.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class u_2 {
    /** Logs a warning under tag. */
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
