package app.core

import android.os.Parcelable
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode

object SapNodeStore {

// Per-node storage of a Parcelable and a DynamicContext attached to a SapNode.

private val parcelableStore: NodeProperty = createNodeProperty()
/**
 * Kept separate from parcelableStore, so a node's context and parcelable are stored independently.
 */
private val contextStore: NodeProperty = createNodeProperty()

/**
 * Both stores are private to this file and are written only with the matching type through the
 * functions below, so these casts match what was stored.
 */
private fun loadContext(node: SapNode?): DynamicContext? {
    return contextStore.get(node) as DynamicContext?
}

private fun loadParcelable(node: SapNode?): Parcelable? {
    return parcelableStore.get(node) as Parcelable?
}

private fun saveContext(node: SapNode?, context: DynamicContext?) {
    contextStore.set(node, context)
}

private fun saveParcelable(node: SapNode?, parcelable: Parcelable?) {
    parcelableStore.set(node, parcelable)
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
