// Stand-in for the BLE adapter library's device (outside code, not served): called members only.
package com.polidea.multiplatformbleadapter

/** A device by [a] (its address) and [b] (its name); `c` is its MTU once known. */
class n_2(@JvmField val a: String, @JvmField val b: String?) {
    @JvmField var c: Int? = null
}
