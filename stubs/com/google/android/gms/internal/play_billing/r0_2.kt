// Stand-in for the shrunk copy of Kotlin's result helpers (throwOnFailure) the billing library carries (outside code, not served): called members only.
package com.google.android.gms.internal.play_billing

object r0_2 {
    /** Throws the exception of a failed result value; any other value passes. */
    @JvmStatic
    fun b(value: Any?) {
        if (value is Result<*>) value.getOrThrow()
    }
}
