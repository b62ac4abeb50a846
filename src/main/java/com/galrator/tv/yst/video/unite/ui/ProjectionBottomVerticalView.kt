/*
 * A BottomVerticalView whose rows get extra bottom spacing, with a larger gap after the last row.
 * It also controls autoplay and the row at position 0. Its methods act on that row only when it is
 * laid out and is a PROJHorizontalModelView. Otherwise they change nothing.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.galrator.tv.yst.support.TvUtils

open class ProjectionBottomVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BottomVerticalView(context, attrs) {
    fun setAdapterVisible(isVisible: Boolean) {
        // 控制所有View不可见
        bottomListAdapter.autoPlay = isVisible

        // The title change is posted, so it runs after the work already queued on this view.
        // findViewByPosition returns null for a row that is not laid out.
        post { setFirstTitleVisible(this, isVisible) }
    }

    /**
     * setActive writes the shared ChildModeGuard state, so the effect is not limited to this row.
     */
    fun setFirstItemVisible(isVisible: Boolean) {
        (verticalLayoutManager.findViewByPosition(0) as? PROJHorizontalModelView)?.setActive(
            isVisible
        )
    }

    companion object {
        private fun setFirstTitleVisible(host: ProjectionBottomVerticalView, isVisible: Boolean) {
            val listView = host.verticalLayoutManager.findViewByPosition(0)
            (listView as? PROJHorizontalModelView)?.setTitleVisible(isVisible)
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The last adapter position gets px_240 of bottom space and every other row gets
                // px_60. In a five-row list, only position 4 gets the larger gap.
                if (parent.getChildAdapterPosition(view) == verticalLayoutManager.itemCount - 1) {
                    outRect.bottom = TvUtils.getDimensionPixelSize(R.dimen.px_240)
                } else {
                    outRect.bottom = TvUtils.getDimensionPixelSize(R.dimen.px_60)
                }
            }
        }
    }
}
