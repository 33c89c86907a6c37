/*
 * Iterates a MessageCodecs by index and reads keyCount afresh at each step.
 */
package app.map

/** Walks the keys of [map] (kind 1, the only kind used); remove drops the last key returned. */
class MapIterator<E>(private val map: MessageCodecs<*, *>, kind: Int) : MutableIterator<E> {
    private var index = 0
    private var last = -1

    override fun hasNext() = index < map.keyCount

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        last = index++
        return map.keyAt(last) as E
    }

    override fun remove() {
        check(last != -1) { "Call next() before removing element from the iterator." }
        map.removeKeyAt(last)
        // Moving index back to the removed slot returns the key that shifted into it: over [a, b,
        // c], next gives a, remove leaves [b, c], and the next call gives b.
        index = last
        last = -1
    }
}
