/*
 * Indexes node layouts by node_id into a LongSparseArray. If two layouts share an id, the later
 * one wins, because put overwrites.
 */
@file:JvmName("DyEngineLayoutUtils")

package app.core

import androidx.collection.LongSparseArray
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineNodeLayout

fun Array<DyEngineNodeLayout>.indexById(): LongSparseArray<DyEngineNodeLayout> {
    val nodes = LongSparseArray<DyEngineNodeLayout>()
    for (item in this) {
        nodes.put(item.node_id, item)
    }
    return nodes
}
