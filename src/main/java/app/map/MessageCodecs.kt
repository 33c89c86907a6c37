/*
 * Keeps keys in an ArrayList, so lookups compare by equals in a linear scan. Every change goes
 * through checkIsMutable, so after build any add, remove or clear throws
 * UnsupportedOperationException.
 */
package app.map

/**
 * An insertion-ordered map's keys, filled while being built and read-only once [build] ran; a key's
 * index is its slot.
 */
class MessageCodecs<K, V> {
    private val keys = ArrayList<K>()
    var isBuilt = false
        private set

    val keyCount: Int get() = keys.size

    fun checkIsMutable() {
        if (isBuilt) throw UnsupportedOperationException()
    }

    /** Adds [key] and returns its new index, or -(index + 1) when it is already there. */
    fun addKey(key: K): Int {
        checkIsMutable()
        val index = keys.indexOf(key)
        // A duplicate is reported as -(index + 1), so a key at index 0 still gives a negative -1;
        // the caller gets the index back as -result - 1.
        if (index >= 0) return -(index + 1)
        keys.add(key)
        return keys.size - 1
    }

    fun findKey(key: K): Int = keys.indexOf(key)

    fun removeKeyAt(index: Int) {
        checkIsMutable()
        keys.removeAt(index)
    }

    fun containsKey(key: K) = findKey(key) >= 0
    fun isEmpty() = keys.isEmpty()
    fun keyAt(index: Int): K = keys[index]

    fun clear() {
        checkIsMutable()
        keys.clear()
    }

    fun build(): MessageCodecs<K, V> {
        checkIsMutable()
        isBuilt = true
        return this
    }

    companion object {
        /**
         * EMPTY is already built, so any change to it throws.
         */
        @JvmField
        val EMPTY = MessageCodecs<Nothing, Nothing>().build()
    }
}
