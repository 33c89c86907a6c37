/*
 * Searches Throwable's public methods once, on first use, for an addSuppressed that takes exactly
 * one Throwable.
 */
package reflection

import java.lang.reflect.Method

/** Throwable's addSuppressed, looked up once by reflection (null where the platform lacks it). */
object SuppressedMethodCache {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }
}
