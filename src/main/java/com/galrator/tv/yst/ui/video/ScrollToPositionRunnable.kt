/*
 * Brings an episode into view with episodes split into pages of 12: position / 12 picks the page
 * in the page grid and position % 12 the item in it, so 27 gives page 2, item 3.
 */
package com.galrator.tv.yst.ui.video

import bl.RecyclerScrollHelper

internal class ScrollToPositionRunnable constructor(
    private val holder: VideoDetailHeadVH,
    private val position: Int,
    private val reveal: Boolean,
) : Runnable {
    override fun run() {
        RecyclerScrollHelper.scrollToIndex(holder.pageGridRecycler, position / 12)
        holder.pageGridRecycler?.scrollToPosition(position / 12)
        holder.pageAdapter?.setLevel(position / 12)
        holder.pageAdapter?.notifyDataSetChanged()
        holder.epLayoutManager?.scrollToPosition(position % 12)
        // Selection waits 200 ms; focus also needs reveal and a focusable player.
        holder.pageRecycler?.postDelayed({
            RecyclerScrollHelper.selectItem(holder.pageRecycler, position % 12, holder.pageAdapter?.getLevel() ?: 0, 12)
            if (holder.getDetailActivity()?.getPlayerDelegate()?.canFocus() == true) {
                if (reveal) {
                    RecyclerScrollHelper.requestItemFocus(holder.pageRecycler, position % 12)
                }
            }
        }, 200)
    }
}
