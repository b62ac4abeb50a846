/*
 * Builds and binds a horizontal content card for a RecyclerView, sizing it per section and
 * reacting to focus. bindThemeLayout sets childModeTitle and titleOutside, which bindTitle and
 * onFocusChange read through titleTarget, so it must run first on each bind. When the card gains
 * focus it restyles the title and starts a delayed marquee. It also scales the card through
 * SpringCardAmplifier when TvUtils.ab166CardEnlarge is on, shows the highlight, and may send an
 * exposure report when the host is a known detail activity. Losing focus reverses the styling and
 * cancels any pending marquee.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableResources
import app.core.IdRes
import app.core.LayoutIds
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.other.GlobalRecycledViewPool
import com.galrator.tv.yst.ui.main.content.other.ThemeModuleStyle
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.lib.IBangumiDetail
import com.vallevan.lib.IVideoDetail
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setInVisible

class SubContentHorizontalVH(
    itemView: View,
    private val showHighlight: Boolean = false,
    private val showVipFocus: Boolean = false,
) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    /**
     * Remembers whether the previous bind was a child section, so the next bind can clear a bold
     * typeface that focus left behind.
     */
    private var childModeTitle = false
    /**
     * Set by bindThemeLayout. It picks the external title as titleTarget, and it makes scaling
     * apply to backFl instead of the whole item.
     */
    private var titleOutside = false
    val img: BiliImageView = itemView.findViewById(IdRes.img)
    val img2: BiliImageView = itemView.findViewById(IdRes.img2)
    val title: TextView = itemView.findViewById(IdRes.title)
    val badge: BadgeView = itemView.findViewById(IdRes.tv_badge)
    val ivMarker: BiliImageView = itemView.findViewById(IdRes.iv_marker)
    var ivMarkerDynamic: LottieAnimationView? = itemView.findViewById(IdRes.iv_marker_dynamic)
    val backFl: FrameLayout = itemView.findViewById(IdRes.background)
    val textLayout3: FrameLayout = itemView.findViewById(IdRes.layout_title_3)
    private val externalTitle: TextView = itemView.findViewById(IdRes.tab_theme_external_title)
    /**
     * End scale for the spring amplifier, and also the divisor for the focused title size, so that
     * text inside the scaled card keeps about its unfocused size on screen.
     */
    private val scale = 1.0784F
    /**
     * Chosen anew at each access, so it follows the latest bindThemeLayout.
     */
    private val titleTarget: TextView
        get() = if (titleOutside) externalTitle else title
    /**
     * With an outside title only the background frame grows, so the external title keeps its size.
     * The other pair is reset to 1 so that switching modes leaves no stale scale.
     */
    private val springCardAmplifier = SpringCardAmplifier(
        scaleUpdateListener = { scale ->
            if (titleOutside) {
                itemView.scaleX = 1F
                itemView.scaleY = 1F
                backFl.scaleX = scale
                backFl.scaleY = scale
            } else {
                backFl.scaleX = 1F
                backFl.scaleY = 1F
                itemView.scaleX = scale
                itemView.scaleY = scale
            }
        },
        elevationUpdateListener = { elevation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.elevation = elevation
            }
        },
        scaleEnd = scale,
    )

    init {
        // With the flag on, the frame is transparent and the title strip carries the bordered
        // selector. Otherwise the frame gets the VIP or grey selector, depending on showVipFocus.
        if (TvUtils.ab166CardEnlarge) {
            backFl.setBackgroundColor(TvUtils.getColor(ColorRes.transparent))
            textLayout3.setBackgroundResource(DrawableResources.selector_bottom_border_8corner_background)
        } else {
            if (showVipFocus) {
                backFl.setBackgroundResource(DrawableResources.selector_personal_12corner_vip_solid)
            } else {
                backFl.setBackgroundResource(DrawableResources.selector_personal_12corner_grey_solid)
            }
        }
        itemView.onFocusChangeListener = this
        // When the shared pool's cache is disabled, this holder is kept out of recycling.
        if (GlobalRecycledViewPool.disableCache) {
            setIsRecyclable(false)
        }
    }

    /**
     * Posted one second after focus; it reads titleTarget when it runs, not when it is posted.
     */
    val delayMarquee = Runnable {
        titleTarget.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    fun bindThemeLayout(section: NewSection?, index: Int) {
        val isThemeModule = section?.viewData?.themeModule == true
        // Resets the typeface only when going from a child section to a non-child one; for child
        // sections bindTitle sets it.
        if (childModeTitle && section?.viewData?.isChildSection != true) {
            title.setTypeface(null, Typeface.NORMAL)
        }
        childModeTitle = section?.viewData?.isChildSection == true
        // The title goes outside only for theme modules whose style accepts this section title.
        // Clipping is then turned off so the title and the scaled background can draw past the
        // item bounds.
        titleOutside = isThemeModule && ThemeModuleStyle.isTitleOutside(section?.title)
        (itemView as? ViewGroup)?.clipChildren = !titleOutside
        (itemView as? ViewGroup)?.clipToPadding = !titleOutside
        // item width, image height, and item height when the title sits outside the card
        val (itemWidthRes, normalHeightRes, outsideHeightRes) = when {
            // Type 10 theme cards are the widest; with an outside title the item is px_538 tall
            // while the frame stays px_498, leaving px_40 below it for the title.
            isThemeModule && section?.type == 10 ->
                Triple(DimenRes.px_870, DimenRes.px_498, DimenRes.px_538)
            isThemeModule && section?.type == 11 ->
                Triple(DimenRes.px_574, DimenRes.px_330, DimenRes.px_370)
            else ->
                Triple(DimenRes.px_426, DimenRes.px_248, DimenRes.px_288)
        }
        val backFlHeight = res2Dimension(normalHeightRes)
        val height = res2Dimension(if (titleOutside) outsideHeightRes else normalHeightRes)
        val width = res2Dimension(itemWidthRes)
        val lp = itemView.layoutParams.apply {
            this.width = width
            this.height = height
            if (this is RecyclerView.LayoutParams) {
                leftMargin = 0
                // Theme items get a px_18 gap except the last one. For example, with 3 sub items
                // lastIndex is 2, so only indices 0 and 1 get the margin. A null section or
                // subContent gives -1, so no index gets it.
                rightMargin = if (isThemeModule && index < (section?.subContent?.lastIndex ?: -1)) {
                    res2Dimension(DimenRes.px_18)
                } else {
                    0
                }
            }
        }
        itemView.layoutParams = lp
        backFl.layoutParams = backFl.layoutParams.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = backFlHeight
        }
        // A recycled holder may still be scaled from an earlier focus.
        itemView.scaleX = 1F
        itemView.scaleY = 1F
        backFl.scaleX = 1F
        backFl.scaleY = 1F
        if (!titleOutside) {
            externalTitle.visibility = View.GONE
        }
    }

    /**
     * Expects bindThemeLayout to have run for this bind. Both title views get the text, so either
     * can be shown.
     */
    fun bindTitle(titleText: String?) {
        title.text = titleText
        externalTitle.text = titleText
        if (childModeTitle) {
            // Matches the focus state at bind time, so a rebound child-section item that is
            // already focused stays bold.
            title.setTypeface(null, if (itemView.hasFocus()) Typeface.BOLD else Typeface.NORMAL)
        }
        if (titleOutside) {
            textLayout3.visibility = View.GONE
            externalTitle.visibility = if (titleText.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            externalTitle.setTextColor(TvUtils.getColor(ColorRes.white_70))
            externalTitle.setTypeface(null, if (childModeTitle && itemView.hasFocus()) Typeface.BOLD else Typeface.NORMAL)
        } else {
            externalTitle.visibility = View.GONE
            // The inner title strip's visibility follows whether the text is null or blank.
            textLayout3.setInVisible(titleText.isNullOrBlank())
        }
    }

    /**
     * On focus this posts the runnable to HandlerThreads thread 0 after 1000 ms; on loss it
     * removes any pending post and restores end ellipsis. The selected state is what lets a
     * TextView marquee scroll.
     */
    fun focusToTitleMarqueen(
        tv: TextView,
        runnable: Runnable,
        hasFocus: Boolean,
    ) {
        if (!hasFocus) {
            HandlerThreads.remove(0, runnable)
            tv.ellipsize = TextUtils.TruncateAt.END
        } else {
            HandlerThreads.postDelayed(0, runnable, 1000L)
        }
        tv.isSelected = hasFocus
    }

    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) {
        // Read once, so every style change below lands on the same view.
        val target = titleTarget
        if (childModeTitle) {
            target.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
        }
        if (TvUtils.ab166CardEnlarge) {
            if (titleOutside) {
                target.setTextColor(TvUtils.getColor(if (hasFocus) ColorRes.white else ColorRes.white_70))
                target.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
            } else {
                target.setTextColor(TvUtils.getColor(if (hasFocus) ColorRes.black_grey_100 else ColorRes.white))
                if (hasFocus) {
                    // For example, if px_28 resolves to 28 px, the focused size is 28 / 1.0784,
                    // about 25.96 px, and the card's 1.0784 scale brings it back to about 28 px.
                    target.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_28) / scale)
                } else {
                    target.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_28).toFloat())
                }
            }
            // Scaling only happens under the flag; without it the card changes only its title
            // styling and highlight.
            springCardAmplifier.onFocusChange(hasFocus)
        } else {
            if (titleOutside) {
                target.setTextColor(TvUtils.getColor(if (hasFocus) ColorRes.white else ColorRes.white_70))
                target.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
            }
        }
        target.isSelected = hasFocus
        focusToTitleMarqueen(target, delayMarquee, hasFocus)
        if (hasFocus) {
            if (showHighlight) {
                HighlightUtils.showHighlight(backFl, inset = TvUtils.ab166CardEnlarge)
            }
            // The exposure report needs the tag to be a MainRecommendV3.Data and the context
            // class's simple name to match one of two activities. Any other host returns early,
            // after the highlight has already been shown.
            val item = itemView.tag
            if (item is MainRecommendV3.Data) {
                val type = when (itemView.context.javaClass.simpleName) {
                    "VideoDetailActivityV2" -> "1"
                    "BangumiDetailActivity" -> "2"
                    else -> null
                } ?: return
                val page: String
                val reportTitle: String?
                if (item.reportTitle == "\u4e3a\u4f60\u63a8\u8350") {
                    page = "ott-platform.ott-detail.related-recommendation.all.show"
                    reportTitle = null
                } else {
                    reportTitle = item.reportTitle
                    page = "ott-platform.ott-detail.active-recommendation.all.show"
                }
                val activity = itemView.context as? Activity
                // The id comes from the host's detail interface; a host with neither interface
                // sends no report.
                val landVideoId = when (activity) {
                    is IBangumiDetail -> activity.getSeasonId()
                    is IVideoDetail -> activity.getVideoId()
                    else -> null
                }
                if (landVideoId != null) {
                    val params = mutableMapOf("type" to type, "videoid" to landVideoId, "is_serial_page" to "0")
                    if (reportTitle != null) {
                        params["title"] = reportTitle
                    }
                    NeuronReportHelper.reportExposure(page, params)
                }
            }
        } else {
            // Restores single-line end ellipsis for the unfocused state. A repeat limit of -1
            // makes the next marquee loop indefinitely.
            target.isSingleLine = true
            target.ellipsize = TextUtils.TruncateAt.END
            target.marqueeRepeatLimit = -1
            if (showHighlight) {
                HighlightUtils.hideHighlight(backFl)
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            showHighlight: Boolean = false,
            showVipFocus: Boolean = false,
        ): SubContentHorizontalVH {
            // Not attached to the parent, because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_horizontal, parent, false)
            ViewDebugHelper.debugVH(view, "SubContentHorizontalVH")
            return SubContentHorizontalVH(view, showHighlight, showVipFocus)
        }
    }
}
