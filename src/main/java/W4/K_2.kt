package W4

/** A node of [heap.IndexedHeap] ordered by its time [a]; `b` is its slot in the heap, -1 when detached. */
class K_2(@JvmField val a: Long) : Comparable<K_2> {
    @JvmField var b: Int = -1
    @JvmField var c: L_2? = null

    /** Records the heap that holds this node, or null once removed. */
    fun d(heap: L_2?) {
        c = heap
    }

    override fun compareTo(other: K_2): Int = a.compareTo(other.a)
}
