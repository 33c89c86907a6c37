/*
 * Builder collects elements, and build snapshots them into a new ArrayList, so later add calls
 * don't change lists already built.
 */
package immutable

/** A [FrozenCollection] built element by element. */
class FrozenList private constructor(items: List<Any?>) : FrozenCollection(items) {
    class Builder {
        private val items = ArrayList<Any?>()

        fun add(element: Any?): Builder {
            items.add(element)
            return this
        }

        fun build(): FrozenCollection = FrozenList(ArrayList(items))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
