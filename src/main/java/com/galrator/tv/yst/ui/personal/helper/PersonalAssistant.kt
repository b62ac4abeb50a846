package com.galrator.tv.yst.ui.personal.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils

/**
 * Layout pieces of the "My" page lists: the history row and the settings grid.
 */
class PersonalAssistant {

    /**
     * Six settings per row; MainMyFragment's Up key moves six positions back within the grid.
     */
    fun settingLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(FoundationAlias.getFapp(), SETTING_SPAN_COUNT)

    /**
     * Every history card after the first one gets a gap on its left.
     */
    fun historyItemDecoration(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        private val gap = TvUtils.getDimensionPixelSize(R.dimen.px_36)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = if (parent.getChildAdapterPosition(view) > 0) gap else 0
        }
    }

    /**
     * Settings after the first column get a gap on their left, rows after the first one on top.
     */
    fun settingItemDecoration(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        private val gap = TvUtils.getDimensionPixelSize(R.dimen.px_36)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            outRect.left = if (position % SETTING_SPAN_COUNT > 0) gap else 0
            outRect.top = if (position >= SETTING_SPAN_COUNT) gap else 0
        }
    }

    companion object {
        private const val SETTING_SPAN_COUNT = 6
    }
}
