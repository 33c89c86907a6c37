package heap

import W4.K_2
import W4.L_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class IndexedHeapTest {
    private fun check(heap: IndexedHeap, size: Int) {
        val items = heap.items!!
        for (i in 0 until size) {
            assertEquals(i, items[i]!!.b)
            if (i > 0) assertTrue(items[(i - 1) / 2]!!.a <= items[i]!!.a)
        }
        assertNull(items.getOrNull(size))
    }

    @Test
    fun keepsOrderAndIndexes() {
        val heap = L_2()
        val nodes = listOf(50L, 30L, 80L, 10L, 70L, 20L).map { K_2(it) }
        nodes.forEach { heap.add(it) }
        check(heap, 6)
        assertEquals(10L, heap.items!![0]!!.a)
        assertEquals(heap, nodes[0].c)

        val removed = heap.removeAt(0)
        assertEquals(10L, removed.a)
        assertEquals(-1, removed.b)
        assertNull(removed.c)
        check(heap, 5)
        assertEquals(20L, heap.items!![0]!!.a)

        // Removing a middle node fills its slot from the end and sifts it.
        val middle = heap.items!![1]!!
        heap.removeAt(middle.b)
        assertEquals(-1, middle.b)
        check(heap, 4)
    }
}
