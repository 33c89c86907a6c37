/*
 * Declares two single-method callbacks: one consuming values, one testing them.
 */
package app.rx

/** Takes each emitted value. */
fun interface EventConsumer {
    fun accept(value: Any?)
}

/** Keeps the values it tests true. */
fun interface EventFilter {
    fun test(value: Any?): Boolean
}
