// Stand-in for the billing library's shrunk immutable collections holder (outside code, not served): called members only.
package com.google.android.gms.internal.play_billing;

public final class q_2 {
    /** The empty collection. */
    public static final o_2 b = v_2.e;
}
