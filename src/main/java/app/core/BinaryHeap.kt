/*
 * A binary min-heap whose nodes track their own position: while inside, a node's heap points here
 * and its i holds its array index, so remove can find it without scanning. add appends and sifts
 * up, removeAt moves the last element into the gap and sifts it either way, and poll removes index
 * 0.
 */
package app.core

/**
 * 二叉堆的实现
 */
open class BinaryHeap<T> where T : HeapNode, T : Comparable<T>  {
    private var nodes: Array<T?>? = null
    @Volatile
    var size = 0
        private set

    @Suppress("UNCHECKED_CAST")
    private fun ensureCapacity(): Array<T?> =
            nodes?.let { old ->
                if (size >= old.size) {
                    // Doubles when full: with 4 slots and size 4 the array grows to 8; the first
                    // allocation holds 4.
                    old.copyOf(size * 2).apply { nodes = this }
                } else old
            } ?: (arrayOfNulls<HeapNode>(4) as Array<T?>).apply { nodes = this }

    private fun siftDown(index:Int) {
        var i = index
        var c = i*2 + 1
        while (c < size){
            val a = nodes!!
            val r = c + 1
            if (r < size && a[r]!! < a[c]!!) {
                c = r
            }
            if (a[i]!! > a[c]!!) {
                swap(i, c)
                i = c
                c = i*2 + 1
            } else break
        }
    }

    private fun siftUp(index:Int) {
        var i = index
        while (i > 0) {
            val a = nodes!!
            val p = (i-1)/2
            if (a[p]!! > a[i]!!) {
                swap(i, p)
                i = p
            } else break
        }
    }

    private fun swap(i:Int, j:Int) {
        val a = nodes!!
        val t = a[i]!!
        a[i] = a[j]
        a[j] = t
        // Both nodes get their i rewritten on every swap, so the index stays correct after any
        // sift.
        t.i = j
        a[i]!!.i = i
    }

    fun add(node:T) {
        node.heap = this
        val a = ensureCapacity()
        val c = size++
        a[c] = node
        node.i = c
        siftUp(c)
    }

    fun peek() = synchronized(this) { first() }

    fun remove(node:T):Boolean = synchronized(this) {
        if (node.heap == null) {
            false
        } else {
            removeAt(node.i)
            true
        }
    }

    fun removeAt(index:Int):T {
        val a = nodes!!
        size -= 1
        var r = index
        if (r < size) {
            swap(r, size)
            val pi = (r-1)/2
            // The moved last element may be smaller than the parent of the vacated slot, so it
            // goes up instead of down.
            if (r > 0 && (a[r]!! < a[pi]!!)) {
                swap(r, pi)
                r = pi
                siftUp(r)
            } else siftDown(r)
        }
        // The removed node now sits at index size; detaching it (heap null, i -1) makes a later
        // remove return false.
        val t = a[size]!!
        t.heap = null
        t.i = -1
        a[size] = null
        return t
    }

    fun poll() = synchronized(this) {
        if (size > 0) removeAt(0) else null
    }

    fun first() = nodes?.get(0)

    val isEmpty:Boolean
        get() = size == 0
}
