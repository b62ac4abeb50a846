package app.core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("UNCHECKED_CAST")
abstract class LinkedNode<N : LinkedNode<N>>(prev: N?) {
    // Both fields are looked up by name by the updaters in the companion object.
    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    private val nextOrClosed: Any?
        get() = _next

    /** The next node, or null if there is none or the link is closed. */
    val next: N?
        get() {
            val value = nextOrClosed
            // A closed link reads as no next node, so isTail is also true for a closed node.
            if (value === CLOSED) {
                return null
            }
            return value as N?
        }

    val prev: N?
        get() = _prev as N?

    abstract val isRemoved: Boolean

    val isTail: Boolean
        get() = next == null

    /** Nearest node before this one that is not removed, or null if there is none. */
    private fun aliveNodeLeft(): N? {
        var node: LinkedNode<N>? = prev
        while (node != null && node.isRemoved) {
            node = node._prev as LinkedNode<N>?
        }
        return node as N?
    }

    /** Nearest node after this one that is not removed; a next node must exist. */
    private fun aliveNodeRight(): N {
        // Throws if there is no next node or the link is closed, so remove() must not be called on
        // the tail.
        var node: LinkedNode<N> = next!!
        while (node.isRemoved) {
            node = node.next!!
        }
        return node as N
    }

    /** Unlinks this node by joining its alive neighbours, retrying while they get removed. */
    fun remove() {
        var left: LinkedNode<N>?
        var right: LinkedNode<N>
        // Repeats while a neighbour picked as alive was removed meanwhile, so no alive node is
        // left linked to a removed one.
        do {
            left = aliveNodeLeft()
            right = aliveNodeRight()
            right._prev = left
            if (left != null) {
                left._next = right
            }
        } while (right.isRemoved || left != null && left.isRemoved)
    }

    fun cleanPrev() {
        // This is an ordered write, so other threads may keep seeing the old prev for a while.
        prevUpdater.lazySet(this, null)
    }

    /**
     * Succeeds only while _next is still null, so a node that is already linked or closed never
     * gets another next.
     */
    fun trySetNext(value: N): Boolean = nextUpdater.compareAndSet(this, null, value)

    private companion object {
        /** The value _next holds once the list is closed behind this node. */
        private val CLOSED = Any()
        private val nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "_next")
        private val prevUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "_prev")
    }
}
