/*
 * Presents the keys of a MessageCodecs backing store as a mutable set, forwarding size, lookup,
 * insertion, clearing and removal to it. Bulk operations first call checkIsMutable on the backing
 * store, then fall back to the base set's element-wise defaults. Serialization writes a
 * SerializedCollection in place of this set and is refused while the backing store is still being
 * built.
 */
package app.map

import base.BaseMutableSet
import java.io.NotSerializableException
import java.io.Serializable

/** A serializable key set that wraps [backing]. */
class SerializedKeySet<E>(@JvmField val backing: MessageCodecs<E, *>) : BaseMutableSet<E>(), Serializable {
    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        // Java serialization calls writeReplace, so the stream receives SerializedCollection(this,
        // 1) instead of this set, but only after the backing store reports it is built.
        if (!backing.isBuilt) throw NotSerializableException("The set cannot be serialized while it is being built.")
        return SerializedCollection(this, 1)
    }

    override val size: Int get() = backing.keyCount
    /**
     * Returns true exactly when addKey gives a non-negative result.
     */
    override fun add(element: E) = backing.addKey(element) >= 0
    override fun addAll(elements: Collection<E>) = backing.checkIsMutable().run { super.addAll(elements) }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E) = backing.containsKey(element)
    override fun isEmpty() = backing.isEmpty()
    override fun iterator(): MutableIterator<E> = MapIterator(backing, 1)
    /**
     * Checks mutability, finds the key's index, removes at that index only when it is
     * non-negative, and returns whether it was.
     */
    override fun remove(element: E) = backing.checkIsMutable().run { backing.findKey(element).also { if (it >= 0) backing.removeKeyAt(it) } } >= 0
    override fun removeAll(elements: Collection<E>) = backing.checkIsMutable().run { super.removeAll(elements) }
    override fun retainAll(elements: Collection<E>) = backing.checkIsMutable().run { super.retainAll(elements) }

    companion object {
        @JvmField
        val EMPTY = SerializedKeySet(MessageCodecs.EMPTY)
    }
}
