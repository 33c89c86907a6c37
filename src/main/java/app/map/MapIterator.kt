package app.map

/** Walks the keys (kind 1) or the values (any other kind) of [map]; remove drops the last entry returned. */
class MapIterator<E>(private val map: MessageCodecs<*, *>, private val kind: Int) : MutableIterator<E> {
    private var index = 0
    private var last = -1

    override fun hasNext() = index < map.keyCount

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        last = index++
        return (if (kind == 1) map.keyAt(last) else map.valueAt(last)) as E
    }

    override fun remove() {
        check(last != -1) { "Call next() before removing element from the iterator." }
        map.removeKeyAt(last)
        index = last
        last = -1
    }
}
