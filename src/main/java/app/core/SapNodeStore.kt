/*
 * Attaches an optional Parcelable and an optional DynamicContext to a SapNode through two
 * node2Prop delegates. The public getters and setters forward to private helpers that skip null
 * nodes, so reading a null node gives null and storing on one does nothing.
 */
package app.core

import android.os.Parcelable
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode

object SapNodeStore {

// Per-node storage of a Parcelable and a DynamicContext attached to a SapNode.

private val parcelableStore: TagDelegate<SapNode, Parcelable?> = node2Prop()
/**
 * Kept apart from parcelableStore, so the two values of one node are set and read independently.
 */
private val contextStore: TagDelegate<SapNode, DynamicContext?> = node2Prop()

private fun loadContext(node: SapNode?): DynamicContext? {
    return node?.let { contextStore[it] }
}

private fun loadParcelable(node: SapNode?): Parcelable? {
    return node?.let { parcelableStore[it] }
}

private fun saveContext(node: SapNode?, context: DynamicContext?) {
    node?.let { contextStore[it] = context }
}

private fun saveParcelable(node: SapNode?, parcelable: Parcelable?) {
    node?.let { parcelableStore[it] = parcelable }
}

fun contextOf(node: SapNode?): DynamicContext? = loadContext(node)

fun parcelableOf(node: SapNode?): Parcelable? = loadParcelable(node)

fun storeContext(node: SapNode?, context: DynamicContext?) {
    saveContext(node, context)
}

fun storeParcelable(node: SapNode?, parcelable: Parcelable?) {
    saveParcelable(node, parcelable)
}
}
