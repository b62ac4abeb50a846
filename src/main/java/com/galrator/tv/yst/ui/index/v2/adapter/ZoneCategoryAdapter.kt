/*
 * MultiTypeAdapter whose item ids are positions, with an optional Int callback held for callers.
 */
package com.galrator.tv.yst.ui.index.v2.adapter

import com.drakeet.multitype.MultiTypeAdapter

class ZoneCategoryAdapter : MultiTypeAdapter() {
    internal var listener: ((Int) -> Unit)? = null

    override fun getItemId(position: Int): Long {
        // The id follows the position, so it changes whenever an item moves.
        return position.toLong()
    }

    fun getListener(): ((Int) -> Unit)? = listener

    fun setListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }
}
