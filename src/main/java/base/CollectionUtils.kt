package base

/** List helpers. */
object CollectionUtils {
    /** The items as a list, in order; nulls are kept. */
    @JvmStatic
    fun listOf(vararg items: Any?): List<Any?> = items.toList()
}
