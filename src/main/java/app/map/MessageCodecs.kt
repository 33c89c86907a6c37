package app.map

/**
 * An insertion-ordered map that is filled while being built and read-only once [build] ran. Keys
 * and values sit in parallel lists; a key's index is its slot.
 */
class MessageCodecs<K, V> {
    private val keys = ArrayList<K>()
    private val values = ArrayList<V?>()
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
        if (index >= 0) return -(index + 1)
        keys.add(key)
        values.add(null)
        return keys.size - 1
    }

    fun findKey(key: K): Int = keys.indexOf(key)

    fun removeKeyAt(index: Int) {
        checkIsMutable()
        keys.removeAt(index)
        values.removeAt(index)
    }

    fun containsKey(key: K) = findKey(key) >= 0
    fun isEmpty() = keys.isEmpty()
    fun keyAt(index: Int): K = keys[index]
    fun valueAt(index: Int): V? = values[index]

    fun clear() {
        checkIsMutable()
        keys.clear()
        values.clear()
    }

    fun build(): MessageCodecs<K, V> {
        checkIsMutable()
        isBuilt = true
        return this
    }

    companion object {
        @JvmField
        val EMPTY = MessageCodecs<Nothing, Nothing>().build()
    }
}
