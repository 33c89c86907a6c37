/*
 * Keeps nodes in an array-backed binary min-heap: slot 0 holds the smallest node by the nodes' own
 * ordering, and the children of slot i sit at 2i+1 and 2i+2. `add` appends and sifts up,
 * `removeAt` moves the last node into the hole and sifts it up or down, and `swap` updates both
 * nodes' `index` so a node can be removed by its index. The size lives in a volatile field
 * accessed through an atomic field updater, and the methods take no lock themselves.
 */
package heap

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/** Binary min-heap of [HeapNode] nodes; each node keeps its current array index in `index`. */
open class IndexedHeap {
    @Volatile
    private var _size = 0
    var items: Array<HeapNode?>? = null

    fun add(node: HeapNode) {
        node.setHeap(this)
        var arr = items
        // The first add allocates 4 slots; after that the array doubles when full, e.g. 4 to 8 to
        // 16, with new slots null.
        if (arr == null) {
            arr = arrayOfNulls(4)
            items = arr
        } else if (sizeUpdater.get(this) >= arr.size) {
            arr = arr.copyOf(sizeUpdater.get(this) * 2)
            items = arr
        }

        val index = sizeUpdater.get(this)
        sizeUpdater.set(this, index + 1)
        arr!![index] = node

        // The index is recorded before sifting so that every swap keeps index equal to the node's
        // slot.
        node.index = index
        siftUp(index)
    }

    fun removeAt(index: Int): HeapNode {
        items!!.also { arr ->
            var i = index
            // The size is decremented first so it now names the last occupied slot; e.g. with size
            // 5, removeAt(1) swaps slots 1 and 4.
            sizeUpdater.set(this, sizeUpdater.get(this) - 1)

            // When the removed slot is already the last one, nothing moves and the node is just
            // detached.
            if (i < sizeUpdater.get(this)) {
                swap(i, sizeUpdater.get(this))

                var complete = false
                // A moved-in node smaller than its parent only needs sifting up; otherwise it is
                // sifted down.
                if (i > 0) {
                    val item = arr[i]!!
                    val parent = arr[(i - 1) / 2]!!
                    if (item < parent) {
                        swap(i, (i - 1) / 2)
                        siftUp((i - 1) / 2)
                        complete = true
                    }
                }

                if (!complete) {
                    var child = i * 2 + 1
                    while (child < sizeUpdater.get(this)) {
                        // The right child is used only if it lies inside the size and is smaller
                        // than the left.
                        val newChild = if (child + 1 < sizeUpdater.get(this) && arr!![child + 1]!! < arr[child]!!) {
                            child + 1
                        } else {
                            child
                        }

                        // Sifting down stops once the node is no larger than its smaller child.
                        if (arr!![i]!! > arr[newChild]!!) {
                            swap(i, newChild)
                            i = newChild
                        } else {
                            break
                        }

                        child = i * 2 + 1
                    }
                }
            }

            // The detached node gets index -1 and its slot is cleared.
            return arr[sizeUpdater.get(this)]!!.also {
                // The node returned is the one first at `index`, since the swap moved it into the
                // last slot.
                it.setHeap(null)
                it.index = -1
                arr[sizeUpdater.get(this)] = null
            }
        }
    }

    fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            // The parent of slot i is (i - 1) / 2, e.g. slot 5 has parent 2 and slot 1 has parent
            // 0.
            val parent = items!![(i - 1) / 2]!!
            val item = items!![i]!!
            if (parent > item) {
                swap(i, (i - 1) / 2)
                i = (i - 1) / 2
            } else {
                break
            }
        }
    }

    fun swap(i: Int, j: Int) {
        items!!.also { arr ->
            val val1 = arr[j]!!
            val val2 = arr[i]!!
            arr[i] = val1
            arr[j] = val2

            // Both nodes get their new indices so index always matches the array.
            val1.index = i
            val2.index = j
        }
    }

    companion object {
        /**
         * The updater binds to the field by the name "_size", so renaming the field breaks class
         * initialization.
         */
        @Suppress("UNCHECKED_CAST")
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(
            IndexedHeap::class.java,
            "_size"
        ) as AtomicIntegerFieldUpdater<IndexedHeap>
    }
}
