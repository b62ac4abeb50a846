/*
 * Renders a focusable card whose width and focus zoom depend on type (0 narrow, 1 wide). create
 * inflates the layout and fixes the width, and the constructor makes the holder the item's focus
 * listener. From then on onFocusChange does the work: it toggles the title marquee, selection,
 * zoom, image corner rounding and the optional highlight. On focus gain it may also send an
 * exposure report built from the item tag and the hosting activity.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes6
import app.core.LayoutIds
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.widget.BadgeView
import com.vallevan.lib.IBangumiDetail
import com.vallevan.lib.IVideoDetail
import tv.danmaku.android.log.BLog

class SubContentVerticalHotVH(
    itemView: View,
    val type: Int = 0,
    private val showHighlight: Boolean = false,
) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    companion object {
        private val px280 = TvUtils.getDimensionPixelSize(DimenRes.px_280)
        private val px576 = TvUtils.getDimensionPixelSize(DimenRes.px_576)
        fun create(parent: ViewGroup, type: Int = 0, showHighlight: Boolean = false): SubContentVerticalHotVH {
            val itemView = LayoutInflater.from(parent.context).inflate(
                LayoutIds.ysttab_recycler_view_item_main_sub_content_vertical_hot,
                parent,
                false,
            );
            // Type 0 gets px280 width and type 1 gets px576, while any other type keeps the
            // layout's width. Nothing is set if the inflated view has no layoutParams.
            when (type) {
                0 -> itemView.layoutParams?.width = px280
                1 -> itemView.layoutParams?.width = px576
            }
            ViewDebugHelper.debugVH(itemView, "SubContentVerticalHotVH")
            return SubContentVerticalHotVH(itemView, type, showHighlight)
        }
    }

    val img: BiliImageView = itemView.findViewById(IdRes6.img)
    val ivMarker: BiliImageView = itemView.findViewById(IdRes6.iv_marker)
    val ivMarkerDynamic: LottieAnimationView = itemView.findViewById(IdRes6.iv_marker_dynamic)
    val title: TextView = itemView.findViewById(IdRes6.title)
    val subTitle: TextView = itemView.findViewById(IdRes6.sub_title)
    val progress: TextView = itemView.findViewById(IdRes6.progress)
    val badge: BadgeView = itemView.findViewById(IdRes6.tv_badge)

    val px8 = TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat()
    /**
     * A marquee only scrolls while the title is selected, which onFocusChange sets on gain. The
     * switch is posted with a delay of 1000, so a card that focus passes over quickly keeps its
     * plain ellipsis.
     */
    val delayMarquee = Runnable { title.ellipsize = TextUtils.TruncateAt.MARQUEE }

    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        BLog.e("jdoe", "SubContentVerticalHotVH onFocusChange hasFocus=$hasFocus")
        if (hasFocus) {
            HandlerThreads.postDelayed(0, delayMarquee, 1000)
        } else {
            // Cancelling the pending switch stops a late run from turning marquee back on after
            // focus has left.
            HandlerThreads.remove(0, delayMarquee)
            title.ellipsize = TextUtils.TruncateAt.END
        }
        title.isSelected = hasFocus
        subTitle.isSelected = hasFocus
        progress.isSelected = hasFocus
        // Type 1 zooms to 1.04, and every other type to 1.15. For example, type 2 keeps the layout
        // width and zooms to 1.15.
        if (type == 1) {
            ScaleUtils.onScaleViewWithFocus(v, 1.04f, hasFocus)
        } else {
            ScaleUtils.onScaleViewWithFocus(v, 1.15f, hasFocus)
        }

        if (hasFocus) {
            // While focused, only the top two corners are rounded by px8 and the bottom edge stays
            // square; losing focus restores all four.
            img.genericProperties.roundingParams = RoundingParams.fromCornersRadii(px8, px8, 0f, 0f)
            if (showHighlight) {
                // With showHighlight set, the item root must be a ViewGroup with a child at index
                // 0, or this cast fails.
                val viewGroup = v as ViewGroup
                // The highlight goes on the first child, not on the item view itself
                viewGroup.getChildAt(0).let {
                    HighlightUtils.showHighlight(it)
                }
            }

            // Only items whose tag is a MainRecommendV3.Data can send an exposure.
            val data = itemView.tag
            if (data is MainRecommendV3.Data) {
                val pageName = itemView.context.javaClass.simpleName
                // This local type shadows the constructor property and encodes the host page:
                // VideoDetailActivityV2 gives "1" and BangumiDetailActivity gives "2". Any other
                // page returns from the listener without reporting.
                val type: String? = if (pageName == "VideoDetailActivityV2") {
                    "1"
                } else if (pageName == "BangumiDetailActivity") {
                    "2"
                } else {
                    null
                }

                if (type == null) return
                // One fixed reportTitle selects the related-recommendation event and omits the
                // title extra. Any other reportTitle selects the active-recommendation event and
                // sends its value. This local title shadows the title TextView.
                val event: String
                val title: String?
                if (data.reportTitle == "为你推荐") {
                    event = "ott-platform.ott-detail.related-recommendation.all.show"
                    title = null
                } else {
                    event = "ott-platform.ott-detail.active-recommendation.all.show"
                    title = data.reportTitle
                }

                val activity = itemView.context as? Activity
                // Bangumi hosts supply a season id and video hosts a video id, and both go under
                // the same videoid key. A null id or a non-Activity context skips the report.
                val seasonId = if (activity is IBangumiDetail) {
                    activity.getSeasonId()
                } else if (activity is IVideoDetail) {
                    activity.getVideoId()
                } else {
                    null
                }
                if (seasonId != null) {
                    val extra = mutableMapOf<String, String>().apply {
                        put("type", type)
                        put("videoid", seasonId)
                        put("is_serial_page", "0")
                        title?.let { put("title", it) }
                    }
                    // This fires on every focus gain, so moving focus back and forth reports the
                    // same card again each time.
                    NeuronReportHelper.reportExposure(event, extra)
                }
            }
        } else {
            img.genericProperties.roundingParams = RoundingParams.fromCornersRadii(px8, px8, px8, px8)
            if (showHighlight) {
                val viewGroup = v as ViewGroup
                // The highlight goes on the first child, not on the item view itself
                viewGroup.getChildAt(0).let {
                    HighlightUtils.hideHighlight(it)
                }
            }
        }
    }
}
