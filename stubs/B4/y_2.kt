// Stand-in for the shrunk Kotlin standard library's MapsKt (outside code as shrunk): called members only.
package B4

object y_2 {
    /** mapOf: the pairs in order, a later key replacing an earlier one. */
    @JvmStatic
    fun <K, V> d(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
