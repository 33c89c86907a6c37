/*
 * Checks that IndexedHeap keeps a binary min-heap ordered on node time, with each node knowing its
 * own slot and heap, after adds and after removing both the root and a middle node.
 */
package heap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class IndexedHeapTest {
    /**
     * Each node's index must equal its slot, and every parent at (i - 1) / 2 must not be later
     * than its child. The slot just past size must be empty.
     */
    private fun check(heap: IndexedHeap, size: Int) {
        val items = heap.items!!
        for (i in 0 until size) {
            assertEquals(i, items[i]!!.index)
            if (i > 0) assertTrue(items[(i - 1) / 2]!!.time <= items[i]!!.time)
        }
        assertNull(items.getOrNull(size))
    }

    @Test
    fun keepsOrderAndIndexes() {
        val heap = IndexedHeap()
        val nodes = listOf(50L, 30L, 80L, 10L, 70L, 20L).map { HeapNode(it) }
        nodes.forEach { heap.add(it) }
        check(heap, 6)
        assertEquals(10L, heap.items!![0]!!.time)
        assertEquals(heap, nodes[0].heap)

        val removed = heap.removeAt(0)
        assertEquals(10L, removed.time)
        assertEquals(-1, removed.index)
        assertNull(removed.heap)
        check(heap, 5)
        assertEquals(20L, heap.items!![0]!!.time)

        // Removing a middle node fills its slot from the end and sifts it.
        val middle = heap.items!![1]!!
        heap.removeAt(middle.index)
        assertEquals(-1, middle.index)
        check(heap, 4)
    }
}
