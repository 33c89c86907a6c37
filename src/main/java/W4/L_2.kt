package W4

import heap.IndexedHeap

/** The heap of timed [K_2] nodes. */
class L_2 : IndexedHeap()
