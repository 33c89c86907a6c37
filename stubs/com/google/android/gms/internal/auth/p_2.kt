// Stand-in for the shrunk copy of Kotlin's lazy() an auth library carries (outside code, not served): called members only.
package com.google.android.gms.internal.auth

object p_2 {
    @JvmStatic
    fun <T> a(initializer: () -> T): Lazy<T> = lazy(initializer)
}
