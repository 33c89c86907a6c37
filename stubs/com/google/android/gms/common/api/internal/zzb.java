// Stand-in for Play services' lifecycle fragment state (outside code, not served): called members only.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** b is the lifecycle stage reached (1 created, 2 started, 3 resumed, 4 stopped); c the saved state. */
public class zzb {
    public int b;
    public Bundle c;
}
