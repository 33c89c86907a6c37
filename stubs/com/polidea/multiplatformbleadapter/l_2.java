// Stand-in for the BLE adapter's connection state (outside code, not served): called members only.
package com.polidea.multiplatformbleadapter;

public enum l_2 {
    CONNECTING
}
