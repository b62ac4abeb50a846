package app.core

/**
 * An element of a [BinaryHeap]: the heap that holds it (null once removed) and its slot in the heap's array (-1 then).
 */
interface HeapNode {
    var heap: BinaryHeap<*>?
    var i: Int
}
