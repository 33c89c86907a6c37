/*
 * Nodes are ordered by time alone, so two nodes with equal times compare as 0. index and heap are
 * public mutable fields that the holding heap code sets.
 */
package heap

/** A node of [IndexedHeap] ordered by its [time]; [index] is its slot in the heap, -1 when detached. */
class HeapNode(@JvmField val time: Long) : Comparable<HeapNode> {
    @JvmField var index: Int = -1
    @JvmField var heap: IndexedHeap? = null

    /** Records the heap that holds this node, or null once removed. */
    fun setHeap(heap: IndexedHeap?) {
        this.heap = heap
    }

    override fun compareTo(other: HeapNode): Int = time.compareTo(other.time)
}
