// Stand-in for the BLE adapter library's scan result (outside code, not served): called members only.
package com.polidea.multiplatformbleadapter

/** Device id `a`, name `b`, RSSI `c`, MTU `d` and advertisement data `e`. */
class s_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: Int = 0
    @JvmField var d: Int = 0
    @JvmField var e: Any? = null
}
