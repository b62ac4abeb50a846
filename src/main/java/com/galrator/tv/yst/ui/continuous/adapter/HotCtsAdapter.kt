/*
 * Shows autoplay entries as cards of two kinds, choosing the layout from the item itself.
 * getItemViewType maps each position to a type, onCreateViewHolder inflates the matching holder
 * with the shared callback, and onBindViewHolder fills whichever holder class it receives. Binding
 * depends on that pairing: UGC entries always reach HotCtsVH, and every other entry reaches
 * CtsRecVH. The item list comes from BaseCtsAdapter, and each bound card's view tag holds its
 * AutoPlayDisplay.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.support.ImageUrlHelper
import com.vallevan.cts.LayoutIds

class HotCtsAdapter(private val callback: CtsCallback) : BaseCtsAdapter() {

    companion object {
        private val TYPE_COMMON = 2
        private val TYPE_UGC = 1

    }

    /**
     * Anything that is not an AutoPlayDisplay falls back to TYPE_COMMON, so it still gets a
     * CtsRecVH even though binding later skips it.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] !is AutoPlayDisplay) {
            return TYPE_COMMON
        }

        val autoPlayDisplay = items[position] as AutoPlayDisplay
        return if (autoPlayDisplay.isUgc) TYPE_UGC else TYPE_COMMON
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // Non-AutoPlayDisplay items leave the holder untouched, including its tag, so a recycled
        // view keeps its previous contents.
        if (items[position] !is AutoPlayDisplay) {
            return
        }

        //bindView
        val item = items[position] as AutoPlayDisplay

        if (vh is HotCtsVH) {
            TvImageLoader.get().displayImage(ImageUrlHelper.forHorizontalCover(item.cover), vh.coverView)

            // The view count, publish time, label and up name are written only when hot data
            // exists.
            item.hot?.run {
                vh.viewCountView.text = this.archive_view
                vh.pubTimeView.text = this.pub_data
                val label = this.hot_label?.text
                vh.labelView.text = label
                // Both a null label and an empty label hide the tag view, so no blank badge is
                // shown.
                if (TextUtils.isEmpty(label)) {
                    //空就gone标签
                    vh.labelView.visibility = View.GONE
                } else {
                    vh.labelView.visibility = View.VISIBLE
                }

                vh.upNameView.text = this.up_name
            }

            vh.tvTitle.text = item.title
        } else if (vh is CtsRecVH) {
            TvImageLoader.get().displayImage(ImageUrlHelper.forHorizontalCover(item.cover), vh.coverView)
            vh.tvTitle.text = item.title

            // PGC and live entries set badge, update line and info differently; any other entry
            // gets only its cover and title here.
            if (item.isPgc) {
                vh.badgeView.setBadge(item.hot?.badgeContent)
                vh.updateView.visibility = View.VISIBLE
                vh.updateView.text = item.hot?.updateInfo
                vh.infoView.text = item.hot?.category
            } else if (item.isLive) {
                vh.badgeView.setBadge(11, null)
                vh.updateView.visibility = View.GONE
                vh.infoView.text = item.hot?.up_name
            }
        }

        // The tag is set for both holder kinds, so code that reads a card's view gets back the
        // item bound to it.
        vh.itemView.tag = item
    }

    override fun onCreateViewHolder(rv: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only TYPE_UGC gets the hot layout; every other value, including TYPE_COMMON, uses the
        // recommendation layout.
        if (viewType == TYPE_UGC) {
            val holder: HotCtsVH
            holder = HotCtsVH(LayoutInflater.from(rv.context).inflate(LayoutIds.recycler_item_hot_cts, rv, false), this.callback)

            return holder
        }
        return CtsRecVH(LayoutInflater.from(rv.context).inflate(LayoutIds.recycler_item_cts_rec, rv, false), this.callback)
    }
}
