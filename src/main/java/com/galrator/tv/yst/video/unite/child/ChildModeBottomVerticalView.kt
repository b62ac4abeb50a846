/*
 * Sets bottom spacing between list items, with a larger gap after the last one, and passes a focus
 * flag to the first item when it is a PROJHorizontalModelView.
 */
package com.galrator.tv.yst.video.unite.child

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.unite.ui.PROJHorizontalModelView

open class ChildModeBottomVerticalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomVerticalView(context, attrs) {

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the item whose adapter position equals itemCount - 1 gets the larger gap,
                // e.g. position 9 of 10; the layout manager must already be set, or the !! throws.
                if (parent.getChildAdapterPosition(view) == getLayoutManager()!!.itemCount - 1) {
                    // last item
                    outRect.bottom = TvUtils.getDimensionPixelSize(DimenRes6.px_240)
                } else {
                    outRect.bottom = TvUtils.getDimensionPixelSize(DimenRes6.px_20)
                }
            }
        }
    }

    /**
     * Passes the flag to the first item when it is a PROJHorizontalModelView.
     */
    fun setFirstModuleFocus(hasFocus: Boolean) {
        // If item 0 is not laid out, findViewByPosition gives null, so nothing happens.
        getLayoutManager()!!.findViewByPosition(0).takeIf { it is PROJHorizontalModelView }?.apply {
            (this as PROJHorizontalModelView).setActive(hasFocus)
        }

    }
}
