/*
 * Binds the VIP variant of a recommended video card and passes its data to the topic player once
 * it is marked as playing. It follows the same bind-then-play order as VideoVHV3. onBindViewHolder
 * loads the cover, shows the title block only for data types 7 and 13, and stores the Data, line
 * and 1-based position as view tags. It then shows either a badge or a static corner-mark image.
 * setPlayStatus reads the tags back for ITopicVideoChangeListener.changeContent. No exposure
 * report is sent here.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes6
import app.core.LayoutIds

import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent

import app.core.DimenRes3

class VideoVHVip(itemView: View, val listener: ITopicVideoChangeListener, val exposureSet: Set<Long>): RecyclerView.ViewHolder(itemView) {
    private val svCover: SimpleDraweeView = itemView.findViewById(IdRes6.cts_sv_cover)
    var badgeView: BadgeView = itemView.findViewById(IdRes6.tv_badge)
    var mIs4K = false
    /**
     * Must be set before onBindViewHolder, which copies it into the line tag.
     */
    var line = 0
    var ivMarker: SimpleDraweeView = itemView.findViewById(IdRes6.iv_marker)
    val title: TextView = itemView.findViewById(IdRes6.title)
    private val subTitle: TextView = itemView.findViewById(IdRes6.subtitle)
    private val img: ImageView = itemView.findViewById(IdRes6.img)
    private val iv_shadow: View = itemView.findViewById(IdRes6.cts_iv_shadow)

    fun onBindViewHolder(item: Any?) {
        if (item is MainRecommendV3.Data) {
            val data = item
            val pixelSize = TvUtils.getDimensionPixelSize(DimenRes3.px_408)
            val pixelSize1 = TvUtils.getDimensionPixelSize(DimenRes3.px_230)
            TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(data.cover, pixelSize, pixelSize1), svCover)
            //设置标题
            if (data.dataType == 7 || data.dataType == 13) {
                // Unlike VideoVHV3, pgcGoto styles are not checked, so types 7 and 13 always show
                // the title. A null title or subtitle shows as empty text.
                title.text = data.title ?: ""
                subTitle.text = data.subTitle ?: ""
                title.visibility = View.VISIBLE
                subTitle.visibility = View.VISIBLE
                img.visibility = View.VISIBLE
            } else {
                title.visibility = View.GONE
                subTitle.visibility = View.GONE
                img.visibility = View.GONE
            }
            // The Data, line and position tags are what setPlayStatus later sends to the listener.
            itemView.tag = data
            itemView.setTag(IdRes6.tag_line, line.toString())
            itemView.setTag(IdRes6.tag_position, (position + 1).toString())
            // Exactly one of badge and marker is visible. INVISIBLE keeps the hidden view's space
            // in the layout.
            if (data.getCornerMarkUrl().isNullOrEmpty()) {
                badgeView.visibility = View.VISIBLE
                ivMarker.visibility = View.INVISIBLE
                badgeView.setBadge(data.badge)
            } else {
                badgeView.visibility = View.INVISIBLE
                ivMarker.visibility = View.VISIBLE
                // The marker image loads at its own size, not at a fixed cover size.
                ivMarker.loadUrlWithWrapContent(data.getCornerMarkUrl())
            }
        }
    }

    fun setPlayStatus(isPlaying: Boolean, params: BusinessPerfParams?) {
        if (isPlaying) {
            iv_shadow.visibility = View.GONE
            // If the card was never bound with a Data item, only the shadow is hidden.
            if (itemView.tag is MainRecommendV3.Data) {
                listener.changeContent(itemView.tag as MainRecommendV3.Data, itemView.getTag(IdRes6.tag_line) as? String, itemView.getTag(IdRes6.tag_position) as String, params)
            }
        } else iv_shadow.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Inflates the same card layout as VideoVHV3, without the debug hook.
         */
        fun create(parent: ViewGroup, operateLayer: ITopicVideoChangeListener, exposureSet: Set<Long>): VideoVHVip {
            val layoutRes = LayoutIds.recycler_item_topic_video_cts_v3
            return VideoVHVip(
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false),
                operateLayer,
                exposureSet
            )
        }
    }
}
