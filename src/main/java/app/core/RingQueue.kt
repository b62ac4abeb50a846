package app.core

public open class RingQueue<T : Any> {
    /**
     * Capacity starts at 16 and only ever doubles, so it stays a power of two, which the index
     * masks rely on.
     */
    private var elements: Array<T?> = arrayOfNulls<Any>(16) as Array<T?>

    private var head = 0

    private var tail = 0

    private fun grow() {
        val oldElements = elements
        val oldCapacity = oldElements.size
        // copy elements from head to end of old array to the beginning of new array
        elements = oldElements.copyInto(
            arrayOfNulls<Any?>(oldCapacity shl 1) as Array<T?>,
            destinationOffset = 0,
            startIndex = head,
            endIndex = oldElements.size
        )
        // copy elements from beginning of old array (up until head) to the new array, right after the elements copied above
        oldElements.copyInto(
            elements,
            destinationOffset = oldElements.size - head,
            startIndex = 0,
            endIndex = head
        )
        // Elements now sit in order from 0, and tail is the first free slot. So head == tail means
        // empty again.
        head = 0
        tail = oldCapacity
    }

    public fun enqueue(element: T) {
        elements[tail] = element
        // Wraps around: with 16 slots, tail 15 becomes 0.
        tail = (tail + 1) and (elements.size - 1)
        // Check if queue is currently full
        if (tail == head) {
            grow()
        }
    }

    public fun dequeue(): T? {
        val elementsCopy = elements
        val elementIdx = head
        // The queue is empty
        if (elementIdx == tail) {
            return null
        }
        val element = elementsCopy[elementIdx]
        elementsCopy[elementIdx] = null
        head = (elementIdx + 1) and (elementsCopy.size - 1)
        return element as T
    }

    public fun isEmpty(): Boolean = (head == tail)
}
