/*
 * Builds a landscape card holder for a RecyclerView and reacts to its focus changes. When focused,
 * the card scales up, its image keeps only the top corners rounded, the title may wrap to two
 * lines, and the first child can show a highlight. In a detail page it also reports an exposure
 * event. The companion create inflates the layout and fixes its width. The init block then
 * registers the holder as the item's focus listener and may turn off recycling. Reporting only
 * works when the binder has stored a MainRecommendV3.Data in itemView.tag.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.main.content.other.GlobalRecycledViewPool
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView
import com.vallevan.lib.IBangumiDetail
import com.vallevan.lib.IVideoDetail

class SubContentLandscapeHotVH(itemView: View, private val showHighlight: Boolean = false) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    val img: ScalableImageView = itemView.findViewById(IdRes.img)
    val title: TextView = itemView.findViewById(IdRes.title)
    val badge: BadgeView = itemView.findViewById(IdRes.tv_badge)
    val ivMarker: SimpleDraweeView = itemView.findViewById(IdRes.iv_marker)
    val ivMarkerDynamic: LottieAnimationView = itemView.findViewById(IdRes.iv_marker_dynamic)

    /**
     * Corner radius resolved once per holder. All four corners use it when unfocused, only the top
     * two when focused.
     */
    val px8 = TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat()

    init {
        itemView.onFocusChangeListener = this
        // When the global flag disables caching, the holder is marked non-recyclable, so
        // RecyclerView discards it rather than reusing it for another position.
        if (GlobalRecycledViewPool.disableCache) {
            Log.i("TvRecyclerView", "GlobalCache setIsRecyclable(false)")
            setIsRecyclable(false)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        title.isSelected = hasFocus
        // Focused cards grow to 1.13 times their size, and return to normal on blur.
        ScaleUtils.onScaleViewWithFocusForHorizontal(v, 1.13f, hasFocus)
        if (hasFocus) {
            // Focused: top corners stay at px8 and bottom corners become square. Unfocused: all
            // four corners are rounded again.
            img.setRoundRadius(px8, px8, 0f, 0f)
        } else {
            img.setRoundRadius(px8, px8, px8, px8)
        }
        if (hasFocus) {
            // While focused the title can wrap onto a second line and is cut with an ellipsis
            // after it. Losing focus brings it back to one line.
            title.isSingleLine = false
            title.maxLines = 2
            title.ellipsize = TextUtils.TruncateAt.END

            if (showHighlight) {
                // Assumes the item view is a ViewGroup. The highlight goes on its first child, not
                // on the card itself.
                val view: View = (v as ViewGroup).getChildAt(0)
                HighlightUtils.showHighlight(view)
            }

            // Each guard below ends reporting with no event. That happens when the tag is not
            // Data, the host activity is not one of the two named pages, or no id can be obtained.
            val data = itemView.tag as? MainRecommendV3.Data ?: return
            // report type by host page: 1 video detail, 2 bangumi detail
            val type = when (itemView.context.javaClass.simpleName) {
                "VideoDetailActivityV2" -> "1"
                "BangumiDetailActivity" -> "2"
                else -> null
            } ?: return
            val eventName: String
            // This local title shadows the TextView property of the same name until the end of the
            // focused branch.
            val title: String?
            if (data.reportTitle == "为你推荐") {
                // One specific reportTitle value maps to the related-recommendation event with no
                // title field. Any other value uses the active-recommendation event and passes the
                // title along.
                eventName = "ott-platform.ott-detail.related-recommendation.all.show"
                title = null
            } else {
                title = data.reportTitle
                eventName = "ott-platform.ott-detail.active-recommendation.all.show"
            }

            val activity = itemView.context as? Activity
            // The id comes from getSeasonId on a bangumi-detail host and from getVideoId on a
            // video-detail host. Any other host, or a null id, stops the report.
            val videoId = when (activity) {
                is IBangumiDetail -> {
                    activity.getSeasonId()
                }
                is IVideoDetail -> {
                    activity.getVideoId()
                }
                else -> { null }
            } ?: return

            // is_serial_page is always "0" here. Example: a VideoDetailActivityV2 host and
            // reportTitle "Hot" give type "1", the video id, title "Hot", and the
            // active-recommendation event name.
            val map = mutableMapOf("type" to type, "videoid" to videoId, "is_serial_page" to "0")
            if (title != null) map["title"] = title
            NeuronReportHelper.reportExposure(eventName, map)
        } else {
            title.isSingleLine = true
            title.ellipsize = TextUtils.TruncateAt.END
            title.marqueeRepeatLimit = -1
            if (showHighlight) {
                // Removes the highlight from the same first child that received it on focus.
                val view: View = (v as ViewGroup).getChildAt(0)
                HighlightUtils.hideHighlight(view)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean = false): SubContentLandscapeHotVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_sub_content_landscape_hot, parent, false)
            // Width is forced to px_428 only when the parent produced RecyclerView.LayoutParams.
            // Other params keep the inflated width.
            itemView.layoutParams.apply {
                if (this is RecyclerView.LayoutParams) {
                    width = TvUtils.getDimensionPixelSize(DimenRes.px_428)
                }
            }
            ViewDebugHelper.debugVH(itemView, "SubContentLandscapeHotVH")
            return SubContentLandscapeHotVH(itemView, showHighlight)
        }
    }
}
