/*
 * Attaches two extra values to a SapNode from outside its class: a saved RecyclerView state and a
 * DynamicContext. Each public extension property sends its get and set through a private helper
 * into its own file-level store indexed by the node, so the values live outside the node object
 * and each store holds the values for every node.
 */
package app.core

import android.os.Parcelable
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode

/**
 * Each store is indexed by node, so setting recyclerViewState on one node leaves every other node
 * untouched, and the two stores never affect each other.
 */
private val recyclerViewStateStore = createEmptyProperty<Parcelable?>()

private val associatedContextStore = createEmptyProperty<DynamicContext?>()

private fun SapNode.loadAssociatedContext(): DynamicContext? = associatedContextStore[this]

private fun SapNode.loadRecyclerViewState(): Parcelable? {
    return recyclerViewStateStore[this]
}

private fun SapNode.storeAssociatedContext(context: DynamicContext?) {
    associatedContextStore[this] = context
}

private fun SapNode.storeRecyclerViewState(state: Parcelable?) {
    recyclerViewStateStore[this] = state
}

var SapNode.associatedContext: DynamicContext?
    get() = loadAssociatedContext()
    set(value) = storeAssociatedContext(value)

var SapNode.recyclerViewState: Parcelable? get() = loadRecyclerViewState()
    set(value) = storeRecyclerViewState(value)
