/*
 * Binds one recommended video card in a RecyclerView row and hands its data to the topic player
 * once the card is marked as playing. onBindViewHolder loads the cover, shows either the title
 * block or nothing, and shows either a badge or a corner mark. It also stores the Data item, its
 * line and its 1-based position as view tags, and reports an exposure once per seasonId through
 * the shared exposureSet. setPlayStatus reads those tags back for
 * ITopicVideoChangeListener.changeContent, so a bind with a Data item must come first.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes3
import app.core.IdRes6
import app.core.LayoutIds

import com.ChoicenessBusinesses
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.widget.BadgeView

/**
 * exposureSet is mutable and passed in, so every holder given the same set shares one exposure
 * record.
 */
class VideoVHV3(var isV3: Boolean = false, itemView: View, val listener: ITopicVideoChangeListener, val exposureSet: MutableSet<Long>) : RecyclerView.ViewHolder(itemView) {
    // 是否是4K视频
    var mIs4K = false
    private val svCover: SimpleDraweeView = itemView.findViewById(IdRes6.cts_sv_cover)
    var badgeView: BadgeView = itemView.findViewById(IdRes6.tv_badge)
    val title: TextView = itemView.findViewById(IdRes6.title)
    /**
     * Read only when binding, so it must be set before onBindViewHolder for the tags and the
     * report to carry the right row.
     */
    var line = 0
    var ivMarker: SimpleDraweeView = itemView.findViewById(IdRes6.iv_marker)
    var ivMarkerDynamic: LottieAnimationView = itemView.findViewById(IdRes6.iv_marker_dynamic)
    private val subTitle: TextView = itemView.findViewById(IdRes6.subtitle)
    private val img: ImageView = itemView.findViewById(IdRes6.img)
    private val iv_shadow: View = itemView.findViewById(IdRes6.cts_iv_shadow)

    private fun hideTitle() {
        title.visibility = View.GONE
        subTitle.visibility = View.GONE
        img.visibility = View.GONE
    }

    private fun showTitle() {
        title.visibility = View.VISIBLE
        subTitle.visibility = View.VISIBLE
        img.visibility = View.VISIBLE
    }

    fun onBindViewHolder(item: Any?) {
        if (item is MainRecommendV3.Data) {
            val data = item
            val pixelSize = TvUtils.getDimensionPixelSize(DimenRes3.px_408)
            val pixelSize1 = TvUtils.getDimensionPixelSize(DimenRes3.px_230)

            // The cover URL is sized from the px_408 and px_230 dimensions.
            TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(data.cover, pixelSize, pixelSize1), svCover)
            //设置标题
            if (data.dataType == 7 || data.dataType == 13) {
                // A null pgcGoto counts as style 0 and shows the title. For example, styleId 0
                // with customStyleId 3 hides it.
                if ((data.pgcGoto?.customStyleId ?: 0) != 0 || (data.pgcGoto?.styleId ?: 0) != 0) {
                    hideTitle()
                } else {
                    title.text = data.title ?: ""
                    subTitle.text = data.subTitle ?: ""
                    showTitle()
                }
            } else {
                hideTitle()
            }
            // These three tags are the only state setPlayStatus reads later.
            itemView.tag = data
            itemView.setTag(IdRes6.tag_line, line.toString())
            // Adapter position plus one, so the first card is recorded as "1".
            itemView.setTag(IdRes6.tag_position, (position + 1).toString())
            // A null or empty corner-mark URL falls back to the plain badge. Otherwise
            // ChoicenessBusinesses decides which of the three views shows.
            if (data.getCornerMarkUrl().isNullOrEmpty()) {
                ivMarker.visibility = View.INVISIBLE
                badgeView.visibility = View.VISIBLE
                ivMarkerDynamic.visibility = View.INVISIBLE
                badgeView.setBadge(data.badge)
            } else {
                ChoicenessBusinesses.setDyanmicCornerMark(data.getCornerMarkUrl(), badgeView, ivMarker, ivMarkerDynamic)
            }
            // 上报免费/vip/4K/tv专享 曝光
            var toReportLine = line.toString()
            data.apply {
                // Reports each seasonId once for the life of the set. Rebinding the same season,
                // on this holder or another holder sharing the set, sends nothing.
                if (!exposureSet.contains(seasonId)) {
                    NeuronReportHelper.reportExposure(
                        "ott-ogv.movie.video-card.0.show", mapOf(
                            "line" to toReportLine, "id" to seasonId.toString(), "location" to (this@VideoVHV3.position + 1).toString()
                        )
                    )
                    // Added only after reporting. Without this line, every rebind would report
                    // again.
                    exposureSet.add(seasonId)
                }
            }
        }
    }

    fun setPlayStatus(isPlaying: Boolean, params: BusinessPerfParams?) {
        if (isPlaying) {
            iv_shadow.visibility = View.GONE
            // If the card was never bound with a Data item, only the shadow changes. The line and
            // position tags are set in the same bind as the Data tag, so they are present here.
            if (itemView.tag is MainRecommendV3.Data) {
                listener.changeContent(itemView.tag as MainRecommendV3.Data, itemView.getTag(IdRes6.tag_line) as? String, itemView.getTag(IdRes6.tag_position) as String, params)
            }
        } else iv_shadow.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Passes isV3 as true and inflates without attaching, because RecyclerView attaches the
         * view itself.
         */
        fun create(parent: ViewGroup, operateLayer: ITopicVideoChangeListener, exposureSet: MutableSet<Long>): VideoVHV3 {
            val layoutRes = LayoutIds.recycler_item_topic_video_cts_v3
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            ViewDebugHelper.debugVH(view, "VideoVHV3")
            return VideoVHV3(
                true,
                view,
                operateLayer,
                exposureSet
            )
        }
    }

}
