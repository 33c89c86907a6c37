/*
 * A single-method test of one nullable value, usable as a lambda.
 */
package functions

fun interface ValuePredicate {
    fun test(object1: Any?): Boolean
}
