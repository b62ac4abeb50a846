/*
 * Extension helpers that change a MultiTypeAdapter's item list in place and send the matching
 * RecyclerView notifications. Each mutator acts only when items is a MutableList. add and addOne
 * fall back to set when the list is empty.
 */
package com.galrator.tv.yst.widget.itembinder.utils

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter

/**
 * Calls clear first, which reports the old rows as removed, then appends data and reports a full
 * data-set change.
 */
fun MultiTypeAdapter.set(data: List<Any>) {
    clear()
    if (items is MutableList<*>) {
        (items as MutableList<Any>).addAll(data)
        notifyDataSetChanged()
    }
}

fun MultiTypeAdapter.add(data: List<Any>) {
    if (items != null && items.isNotEmpty()) {
        if (items is MutableList<*>) {
            val oldSize = items.size
            (items as MutableList<Any>).addAll(data)
            // Reports only the appended range: with 5 old items and 3 new ones this is
            // notifyItemRangeInserted(5, 3).
            notifyItemRangeInserted(oldSize, items.size - oldSize)
        }
    } else {
        set(data)
    }
}

fun MultiTypeAdapter.addOne(data: Any) {
    if (items != null && items.isNotEmpty()) {
        if (items is MutableList<*>) {
            val oldSize = items.size
            (items as MutableList<Any>).add(data)
            notifyItemRangeInserted(oldSize, items.size - oldSize)
        }
    } else {
        set(mutableListOf<Any>().also {
            it.add(data)
        })
    }
}

fun MultiTypeAdapter.removeItem(position: Int) {
    if (position >= 0 && items is MutableList<*>) {
        (items as MutableList<Any?>).also {
            it.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}

fun MultiTypeAdapter.clear() {
    if (items is MutableList<*>) {
        // The size is read before clearing so the removed range covers positions 0 until oldSize.
        val oldSize = items.size
        (items as MutableList<Any>).clear()
        notifyItemRangeRemoved(0, oldSize)
    }
}

fun MultiTypeAdapter.refresh() {
    if (items is MutableList<*>) {
        notifyDataSetChanged()
    }
}

fun RecyclerView.removeAllDecoration() {
    // Remove from the end so the remaining indices stay valid
    for (i in itemDecorationCount - 1 downTo 0) {
        removeItemDecorationAt(i)
    }
}
