/*
 * build copies the items, so later add calls leave earlier results unchanged; nulls are kept.
 */
package lists

/** Collects items, then gives them as a ReadOnlyList. */
class ListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): ListBuilder {
        items.add(item)
        return this
    }

    fun build(): ReadOnlyList = ReadOnlyList.copyOf(items)
}
