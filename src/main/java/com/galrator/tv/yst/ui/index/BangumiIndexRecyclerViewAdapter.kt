/*
 * Base adapter for index lists: once attached, it selects the first-focus position without
 * scrolling. By default it binds nothing and reports zero items.
 */
package com.galrator.tv.yst.ui.index

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter

abstract class BangumiIndexRecyclerViewAdapter<VH : RecyclerView.ViewHolder> : FocusRecyclerViewAdapter<VH>() {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        ViewUtils.selectRvByPositionWithoutScroll(recyclerView, getFirstFocusPosition(), 200)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
    }

    /**
     * With zero items, nothing is shown until a subclass overrides this count.
     */
    override fun getItemCount(): Int = 0
}
