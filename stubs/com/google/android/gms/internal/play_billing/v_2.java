// Stand-in for the billing library's shrunk immutable list (outside code, not served): called members only.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;

public final class v_2 extends o_2 {
    /** The empty list. */
    public static final v_2 e = new v_2();

    private v_2() {
        super(Collections.emptyList());
    }
}
