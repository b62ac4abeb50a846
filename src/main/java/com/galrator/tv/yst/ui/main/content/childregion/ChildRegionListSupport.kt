package com.galrator.tv.yst.ui.main.content.childregion

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSubZoneTabAdapter
import com.galrator.tv.yst.ui.main.content.viewholder.MultiTailVH
import com.galrator.tv.yst.widget.TailLayout
import kotlin.math.roundToInt

/**
 * Horizontal card list of a child-region row. The row's own list is kept so a focused card is
 * scrolled fully into view inside it rather than pulling the outer page sideways.
 */
class ChildRegionLayoutManager(context: Context, private val rv: RecyclerView) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ): Boolean {
        if (parent !== rv) return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
    }
}

/**
 * The gap between neighbouring cards of a child-region row; the first card keeps the row's start
 * padding only.
 */
class ChildRegionItemDecoration(private val spacing: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacing.roundToInt()
        }
    }
}

/**
 * The tail row at the end of the child-region page; any of its tabs calls onTailActivated (back
 * to the top of the page).
 */
class TailItemBinder(private val onTailActivated: (() -> Unit)?) :
    ItemViewDelegate<OGVSubZoneTabAdapter.TailItem, MultiTailVH>() {

    override fun onBindViewHolder(holder: MultiTailVH, item: OGVSubZoneTabAdapter.TailItem) {
        (holder.itemView as? TailLayout)?.apply {
            setData(null)
            onItemClickListener = object : TailLayout.OnItemClickListener {
                override fun onItemClick(modItems: ModBottom?) {
                    onTailActivated?.invoke()
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): MultiTailVH = MultiTailVH.create(parent)
}
