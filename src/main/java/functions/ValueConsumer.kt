/*
 * A single-method consumer of one nullable value, usable as a lambda.
 */
package functions

fun interface ValueConsumer {
    fun accept(object1: Any?)
}
