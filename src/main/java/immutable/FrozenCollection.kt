/*
 * Reads go straight to the list passed in, and no copy is made here.
 */
package immutable

/** A read-only list fixed when built. */
open class FrozenCollection(private val items: List<Any?>) : AbstractList<Any?>() {
    override val size: Int get() = items.size
    override fun get(index: Int): Any? = items[index]
}
