/*
 * Only copyOf can create one, and it copies its input, so later changes to the source never show;
 * elements may be null.
 */
package lists

/** An unmodifiable copy of a list. */
class ReadOnlyList private constructor(private val items: List<Any?>) : AbstractList<Any?>() {
    override val size: Int get() = items.size

    override fun get(index: Int): Any? = items[index]

    companion object {
        @JvmStatic
        fun copyOf(items: Collection<Any?>): ReadOnlyList = ReadOnlyList(ArrayList(items))
    }
}
