/*
 * Multi-type TV list adapter that reports each item's position as its stable id and holds the
 * owning fragment only weakly.
 */
package com.galrator.tv.yst.ui.main.content.my.children.adapter

import com.galrator.tv.yst.ui.main.content.my.children.ChildVideoHistoryFavFragment
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TVMultiTypeAdapter

import java.lang.ref.WeakReference

/**
 * 儿童版历史收藏适配器
 * 使用位置作为稳定 id
 */
class ChildSupportStableIdAdapter(
    reference: WeakReference<FirstItemAttachedListener>?,
    val fragmentRef: WeakReference<ChildVideoHistoryFavFragment>,
) :
    TVMultiTypeAdapter(reference) {

    init {
        setHasStableIds(true)
    }

    /**
     * Position-based ids stay stable only while items are not inserted, removed or moved.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
