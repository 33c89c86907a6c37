// Stand-in for the BLE adapter library's characteristic (outside code, not served): called members only.
package com.polidea.multiplatformbleadapter

import android.util.Log

/** A characteristic; `i` is its last value. */
class m_2() {
    @JvmField var i: ByteArray? = null

    /** A copy of [other]. */
    constructor(other: m_2) : this() {
        i = other.i
    }

    /** Logs [action] with the value's size. */
    fun a(action: String, value: ByteArray?) {
        Log.v("BleModule", action + " characteristic: " + (value?.size ?: 0) + " bytes")
    }
}
