// Stand-in for the BLE adapter library's module (outside code, not served): called members only.
package com.polidea.multiplatformbleadapter

/** `c_2` maps each discovered device's address to its device; `a` is the module's error converter. */
class j_2 {
    @JvmField val c_2 = HashMap<String, n_2>()
    @JvmField var a: Any? = null
}
