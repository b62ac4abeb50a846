/*
 * Shows recommendation items as cover-and-title cards, followed by one footer card whenever the
 * list is non-empty. The listener receives clicks: a card sends its position and item, and the
 * footer sends -1 and null. The listener also supplies the selected position, which decides the
 * cover overlay when a card is bound. Exposure is reported once per non-OGV item through the
 * item's own showReport flag, and once per adapter for the footer.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bl.DimenRes
import bl.DrawableRes
import bl.IdRes
import bl.LayoutRes
import com.bilibili.lib.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils

class Individuation2Adapter(private val items: List<MainIndividuation.Item>, private val listener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Cover size in pixels, passed with each URL to ImageUrlHelper.forPx.
     */
    private val coverWidth = TvUtils.getDimensionPixelSize(DimenRes.px_408)
    private val coverHeight = TvUtils.getDimensionPixelSize(DimenRes.px_230)
    /**
     * Keeps the footer exposure report to one per adapter instance, even though the footer is
     * rebound as it scrolls back into view.
     */
    private var footerExposed = false

    interface ItemClickListener {
        fun onItemClick(position: Int, data: MainIndividuation.Item?)
        fun getSelectedPosition(): Int
    }
    override fun getItemCount(): Int {
        // Adds one footer slot only when there are items: 5 items give 6 positions, and 0 items
        // give 0.
        return if(items.size > 0) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the footer slot at index items.size gets type 2; onCreateViewHolder turns 2 into a
        // footer and any other type into a card.
        return if(position >= items.size) 2 else 3
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if(viewHolder is Individuation2VH) {
            val data = items[position]
            // apply returns its receiver, so title is the string and the image load is a side
            // effect. OGV items take seasonTitle and epCover from pgcInfo; if epCover is null, no
            // image is requested for this bind.
            val title = if(data.isOgv()) {
                data.pgcInfo?.seasonTitle.apply {
                    data.pgcInfo?.epCover?.let {
                        ImageLoader.getInstance().load(ImageUrlHelper.forPx(it, coverWidth, coverHeight), viewHolder.cover)
                    }
                }
            } else {
                data.title.apply {
                    ImageLoader.getInstance().load(ImageUrlHelper.forPx(data.cover, coverWidth, coverHeight), viewHolder.cover)
                }
            }
            viewHolder.tvTitle.text = title
            viewHolder.itemView.apply {
                // The item goes into the view tag so the card's click handler can pass it back
                // without looking up the list.
                tag = data
                setTag(IdRes.position, position)
                // The overlay reflects the selection at bind time, so a new selection appears only
                // after the affected positions are rebound.
                if(listener.getSelectedPosition() == position) {
                    viewHolder.cover.hierarchy.H(context.resources.getDrawable(DrawableRes.shape_rectangle_with_8corner_black_50))
                } else {
                    viewHolder.cover.hierarchy.H(null)
                }
            }
            // The flag is kept on the item itself, so rebinding the same item does not report it
            // again; OGV items are not reported here.
            if (!data.showReport && !data.isOgv()) { // 曝光上报
                data.showReport = true
                ReportHelper.reportExposure("ott-platform.ott-recommend.ott-recommend.0.show", mapOf(
                    "ugc_id" to data.aid.toString(),
                    "recommend_style" to "1"
                ))
            }
        } else if (viewHolder is RefreshFooter2){
            if (!footerExposed) {
                footerExposed = true
                ReportHelper.reportExposure("ott-platform.ott-recommend.ott-recommend.0.show", mapOf(
                    "ugc_id" to "2", // 底部，固定埋点
                    "recommend_style" to "1"
                ))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 2) {
            RefreshFooter2(LayoutInflater.from(parent.context)
                .inflate(LayoutRes.recyclerview_item_individuation2_footer, parent, false), listener)
        } else {
            Individuation2VH(LayoutInflater.from(parent.context)
                .inflate(LayoutRes.recyclerview_item_individuation2, parent, false), listener)
        }
    }

    class Individuation2VH(item: View, listener: ItemClickListener) : RecyclerView.ViewHolder(item){
        val tvTitle = item.findViewById<TextView>(IdRes.tv_title)
        val cover = item.findViewById<SimpleDraweeView>(IdRes.cover)
        init {
            // Clicks read the item from the view tag; a tag that is neither null nor an Item skips
            // the callback.
            item.setOnClickListener {
                val data = it.tag
                if(data == null || data is MainIndividuation.Item) {
                    listener.onItemClick(adapterPosition, data as MainIndividuation.Item?)
                }
            }
        }
    }

    class RefreshFooter2(item: View, listener: ItemClickListener) : RecyclerView.ViewHolder(item){
        init {
            if(item.resources != null) {
                val res = item.resources!!
                val ep70px = res.getDimensionPixelOffset(DimenRes.px_70)

                val dr = res.getDrawable(DrawableRes.btn_refresh2)
                // setCompoundDrawables draws with the drawable's own bounds, so they are set first
                // to a px_70 square.
                dr.setBounds(0, 0, ep70px, ep70px)
                item.findViewById<TextView>(IdRes.tv_title).setCompoundDrawables(null, dr, null, null)
            }
            // The footer reports -1 with null data, which the listener can tell apart from a card
            // click.
            item.setOnClickListener {
                listener.onItemClick(-1, null)
            }
        }
    }
}
