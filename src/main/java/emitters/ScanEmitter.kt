/*
 * A single-method callback, usable as a lambda, that takes one s_2 value.
 */
package emitters

import com.polidea.multiplatformbleadapter.s_2

/** Receives each scan result. */
fun interface ScanEmitter {
    fun emit(result: s_2)
}
