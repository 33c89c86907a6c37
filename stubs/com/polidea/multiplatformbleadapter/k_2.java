// Stand-in for the BLE adapter library's characteristic (outside code, not served): called members only.
package com.polidea.multiplatformbleadapter;

/** A characteristic: its id, UUID and last value. */
public class k_2 {
    public int id;
    public String uuid;
    public byte[] value;
}
