// Stand-in for the billing library's failure reasons (outside code, not served): called members only.
package com.google.android.gms.internal.play_billing;

public enum i1_2 {
    EXECUTE_ASYNC_TIMEOUT
}
