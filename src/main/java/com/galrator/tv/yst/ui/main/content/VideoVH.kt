/*
 * Shows one video card in a topic list, fills it from a MainRecommendV3.Data item and switches it
 * between a playing look and an idle look. onBindViewHolder stores the item, its line and its
 * 1-based position as view tags. setPlayStatus later reads those tags back to tell the listener
 * which item to play. The exposure set is shared by every holder built with it, so each season id
 * is reported as shown only once per set.
 */
package com.galrator.tv.yst.ui.main.content

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.ColorRes2
import app.core.DimenRes5
import app.core.IdRes6
import app.core.LayoutIds

import com.ChoicenessBusinesses
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BadgeView

/**
 * isV3 only changes the cover scale while playing, and create always passes false.
 */
class VideoVH(var isV3: kotlin.Boolean = false, itemView: View, val listener: ITopicVideoChangeListener, val exposureSet: MutableSet<Long>) : RecyclerView.ViewHolder(itemView) {
    val svCover: SimpleDraweeView
    val tvTitle: TextView
    var badgeView: BadgeView
    var ivMarker: SimpleDraweeView
    val tvPlayCount: TextView
    val tvHotTime: TextView
    var mIs4K: Boolean = false
    val ivPlay: View
    val ivTime: View
    val iv_shadow: View
    val ivMarkerDynamic: LottieAnimationView

    private val llUpBottom: View
    /**
     * The binder sets this before onBindViewHolder, which writes it into a tag and into the
     * exposure report.
     */
    var line: Int = 0
    init {
        svCover = itemView.findViewById(IdRes6.cts_sv_cover)
        tvTitle = itemView.findViewById(IdRes6.cts_tv_title)
        badgeView = itemView.findViewById(IdRes6.tv_badge)
        ivMarker = itemView.findViewById(IdRes6.iv_marker)
        tvPlayCount = itemView.findViewById(IdRes6.cts_tv_play_count)
        tvHotTime = itemView.findViewById(IdRes6.tv_hot_time)
        ivPlay = itemView.findViewById(IdRes6.cts_iv_play)
        ivTime = itemView.findViewById(IdRes6.cts_iv_time)
        iv_shadow = itemView.findViewById(IdRes6.cts_iv_shadow)
        ivMarkerDynamic = itemView.findViewById(IdRes6.iv_marker_dynamic)
        llUpBottom = itemView.findViewById(IdRes6.ll_up_bottom)
    }

    /**
     * Input that is not a Data item is ignored, so a recycled holder keeps whatever it last
     * showed.
     */
    fun onBindViewHolder(data: Any?) {
        if (data is MainRecommendV3.Data) {
            // The cover is requested through a custom URL sized to the px_408 by px_230
            // dimensions.
            TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(data.cover, TvUtils.getDimensionPixelSize(DimenRes5.px_408), TvUtils.getDimensionPixelSize(DimenRes5.px_230)), svCover)
            tvTitle.text = data.title
            // TextUtils.isEmpty treats null as empty, so a missing count hides the play icon as
            // well.
            ivPlay.visibility = if (TextUtils.isEmpty(data.archiveView)) View.GONE else View.VISIBLE
            tvPlayCount.text = data.archiveView
            val pupData = data.pupData
            ivTime.visibility = if (TextUtils.isEmpty(pupData)) View.GONE else View.VISIBLE
            tvHotTime.text = pupData
            itemView.tag = data
            // The tags are stored as strings, which is why setPlayStatus casts them back to
            // String; position + 1 turns adapter position 0 into "1".
            itemView.setTag(IdRes6.tag_line, line.toString())
            itemView.setTag(IdRes6.tag_position, (this.position + 1).toString())
            // Without a corner-mark URL, only the static badge shows; otherwise
            // ChoicenessBusinesses chooses among the badge and both marker views.
            if (data.getCornerMarkUrl().isNullOrEmpty()) {
                badgeView.visibility = View.VISIBLE
                ivMarker.visibility = View.INVISIBLE
                ivMarkerDynamic.visibility = View.INVISIBLE
                badgeView.setBadge(data.badge)
            } else {
                ChoicenessBusinesses.setDyanmicCornerMark(data.getCornerMarkUrl(), badgeView, ivMarker, ivMarkerDynamic)
            }
            // The set outlives recycling: if season 42 is bound at position 0 and again later,
            // only the first bind reports.
            if (!exposureSet.contains(data.seasonId)) {
                NeuronReportHelper.reportExposure("ott-ogv.movie.video-card.0.show", mapOf("line" to line.toString(), "id" to data.seasonId.toString(), "location" to (position + 1).toString()))
                exposureSet.add(data.seasonId)
            }
        }
    }

    /**
     * true wraps the title to two lines, hides the bottom row and shadow, notifies the listener
     * and enlarges the cover; false restores the single-line marquee title and the normal scale.
     */
    fun setPlayStatus(isPlaying: kotlin.Boolean, perfParams: BusinessPerfParams?) {
        if (isPlaying) {
            tvTitle.isSingleLine = false
            tvTitle.maxLines = 2
            tvTitle.ellipsize = TextUtils.TruncateAt.END
            llUpBottom.visibility = View.GONE
            iv_shadow.visibility = View.GONE
            // The tag holds a Data item only after a bind, so a card that was never bound triggers
            // no listener call.
            if (itemView.tag is MainRecommendV3.Data) {
                val data = itemView.tag as MainRecommendV3.Data
                val line = itemView.getTag(IdRes6.tag_line) as? String
                val position = itemView.getTag(IdRes6.tag_position) as String
                listener.changeContent(data, line, position, perfParams)
            }
            // A non-V3 card grows by 5% while playing, for example a 408 px wide cover shows at
            // about 428 px.
            if (isV3) {
                svCover.scaleX = 1F
                svCover.scaleY = 1F
            } else {
                svCover.scaleX = 1.05F
                svCover.scaleY = 1.05F
            }
        } else {
            tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
            tvTitle.isSingleLine = true
            llUpBottom.visibility = View.VISIBLE
            iv_shadow.visibility = View.VISIBLE
            svCover.scaleX = 1F
            svCover.scaleY = 1F
        }
        //第一次获取焦点需要跑马灯
        tvTitle.isSelected = isPlaying
        tvTitle.paint.isFakeBoldText = isPlaying
        // The color is read from the application's resources: full white when playing, otherwise
        // white_text_70_b2.
        tvTitle.setTextColor(Foundation.instance().app.resources.getColor(if (isPlaying) ColorRes2.white else ColorRes2.white_text_70_b2))
    }

    companion object {
        /**
         * Inflates the v2 layout without attaching it to parent, because RecyclerView attaches it
         * itself.
         */
        fun create(parent: ViewGroup, operateLayer: ITopicVideoChangeListener, exposureSet: MutableSet<Long>): VideoVH {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.recycler_item_topic_video_cts_v2, parent, false)
            return VideoVH(false, view, operateLayer, exposureSet)
        }
    }
}
