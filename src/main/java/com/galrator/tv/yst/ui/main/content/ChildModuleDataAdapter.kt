/*
 * Adapter for a horizontal row of MainRecommendV3.Data cards within one module. Each card is
 * created at a fixed size and bound through bindSubContentHorizontalVHNew. A click is forwarded to
 * the nested listener together with the owning module. When a card gains focus, its parent
 * RecyclerView scrolls so that the card sits centered. The item count follows mList, and is zero
 * when mList is null.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentHorizontalVH
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentHorizontalVHNew
import com.galrator.tv.yst.widget.scrollToPositionCenter
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.getTAG
import com.vallevan.lib.util.res2Dimension
import tv.danmaku.android.log.BLog

class ChildModuleDataAdapter constructor(
    private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
    val module: MainRecommendV3? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binding and the item count read this list directly, so a replacement list shows only after
     * the adapter is notified.
     */
    var mList: List<MainRecommendV3.Data>? = ArrayList()

    /**
     * Card width and height in pixels, read once per adapter and applied to every new holder.
     */
    val dimen573 = TvUtils.getDimensionPixelSize(DimenRes5.px_573)
    val dimen314 = TvUtils.getDimensionPixelSize(DimenRes5.px_314)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Stores the position in the view's tag so the attach and detach logs can report it.
        viewHolder.itemView.tag = position
        if (viewHolder is SubContentHorizontalVH) {
            bindSubContentHorizontalVHNew(viewHolder,mList?.get(position), position)
            // The click lambda captures the position at bind time; the last argument passed on is
            // always -1.
            viewHolder.itemView.setOnClickListener {
                BLog.d("child module adapter", "on click")
                mListener?.onItemChildClick(viewHolder.itemView, mList?.get(position), position, module, -1)
            }
            // Keep the focused item centered; the last item just scrolls the list further right
            viewHolder.itemView.setOnFocusChangeListener { view, hasFocus ->

                val listSize =itemCount-1
                if (!hasFocus) return@setOnFocusChangeListener
                // This runs only on focus gain.
                if(position == listSize){
                    // The cast yields null unless the card is a direct child of a RecyclerView; in
                    // that case nothing scrolls.
                    val recyclerView = view?.parent as? RecyclerView
                    recyclerView?.scrollBy(500,0)
                }else{
                    val recyclerView = view?.parent as? RecyclerView
                    recyclerView?.let {
                        BLog.d(it.getTAG(), "scroll to center")
                        it.scrollToPositionCenter(position)
                    }
                }
            }
            val layoutParmas = viewHolder.itemView.layoutParams as? RecyclerView.LayoutParams
            layoutParmas?.run {
                // Every card except the last gets a px_18 right gap. For example, with 3 items,
                // positions 0 and 1 get the gap and position 2 gets 0.
                rightMargin = if (position != itemCount - 1) res2Dimension(DimenRes5.px_18) else 0
                leftMargin = 0
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type gets the same holder type, resized to the fixed card dimensions.
        val vh = SubContentHorizontalVH.create(parent, true)
        vh.itemView.updateLayoutParams {
            width = dimen573
            height = dimen314
        }
        return vh
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Adds a listener that logs the stored position and removes itself on detach, so listeners do
     * not pile up on the view across attach cycles.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View) {
                BLog.d("ChildModuleAdapter", "on item attach position = ${holder.itemView.tag}")
            }

            override fun onViewDetachedFromWindow(v: View) {
                BLog.d("setItemViewCacheSize", "on item detach position = ${holder.itemView.tag}")
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }

}
