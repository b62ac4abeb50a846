/*
 * Binds a position-keyed map of MainTitle entries to pager title views in a RecyclerView, and also
 * serves as the navigator's adapter. A title gaining focus moves the ViewPager, styles the old and
 * new titles, posts run() to set the page background, and sets the indicator's visibility. Focus
 * also drives the red dot and follow-update prompts on the tab whose category isMy(). Results come
 * from an idle-handler request queued whenever another tab gains focus. applyRedDot skips repeated
 * results, and updateRedDot picks exactly one of bubble, text prompt, red dot or clearing.
 * Exposure reports are deduplicated per instance by reportedTabIds, and across instances by the
 * static reportedRegionIds and tabExposeReported.
 */
package com.galrator.tv.yst.ui.main

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.MessageQueue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.DimenRes2
import app.core.HorizontalScaleAnimator
import app.core.YstStartupState
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabPopupStateManager
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.view.CustomMarqueeTextView
import com.galrator.tv.yst.util.SearchCache
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.indicator.abs.IPagerNavigator
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.NavigatorAdapter
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.galrator.yst.blockInspector.FrameTracerScene
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.setVisible
import tv.danmaku.android.log.BLog
import kotlin.math.abs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.config.BLConfigManager

/**
 * titles is keyed by adapter position. getItemCount uses its size, so keys are expected to run
 * from 0 to size - 1; a missing key binds as null data.
 */
class MainTitleRecyclerAdapter(
    mMainFragment: MainFragment,
    mCommonNavigator: IPagerNavigator,
    mViewPager: ViewPager,
    private var titles: HashMap<Int, MainTitle>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Runnable, NavigatorAdapter {

    private val fragment: MainFragment = mMainFragment
    private val navigator: IPagerNavigator = mCommonNavigator
    private val viewPager: ViewPager = mViewPager
    /**
     * Position of the last title that gained focus. run() and clickFocusTitle read it; it starts
     * at 0 and becomes -1 if a title without a position tag takes focus.
     */
    private var focusPosition = 0
    /**
     * When true, a title losing focus keeps the selected look (white text, selected image, hidden
     * indicator) instead of reverting to normal. Any title gaining focus resets it to false.
     */
    private var interceptItemViewSelected = false
    /**
     * While a text prompt is pending, a fresh result without a follow-update prompt would drop it.
     * In that case the pending result is applied again if it still carries a prompt; otherwise the
     * fresh result is applied as usual.
     */
    private val redDotIdleHandler = RedDotIdleHandler { redDotRes ->
        if (pendingFollowUpdate && redDotRes.followUpdatePrompt == null) {
            if (pendingRedDotRes?.followUpdatePrompt != null) {
                applyRedDot(myTabPosition, pendingRedDotRes)
            } else {
                applyRedDot(myTabPosition, redDotRes)
            }
        } else applyRedDot(myTabPosition, redDotRes)
    }
    /**
     * Position whose category isMy(), or -1 when none. refresh recomputes it, and applyRedDot
     * ignores -1.
     */
    private var myTabPosition: Int = -1
    /**
     * Set when the text prompt is shown and cleared when the my tab gains focus. While set,
     * updateRedDot keeps choosing the text prompt and rebinding uses pendingRedDotRes.
     */
    private var pendingFollowUpdate: Boolean = false
    private var pendingRedDotRes: RedDotRes? = null
    /**
     * Last result given to applyRedDot. A result equal to it is ignored, and rebinding the my tab
     * falls back to it when nothing is pending.
     */
    private var lastRedDotRes: RedDotRes? = null

    /**
     * Read once, on first use, from the config key bubble_show_range with a default of 3. The
     * bubble only shows when the current page is within this many positions of the my tab.
     */
    private val maxScrollDistance: Int by lazy(BubbleShowRangeGetter())

    /**
     * Every holder's title view routes focus changes to onFocusChange through the position tag set
     * in onBindViewHolder, and routes clicks to onTitleClick. Because of this, a recycled view
     * never carries a stale captured position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val titleView = CommonPagerTitleView(context)
        titleView.isFocusable = true
        titleView.isFocusableInTouchMode = true
        titleView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onTitleFocusChange(this, v, hasFocus)
        }
        titleView.setOnClickListener { v -> onTitleClick(titleView, this, context, v) }
        titleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) { }

            override fun onDeselected(index: Int, totalCount: Int) { }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) { }

            // Only a title that has fully entered (enterPercent exactly 1.0) triggers the report;
            // partial scroll progress returns here.
            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                if (enterPercent.compareTo(1.0f) != 0) {
                    return
                }
                if (!YstStartupState.shouldSkipStartup()) {
                    // The exposure report runs one second later, and not at all while the startup
                    // state asks to skip work.
                    HandlerThreads.getHandler(0).postDelayed({ reportTabExporse() }, 1000L)
                }
            }
        })
        // Width wraps the title's content and height fills the bar.
        titleView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // View type 1 is the category-manager entry (see getItemViewType). It gets the region
        // layout and a tag; every other entry gets the common title layout.
        return if (viewType == 1) {
            titleView.tag = REGION_MANAGEMENT_TAG
            titleView.setContentView(
                LayoutInflater.from(context).inflate(R.layout.ystui_main_tab_region_category_layout, titleView, false)
            )
            RegionTitleVH(titleView)
        } else {
            titleView.setContentView(LayoutInflater.from(context).inflate(R.layout.item_main_title, titleView, false))
            CommonTitleVH(titleView)
        }
    }

    /**
     * Returns 1 when CategoryManager recognises the entry's meta, otherwise 0. onCreateViewHolder
     * and onBindViewHolder branch on this.
     */
    override fun getItemViewType(position: Int): Int {
        val categoryMeta = titles?.get(position)?.categoryMeta
        return if (CategoryManager.isCategoryManager(categoryMeta)) 1 else 0
    }

    /**
     * position comes from the view's tag minus 1, so it is -1 for an untagged view. The fragment's
     * focus state becomes 1 or 0 before any other work.
     */
    override fun onFocusChange(position: Int, itemView: View, hasFocus: Boolean) {
        val data = titles?.get(position)
        fragment.setFocusState(if (hasFocus) 1 else 0)
        if (hasFocus) {
            updateFrameTracerScene(data)
        }
        // The category-manager title only toggles bold text and, on focus, moves the navigator. It
        // has no image, red line or red dot, so it returns before the common-layout lookups.
        if (CategoryManager.isCategoryManager(data?.categoryMeta)) {
            val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
            if (hasFocus) {
                titleView?.boldStyle()
                navigator.onPageSelected(position)
            } else {
                titleView?.normalStyle()
            }
            return
        }
        // Everything below assumes the common title layout and returns if tv_title is absent. The
        // image scale type is reset on both gain and loss.
        val commonPagerTitleView = itemView as CommonPagerTitleView
        val titleView = commonPagerTitleView.findViewById<TextView>(R.id.tv_title) ?: return
        val ivTitle: ScalableImageView? = commonPagerTitleView.findViewById(R.id.iv_title)
        val redLine = commonPagerTitleView.findViewById<View>(R.id.red_line)
        ivTitle?.hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP

        BLog.i("title hasfocus " + position + " " + hasFocus + " " + interceptItemViewSelected)
        if (hasFocus) {
            // Type 1 titles are drawn as text. Their red line is hidden while focused and shown
            // again when the title stays selected without focus.
            val special = titles?.get(position)?.type == 1
            if (special) {
                redLine.visibility = View.INVISIBLE
            }
            // The focused title's indexTid, or 0 when it has none, is stored for search.
            val titleIndexTid = data?.categoryMeta?.indexTid ?: 0
            SearchCache.getInstance().mCurrentTitleIndexTid = titleIndexTid
            val oldPosition = focusPosition
            // The focused image is loaded at the view's current height, with width wrapping the
            // image.
            ivTitle?.loadUrlWithWrapContent(data?.categoryMeta?.imageFocused, ivTitle.getSize().second.toInt())
            titleView.setTextColor(Color.parseColor("#212121"))
            titleView.boldStyle()
            // setCurrentItem to the page already shown dispatches no page change, so in that case
            // the navigator is told directly in order to move the indicator.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position, false)
            } else {
                navigator.onPageSelected(position)
            }
            focusPosition = position
            // The previously focused title, if it is still selected, is given the default look.
            // For example, when focus goes from 2 to 5, title 2 loses selected, its red line
            // hides, its text turns white_70 and it loads imageDefault.
            if (oldPosition != position && oldPosition > -1) {
                val oldTitleView = navigator.getPagerTitleView(oldPosition)
                if (oldTitleView is CommonPagerTitleView && oldTitleView.isSelected) {
                    oldTitleView.isSelected = false
                    val oldPosData = titles?.get(oldPosition)
                    val oldTitle = oldTitleView.findViewById<TextView>(R.id.tv_title)
                    val oldIvTitle: ScalableImageView? = oldTitleView.findViewById(R.id.iv_title)
                    val oldRedLine = oldTitleView.findViewById<View>(R.id.red_line)
                    oldIvTitle?.hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
                    oldRedLine.visibility = View.INVISIBLE
                    oldTitle.setTextColor(getColorSafely(commonPagerTitleView.getContext(), R.color.white_70))
                    oldIvTitle?.loadUrlWithWrapContent(
                        oldPosData?.categoryMeta?.imageDefault,
                        oldIvTitle.getSize().second.toInt()
                    )
                }
            }
            // Marks the focused title; clickFocusTitle only clicks a selected title.
            commonPagerTitleView.isSelected = true
            // run() applies the focused tab's page background
            itemView.removeCallbacks(this)
            // run() reads focusPosition when it runs, so it applies the background of whichever
            // title is focused at that moment. Removing this view's pending post first avoids a
            // second run for the same view.
            itemView.post(this)

            // Suppress pager indicator while a mode-switch focus is pending OR just arrived.
            val helper = MainFragmentHelper
            // The three flags are read before they may be cleared, so the clearing below can react
            // to any one of them.
            val isForceHideIndicator = helper.forceHidePagerIndicatorForModeSwitch
            val suppressPagerFocus = helper.suppressPagerTitleRequestFocusForModeSwitchFocus
            val stillPendingModeSwitch = helper.isModeSwitchItemFocused
            // If we already visually landed on the mode-switch item, consume any pending flags so they don't linger.
            if (itemView.hasFocus() && (isForceHideIndicator || suppressPagerFocus || stillPendingModeSwitch)) {
                // The flags are consumed only when this title view really holds focus. After that,
                // the recomputed suppressIndicator is false and the indicator becomes visible.
                helper.suppressPagerTitleRequestFocusForModeSwitchFocus = false
                helper.forceHidePagerIndicatorForModeSwitch = false
                helper.setModeSwitchItemView(null)
            }
            // The indicator stays hidden only if a mode-switch flag survived the step above, that
            // is, when this title view does not hold focus.
            val suppressIndicator = helper.forceHidePagerIndicatorForModeSwitch ||
                    helper.suppressPagerTitleRequestFocusForModeSwitchFocus ||
                    helper.isModeSwitchItemFocused
            (navigator.getPagerIndicator() as View).visibility =
                if (suppressIndicator) View.INVISIBLE else View.VISIBLE

            // We're physically focused now; clear the pending-interception flag.
            interceptItemViewSelected = false
            val tabTitlePosition = position
            // Focusing the my tab ends any prompt. The clone has reddot false and both prompts
            // marked displayed with hideReason 1, and pending was just cleared. updateRedDot
            // therefore reaches its else branch, which hides and reports whatever was shown.
            if (tabTitlePosition == myTabPosition) {
                pendingFollowUpdate = false
                pendingRedDotRes = null
                val cloned = lastRedDotRes?.clone()?.apply {
                    reddot = false
                    followUpdatePrompt?.followBubblePrompt?.displayed = true
                    followUpdatePrompt?.followBubblePrompt?.hideReason = 1
                    followUpdatePrompt?.followRedDots?.displayed = true
                }
                applyRedDot(tabTitlePosition, cloned)
            } else {
                // Remove-then-add keeps the handler queued at most once. It runs when the calling
                // thread's queue next goes idle and sends a request only if its interval has
                // passed.
                Looper.myQueue().removeIdleHandler(redDotIdleHandler)
                Looper.myQueue().addIdleHandler(redDotIdleHandler)
            }

            // The corner mark is shown only for the focused title and hidden when focus leaves.
            updateCornerMark(data, commonPagerTitleView, hasFocus)
        } else {
            updateCornerMark(data, commonPagerTitleView, hasFocus)
            // While intercepted, or in touch mode, a title losing focus keeps the selected look:
            // white text, selected image, the red line for type 1, and a hidden indicator. It
            // returns before the normal deselection below.
            if (interceptItemViewSelected || commonPagerTitleView.isInTouchMode) {
                // With no meta the view is left exactly as it was, including its selected flag.
                val tabMeta = data?.categoryMeta ?: return
                (navigator.getPagerIndicator() as View).visibility = View.INVISIBLE
                titleView.setTextColor(getColorSafely(commonPagerTitleView.getContext(), R.color.white))
                if (titles?.get(position)?.type == 1) {
                    redLine?.visibility = View.VISIBLE
                }
                ivTitle?.loadUrlWithWrapContent(tabMeta.imageSelected, ivTitle.getSize().second.toInt())
                return
            }
            // The normal deselected look: white_70 text, normal weight, default image, and not
            // selected.
            titleView.setTextColor(getColorSafely(commonPagerTitleView.getContext(), R.color.white_70))
            titleView.normalStyle()
            ivTitle?.loadUrlWithWrapContent(data?.categoryMeta?.imageDefault, ivTitle.getSize().second.toInt())
            commonPagerTitleView.isSelected = false
            // the bar is the focused title's: a title taking the focus next shows it again
            (navigator.getPagerIndicator() as View).visibility = View.INVISIBLE
        }
    }

    /**
     * Sets interception only for the category-manager entry and never clears it. The next title
     * that gains focus clears it.
     */
    fun interceptCategoryManagerSelection(position: Int) {
        val categoryMeta = titles?.get(position)?.categoryMeta ?: return
        if (CategoryManager.isCategoryManager(categoryMeta)) {
            setInterceptItemViewSelected(true)
        }
    }

    /**
     * Clicks the focused title only if it is still selected. The flag makes onTitleClick run the
     * click action instead of only requesting focus.
     */
    override fun clickFocusTitle() {
        BLog.e("hecp", "clickFocusTitle focusPosition=" + focusPosition)
        val titleView = navigator.getPagerTitleView(focusPosition)
        if (titleView is CommonPagerTitleView && titleView.isSelected) {
            // performClick calls the listener synchronously, so the flag is true only during that
            // one onTitleClick call.
            clickingFocusTitle = true
            titleView.performClick()
            clickingFocusTitle = false
        }
    }

    /**
     * Read by onTitleClick: when true, a click runs the action even if the title view itself is
     * not focused.
     */
    private var clickingFocusTitle = false

    /**
     * Gives the title at position the selected-without-focus look: white text, selected image, and
     * the red line for type 1. It does nothing for the category-manager entry or for a view the
     * navigator has not created.
     */
    fun refreshTitleStyle(position: Int) {
        val titleView = navigator.getPagerTitleView(position)
        if (titleView !is CommonPagerTitleView) return
        val data = titles?.get(position)
        if (CategoryManager.isCategoryManager(data?.categoryMeta)) {
            return
        }
        val tvTitle = titleView.findViewById<TextView>(R.id.tv_title) ?: return

        val ivTitle: ScalableImageView? = titleView.findViewById(R.id.iv_title)
        val redLine = titleView.findViewById<View>(R.id.red_line)
        val tabMeta = data?.categoryMeta ?: return

        tvTitle.setTextColor(getColorSafely(titleView.context, R.color.white))
        if (titles?.get(position)?.type == 1) {
            redLine?.visibility = View.VISIBLE
        }
        ivTitle?.loadUrlWithWrapContent(tabMeta.imageSelected, ivTitle.getSize().second.toInt())
    }

    /**
     * Binding stores the data and position + 1 as view tags. Focus, exposure and click code read
     * these later, subtracting 1 to get the position back.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = titles?.get(position)
        holder.itemView.setTag(R.id.item_data, info)
        holder.itemView.setTag(R.id.position, position + 1)
        // A missing entry defaults to type 1, so it binds as a text title.
        val type = info?.type ?: 1
        if (holder is CommonTitleVH) {
            holder.itemView.setFocusable(true)
            // Holders are recycled, so selection, red line and badge are reset before the new data
            // is shown.
            holder.itemView.isSelected = false
            holder.redLine.visibility = View.GONE
            holder.badgeImage?.visibility = View.GONE

            val titlePosition = position
            // Only the my tab shows red-dot and follow views. Every other position hides any that
            // a recycled holder had inflated.
            if (titlePosition != myTabPosition) {
                holder.redDotView?.visibility = View.GONE
                holder.followRemindView?.visibility = View.GONE
                holder.itemView.findViewById<View?>(R.id.follow_update_tex)?.visibility = View.GONE
            } else {
                // Rebinding the my tab re-runs updateRedDot directly with the pending or last
                // result. This bypasses applyRedDot's equality skip, so a holder bound after the
                // result arrived still shows it.
                if (pendingFollowUpdate) {
                    pendingRedDotRes?.let { updateRedDot(holder, titlePosition, it) }
                } else {
                    lastRedDotRes?.let { updateRedDot(holder, titlePosition, it) }
                }
            }

            // A text title clears the image, its aspect ratio and its width, so a holder recycled
            // from an image title shows no stale picture.
            if (type == 1) {
                holder.tvTitle.visibility = View.VISIBLE
                holder.imageTitleView?.visibility = View.GONE
                holder.imageTitleView?.setImageResource(0)
                holder.imageTitleView?.setAspectRatio(0.0f)
                holder.imageTitleView?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.tvTitle.setTextColor(getColorSafely(fapp, R.color.white_70))
                holder.tvTitle.normalStyle()
                holder.tvTitle.text = info?.categoryMeta?.name
                holder.tvTitle.requestLayout()
            } else {
                // The image view stub is inflated on the first image bind and then kept in the
                // holder.
                val imageView = holder.imageTitleView ?: run {
                    val image = holder.itemView.findViewById<ViewStub>(R.id.vsImageTitleView).inflate()
                    holder.imageTitleView = image as? ScalableImageView
                    holder.imageTitleView
                }
                imageView?.setLegacyVisibilityHandlingEnabled(false)
                holder.tvTitle.text = ""
                holder.tvTitle.visibility = View.GONE
                imageView?.visibility = View.VISIBLE
                val hierarchy = imageView?.hierarchy as GenericDraweeHierarchy?
                hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
                if (imageView != null) {
                    imageView.loadUrlWithWrapContent(info?.categoryMeta?.imageDefault, imageView.getSize().second.toInt())
                    // A view not yet laid out reports width 0; its width is then fixed to px_150
                    // so the title does not collapse to nothing.
                    if (imageView.width == 0) {
                        val layoutParams = holder.imageTitleView?.layoutParams
                        layoutParams?.width = TvUtils.getDimensionPixelSize(R.dimen.px_150)
                    }
                }
            }
        } else if (holder is RegionTitleVH) {
            // Falls back to the setting_custom_tab string when the name is null or blank.
            val name = info?.categoryMeta?.name
            holder.tvTitle.text = if (name.isNullOrBlank()) res2String(R.string.setting_custom_tab) else name
        }
    }

    /**
     * Applies the background of the focused tab's region unless the current page fixes the top bar.
     */
    override fun run() {
        // Pages that are IMainPagerFragment with fixTopBar() true keep the current background. Any
        // other page, or no page, gets the focused entry's areaBg.
        val currentFragment = fragment.getFragmentAdapter()?.currentFragment
        if (currentFragment !is IMainPagerFragment || !currentFragment.fixTopBar()) {
            val categoryMeta = titles?.get(focusPosition)?.categoryMeta
            // An entry with tid 57 and type 32 gets an empty background instead of its areaBg, and
            // its values are logged.
            if (categoryMeta?.tid == 57 && categoryMeta.type == 32) {
                BLog.i("ChildRegionBackground", "MainTitleRecyclerAdapter skip legacy page background, zoneId=${categoryMeta.tid}, type=${categoryMeta.type}, areaBg=${categoryMeta.areaBg}")
                fragment.updateBgImage("")
                return
            }
            fragment.updateBgImage(categoryMeta?.areaBg)
        }
    }

    /**
     * Replaces the data and recomputes myTabPosition before the navigator is told, so rebinding
     * sees the new my tab. The stored red-dot results are kept.
     */
    override fun refresh(data: HashMap<Int, MainTitle>) {
        this.titles = data
        myTabPosition = findMyTabIndex()
        navigator.notifyDataSetChanged()
    }

    /**
     * Reports title-level exposure first, then region exposure for fully visible titles whose tid
     * is not yet in the static reportedRegionIds. Ids, names and positions are built as
     * comma-joined lists, and the trailing comma is cut before use.
     */
    override fun reportTabExporse() {
        reportTabTitileExporse()
        if (!MainFragment.isAlive) return
        // Counts the title views currently attached to the container, not the number of entries.
        val pagerTitleCount = navigator.getTitleContainer()?.childCount ?: 0
        if (pagerTitleCount <= 0) return

        val sbId = StringBuffer()
        val sbName = StringBuffer()
        val sbPos = StringBuffer()
        for (i in 0 until pagerTitleCount) {
            val pagerTitle = navigator.getTitleContainer()?.getChildAt(i)
            // Titles clipped by the screen edge are skipped; titles without a position tag are
            // skipped too.
            if (!isFullyVisible(pagerTitle)) continue
            val titlePos = (pagerTitle?.getTag(R.id.position) as? Int)?.minus(1) ?: continue

            val data = titles?.get(titlePos)
            // Entries with tid -10 are never reported.
            if (data?.categoryMeta?.tid == -10) continue
            if (data != null) {
                val categoryMeta = data.categoryMeta!!
                if (!reportedRegionIds.contains(categoryMeta.tid)) {
                    sbId.append(categoryMeta.tid)
                    sbName.append(categoryMeta.name)
                    sbPos.append(titlePos)
                    sbId.append(",")
                    sbName.append(",")
                    sbPos.append(",")
                    reportedRegionIds.add(categoryMeta.tid)
                }
            }
        }
        if (sbId.isEmpty() || sbName.isEmpty()) {
            return
        }
        // Two or fewer attached titles use the extra-tab event, and more use the tab event.
        val eventId = if (pagerTitleCount <= 2) "ott-platform.ott-region.extra-tab.all.show" else "ott-platform.ott-region.tab.all.show"

        // Worked through: for the extra-tab event this is always false, and for the tab event it
        // equals tabExposeReported. So the tab event is sent once per process, and the extra-tab
        // event on every call that finds new ids.
        if ((tabExposeReported || "ott-platform.ott-region.tab.all.show" != eventId) &&
            "ott-platform.ott-region.extra-tab.all.show" != eventId) {
            return
        }

        // The tab event sends all new ids and names as one comma-joined pair.
        if ("ott-platform.ott-region.tab.all.show" == eventId) {
            tabExposeReported = true
            NeuronReportHelper.reportExposure(
                eventId,
                mapOf(
                    "region_id_list" to sbId.substring(0, sbId.length - 1),
                    "region_id_name" to sbName.substring(0, sbName.length - 1)
                )
            )
        } else if ("ott-platform.ott-region.extra-tab.all.show" == eventId) {
            // The extra-tab event sends one report per id, pairing it with the name and position
            // at the same index. Location is 1-based, so position 0 is reported as 1; any
            // exception stops the loop and is printed.
            try {
                val ids = sbId.substring(0, sbId.length - 1).splitToSequence(",")
                val names = sbName.substring(0, sbName.length - 1).splitToSequence(",")
                val positions = sbPos.substring(0, sbPos.length - 1).splitToSequence(",")
                var index = 0
                for (id in ids) {
                    val name = names.elementAt(index)
                    val position = positions.elementAt(index)
                    NeuronReportHelper.reportExposure(
                        eventId,
                        mapOf(
                            "region_id" to id,
                            "region_name" to name,
                            "location" to (position.toInt() + 1).toString()
                        )
                    )
                    index++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Skipped while MainFragmentHelper.needRefreshTab is true. Otherwise each fully visible title
     * whose tid was not visible at the previous call is reported.
     */
    override fun reportTabTitileExporse() {
        if (MainFragmentHelper.needRefreshTab) {
            return
        }
        val pagerTitleCount = navigator.getTitleContainer()?.childCount ?: 0
        if (pagerTitleCount <= 0) return

        val reportViews = ArrayList<View>()
        // Only titles whose on-screen width covers their measured width count as visible.
        for (i in 0 until pagerTitleCount) {
            val pagerTitle = navigator.getTitleContainer()?.getChildAt(i) ?: continue
            if (isFullyVisible(pagerTitle)) reportViews.add(pagerTitle)
        }

        val tabIds = ArrayList<Int>()
        for (view in reportViews) {
            val data = view.getTag(R.id.item_data) as? MainTitle
            data?.categoryMeta?.let { categoryMeta ->
                tabIds.add(categoryMeta.tid)
                // Example: previous set {1, 2, 3} and now visible {2, 3, 4}; only 4 is reported.
                // The set then becomes {2, 3, 4}, so a title scrolled away and back is reported
                // again.
                if (!reportedTabIds.contains(categoryMeta.tid)) {
                    // 上报曝光
                    BLog.d("report title", "report_title${categoryMeta.name},${categoryMeta.tid}")
                    // Type 32 reports a fixed region name and adds the account mode and a template
                    // type. It also uses "1"/"2" for is_vip instead of "1"/"0".
                    val isIndependentZone = categoryMeta.type == 32
                    val isVip = TvUtils.isTvVip() || AccountHelper.isTvGuestVip()
                    val map = mutableMapOf(
                        "region_type" to categoryMeta.type.toString(),
                        "region_id" to categoryMeta.tid.toString(),
                        "region_name" to if (isIndependentZone) "少儿新分区" else categoryMeta.name, // 分区标题名称
                        "pos" to view.getTag(R.id.position).toString(),
                        "is_vip" to if (isVip) "1" else "0",
                        "login_type" to if (BiliAccount.get(fapp).isLogin) "1" else "0" // 登陆状态（1：登陆 0，未登陆）
                    )
                    if (isIndependentZone) {
                        map["teenager_mode"] = HomeModeStorage.getInstance().currentAccountMode.toString()
                        map["template_type"] = "kid_region_new"
                        map["is_vip"] = if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "2"
                    }
                    // Type 17 adds internal_track_id from displayUrl's query, falling back to
                    // internal_link_id and then to an empty string. Parse errors leave the key
                    // unset.
                    if (categoryMeta.type == 17) {
                        try {
                            map["internal_track_id"] = Uri.parse(categoryMeta.displayUrl)?.getQueryParameter("internal_track_id")
                                ?: Uri.parse(categoryMeta.displayUrl)?.getQueryParameter("internal_link_id") ?: ""
                        } catch (e: Throwable) {
                        }
                    }
                    NeuronReportHelper.reportExposure("ott-platform.ott-region.tab.0.show", map)
                }
            }
        }
        // The per-instance set is replaced by this call's visible tids, whether or not they were
        // reported.
        reportedTabIds.clear()
        reportedTabIds.addAll(tabIds)
    }

    /**
     * Counts map entries, so it matches positions only when keys are 0 to size - 1.
     */
    override fun getItemCount(): Int = titles?.size ?: 0

    /**
     * Clears only the per-instance title set; the static region ids and the tab-event flag are
     * unaffected.
     */
    override fun clearReportExposeViews() {
        reportedTabIds.clear()
    }

    fun createIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context, titles)
        // Line height is px_70 and the corner radius is half of it, so the bar's ends are fully
        // rounded.
        val widthExpansion = context.resources.getDimension(R.dimen.px_70)
        indicator.setLineHeight(widthExpansion)
        indicator.setRoundRadius(widthExpansion / 2)
        indicator.setYOffset(0F)

        val selectColor = Color.parseColor("#EEEEEE")
        // A color of 0 is fully transparent, so unselected titles show no bar.
        val unSelectColor = 0
        indicator.setColors(selectColor, unSelectColor)
        // The bar is the focused title's: it starts hidden and shows once a title takes the focus
        // (onFocusChange, which keeps it hidden while a mode-switch focus is pending).
        indicator.visibility = View.INVISIBLE
        return indicator
    }

    /**
     * On pause, a clone is applied with the bubble marked displayed and hideReason 3, so later
     * updates do not reopen it. Nothing happens when there is no last result.
     */
    override fun onLifecyclePause() {
        applyRedDot(myTabPosition, lastRedDotRes?.clone()?.apply {
            followUpdatePrompt?.followBubblePrompt?.displayed = true
            followUpdatePrompt?.followBubblePrompt?.hideReason = 3
        })
    }

    /**
     * Cancels only the most recent red-dot request; a queued idle handler remains queued.
     */
    override fun cancel() {
        redDotIdleHandler.cancelRequest()
    }

    /**
     * Returns -1, which as an ARGB int is opaque white, when the color resource cannot be found.
     */
    @ColorInt
    private fun getColorSafely(context: Context, @ColorRes colorRes: Int): Int {
        var color = -1
        try {
            color = ContextCompat.getColor(context, colorRes)
        } catch (e: Resources.NotFoundException) {
        }
        return color
    }

    /**
     * The current page is asked to refresh its data first. A click on an unfocused title then only
     * requests focus; a click on the focused title, or one made through clickFocusTitle, reports
     * and routes.
     */
    private fun onTitleClick(
        titleView: CommonPagerTitleView,
        adapter: MainTitleRecyclerAdapter,
        context: Context,
        view: View
    ) {
        BLog.e("title hasfocus  click  " + titleView.hashCode())
        (adapter.fragment.getFragmentAdapter()?.currentFragment as? IMainPagerFragment)?.refreshData()
        if (!titleView.isFocused && !adapter.clickingFocusTitle) {
            titleView.requestFocus()
        } else {
            val titleCategory = titleView.getTag(R.id.item_data) as? MainTitle
            // Only type 32 categories send this click report, with a fixed region name and is_vip
            // as "1"/"2".
            titleCategory?.categoryMeta?.let { categoryMeta ->
                if (categoryMeta.type == 32) {
                    NeuronReportHelper.reportClick(
                        "ott-platform.ott-region.tab.0.click",
                        mapOf(
                            "teenager_mode" to HomeModeStorage.getInstance().currentAccountMode.toString(),
                            "region_id" to categoryMeta.tid.toString(),
                            "region_name" to "少儿新分区", // 分区标题名称
                            "region_type" to categoryMeta.type.toString(),
                            "pos" to titleView.getTag(R.id.position).toString(),
                            "is_vip" to (if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "2"),
                            "login_type" to (if (BiliAccount.get(fapp).isLogin) "1" else "0"),
                            "template_type" to "kid_region_new",
                            "trigger_type" to "click"
                        )
                    )
                }
            }
            // Without a wrapper activity nothing is routed or reported.
            val wrapActivity = TvUtils.getWrapperActivity(context) ?: return
            val tid = titleCategory?.categoryMeta?.tid
            val indexType = titleCategory?.categoryMeta?.indexType
            val indexTid = titleCategory?.categoryMeta?.indexTid ?: 0
            // With indexType 1 the style id comes from pgcStyleId, otherwise from ugcTypeId.
            val ugcTypeid = if (indexType != null && indexType == 1) {
                titleCategory!!.categoryMeta?.pgcStyleId
            } else {
                titleCategory?.categoryMeta?.ugcTypeId
            }

            // Routing needs a tid. The category-manager entry opens settings with
            // region-management extras. Otherwise, indexTid > 0 opens /index/bangumi when
            // indexType is 1 and /index for any other type. indexTid 0 routes nowhere.
            tid?.let {
                if (CategoryManager.isCategoryManager(titleCategory?.categoryMeta)) {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/setting_activity")).extras(RegionManagementExtrasSetter()).build(), context)
                    InfoEyesReportHelper.reportGeneral("tv_global_click", "10")
                    NeuronReportHelper.reportClick(
                        "ott-platform.ott-topbar.titlebar.all.click",
                        mapOf("option" to "10")
                    )
                } else if (indexTid > 0) {
                    BLRouter.routeTo(
                        if (indexType != null && indexType == 1) {
                            RouteRequest.Builder(schemeUri("/index/bangumi")).extras(CategoryExtrasSetter(indexType, indexTid, ugcTypeid, tid, titleCategory!!)).build()
                        } else {
                            RouteRequest.Builder(schemeUri("/index")).extras(TabExtrasSetter(indexType, indexTid, ugcTypeid, tid)).build()
                        },
                        wrapActivity
                    )
                    InfoEyesReportHelper.reportGeneral("tv_global_click", titleCategory?.categoryMeta?.name ?: "")
                    NeuronReportHelper.reportClick(
                        "ott-platform.ott-topbar.titlebar.all.click",
                        mapOf("option" to "9")
                    )
                }
                // The refresh click is reported for tid 105, or for 319 when abValue is 1, whether
                // or not a route was taken.
                if (tid == 105 || (tid == 319 && titleCategory?.categoryMeta?.abValue == 1)) {
                    NeuronReportHelper.reportClick(
                        "ott-platform.ott-region.refresh.all.click",
                        mapOf(
                            "region_id" to tid.toString(),
                            "region_name" to (titleCategory?.categoryMeta?.name ?: "")
                        )
                    )
                }
            }
        }
    }

    /**
     * Turns the view's 1-based position tag back into a position, giving -1 when the tag is
     * missing.
     */
    private fun onTitleFocusChange(
        adapter: MainTitleRecyclerAdapter,
        itemView: View,
        hasFocus: Boolean
    ) {
        val id = itemView.getTag(R.id.position) as? Int
        val index = id?.minus(1) ?: -1
        adapter.onFocusChange(
            index,
            itemView,
            hasFocus
        )
    }

    // 对外：设置是否拦截ItemView的onSelected事件
    override fun setInterceptItemViewSelected(intercept: Boolean) {
        // Read only when a title loses focus; any title gaining focus resets it.
        this.interceptItemViewSelected = intercept
    }

    /**
     * tids visible at the last title-level exposure report, used to report only titles that are
     * newly visible.
     */
    private val reportedTabIds: MutableList<Int> = ArrayList()

    /**
     * The badge shows only when the title is focused and has a non-empty corner-mark image.
     * Otherwise the holder's badge, if it was ever inflated, is hidden.
     */
    private fun updateCornerMark(data: MainTitle?, tabView: CommonPagerTitleView, isSelected: Boolean) {
        if (isSelected && !data?.categoryMeta?.cornerMark?.image.isNullOrEmpty()) {
            val badgeImage = obtainBadgeImage(tabView) ?: return
            badgeImage.setVisible(true)
            badgeImage.loadUrlWithHeight(data?.categoryMeta?.cornerMark?.image, TvUtils.getDimensionPixelSize(DimenRes2.px_30))
            // Only the title with this fixed name gets the extra offset.
            if (data?.categoryMeta?.name == "课堂") {
                badgeImage.translationY = -TvUtils.getDimensionPixelSize(DimenRes2.px_1).toFloat()
                badgeImage.translationX = TvUtils.getDimensionPixelSize(DimenRes2.px_12).toFloat()
            }
        } else {
            ((navigator.getTitleContainer() as? RecyclerView)?.findContainingViewHolder(tabView) as? CommonTitleVH)?.badgeImage?.setVisible(false)
        }
    }

    /**
     * Inflates the badge stub into the holder on first use. Returns null when the view is not held
     * by a CommonTitleVH in the container.
     */
    private fun obtainBadgeImage(tabView: View?): BiliImageView? {
        var holder: CommonTitleVH? = null
        if (tabView != null) {
            holder = ((navigator.getTitleContainer() as? RecyclerView)?.findContainingViewHolder(tabView) as? CommonTitleVH)
            // setLegacyVisibilityHandlingEnabled(false) is applied once, right after the badge is
            // inflated.
            if (holder?.badgeImage == null) {
                if (holder != null) {
                    holder.badgeImage = (tabView.findViewById<View>(R.id.vs_image_badge) as ViewStub?)?.inflate() as? BiliImageView
                }
                holder?.badgeImage?.setLegacyVisibilityHandlingEnabled(false)
            }
        }
        return holder?.badgeImage
    }

    /**
     * Duration runs from the show time stamped on the bubble view. Without a stamp it is measured
     * from 0, so it equals the current time.
     */
    private fun reportFollowUpdateSentence(holder: CommonTitleVH, position: Int, redDotRes: RedDotRes) {
        val now = System.currentTimeMillis()

        val showTime = (holder.followRemindView?.getTag(R.id.tag_show_time) as? Long ?: 0L)
        val duration = now - showTime
        val title = titles?.get(position)
        // An empty sentence is reported when there is no bubble text.
        val promptText = redDotRes.followUpdatePrompt?.followBubblePrompt?.formatBubbleText() ?: ""

        val reportMap = mapOf(
            "region_id" to title?.categoryMeta?.tid?.toString().orEmpty(),
            "region_name" to title?.categoryMeta?.name.orEmpty(),
            "sentence" to promptText,
            "season_cnt" to (redDotRes.followUpdatePrompt?.followBubblePrompt?.promptText?.size?.toString()
                ?: "0"),
            "duration" to duration.toString(),
            "hide_type" to (redDotRes.followUpdatePrompt?.followBubblePrompt?.hideReason
                ?: 1).toString()
        )
        NeuronReportHelper.reportOther(
            "ott-platform.ott-region.followupdate-sentence.other",
            reportMap
        )
    }

    /**
     * Records the main page and the focused tid (-1 when unknown) for frame tracing.
     * requireActivity throws once detached, and that error is caught and printed.
     */
    private fun updateFrameTracerScene(categoryInfo: MainTitle?) {
        try {
            FrameTracerScene.updatePage("MainPage", fragment.requireActivity())
            val tid: Int = categoryInfo?.categoryMeta?.tid ?: -1
            FrameTracerScene.updateSubPage(tid.toString(), fragment.requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inside the dismiss callback, the sentence is reported only if the bubble was visible, and
     * the bubble is then hidden.
     */
    private fun dismissTabPopup(
        holder: CommonTitleVH,
        position: Int,
        redDotRes: RedDotRes
    ) {
        TabPopupStateManager.dismiss {
            val remindView = holder.followRemindView
            if (remindView?.visibility == View.VISIBLE) {
                reportFollowUpdateSentence(holder, position, redDotRes)
            }
            remindView?.visibility = View.GONE
        }
    }

    /**
     * Compares only widths. A title clipped horizontally, or not on screen, is not fully visible;
     * its height is not checked.
     */
    private fun isFullyVisible(view: View?): Boolean {
        if (view == null) return false
        val rect = Rect()
        return view.getGlobalVisibleRect(rect) && rect.width() >= view.measuredWidth
    }

    /**
     * Hiding a visible red dot is reported as a red-dot click. An already hidden dot is just kept
     * hidden.
     */
    private fun reportRedDotClick(holder: CommonTitleVH, position: Int, redDotRes: RedDotRes) {
        val redDot = holder.redDotView

        if (redDot?.visibility == View.VISIBLE) {
            val title = titles?.get(position)
            NeuronReportHelper.reportClick(
                "ott-platform.ott-region.red-dot.all.click",
                mapOf(
                    "region_id" to title?.categoryMeta?.tid?.toString().orEmpty(),
                    "region_name" to title?.categoryMeta?.name.orEmpty(),
                    "tag" to redDotRes.type.toString()
                )
            )
        }
        redDot?.visibility = View.GONE
    }

    /**
     * True while the follow-update text prompt is showing.
     */
    private fun isFollowUpdateVisible(holder: CommonTitleVH): Boolean {
        return holder.itemView.findViewById<View>(R.id.follow_update_tex)?.visibility == View.VISIBLE
    }

    /**
     * Returns the first key whose category isMy() in HashMap iteration order, or -1. Which key is
     * returned is not fixed if more than one entry matches.
     */
    private fun findMyTabIndex(): Int {
        titles?.let {
            for ((k, v) in it) {
                if (v.categoryMeta?.isMy() == true) return k
            }
        }
        return -1
    }

    /**
     * False only when both positions are known and more than maxScrollDistance apart. With the my
     * tab at 0 and range 3, page 4 is out of range and page 3 is in range.
     */
    private fun isWithinScrollRange(): Boolean {
        val currentPosition = viewPager.currentItem
        return !(currentPosition >= 0 && myTabPosition >= 0 && abs(currentPosition - myTabPosition) > maxScrollDistance)
    }

    /**
     * Ignores null, position -1, and results equal to the last one. If the my tab's holder is off
     * screen, only lastRedDotRes is stored, and onBindViewHolder shows it later.
     */
    private fun applyRedDot(position: Int, redDotRes: RedDotRes?) {
        if (redDotRes == null || position == -1) return
        if (redDotRes == lastRedDotRes) return

        val holder = (navigator.getTitleContainer() as? RecyclerView)?.findViewHolderForAdapterPosition(position)
        if (holder is CommonTitleVH) updateRedDot(holder, position, redDotRes)
        lastRedDotRes = redDotRes
    }

    /**
     * Shows at most one indicator, in priority order: bubble, text prompt, red dot, otherwise
     * clear. Every choice requires the current page to be an IMainPagerFragment whose
     * redDotEnable() is true; when it is false, everything is cleared.
     */
    private fun updateRedDot(
        holder: CommonTitleVH,
        position: Int,
        redDotRes: RedDotRes
    ) {
        val otherPageHasRedDot =
            (fragment.getFragmentAdapter()?.currentFragment as? IMainPagerFragment)?.redDotEnable()
                ?: false
        // The bubble also needs the fragment at least CREATED, no tab popup showing, the page
        // within range, non-empty prompt text, and a bubble not yet displayed.
        val showFollowUpdateBubble = fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) &&
                !TabPopupStateManager.isShowing() &&
                isWithinScrollRange() &&
                redDotRes.followUpdatePrompt?.followBubblePrompt != null &&
                redDotRes.followUpdatePrompt?.followBubblePrompt?.promptText?.isNotEmpty() == true &&
                redDotRes.followUpdatePrompt?.followBubblePrompt?.displayed != true && otherPageHasRedDot
        // While a text prompt is pending it keeps winning. Otherwise it needs non-null dotText
        // that has not yet been displayed.
        val showFollowUpdateTextPrompt =
            if (pendingFollowUpdate && otherPageHasRedDot) {
                true
            } else {
                redDotRes.followUpdatePrompt?.followRedDots?.dotText != null &&
                        redDotRes.followUpdatePrompt?.followRedDots?.displayed != true && otherPageHasRedDot
            }
        val showRedDot = redDotRes.reddot && otherPageHasRedDot

        when {
            showFollowUpdateBubble -> {
                // displayed is set after the bubble is built, so the next update skips the bubble
                // and falls through to a lower choice.
                TabPopupStateManager.show {
                    showFollowBubble(holder, position, redDotRes)
                    redDotRes.followUpdatePrompt?.followBubblePrompt?.displayed = true
                }
            }

            showFollowUpdateTextPrompt -> {
                showFollowUpdateText(holder, position, redDotRes)
                redDotRes.followUpdatePrompt?.followRedDots?.displayed = true
                // Pending keeps the text prompt in place across later results until the my tab
                // gains focus.
                pendingFollowUpdate = true
                pendingRedDotRes = redDotRes
            }

            showRedDot -> {
                loadRedDot(holder, position, redDotRes)
            }

            else -> {
                clearRedDotState(holder, position, redDotRes)
            }
        }
    }

    /**
     * Hides the bubble, the text prompt and the red dot, reporting each one that was visible.
     */
    private fun clearRedDotState(holder: CommonTitleVH, position: Int, redDotRes: RedDotRes) {
        dismissTabPopup(holder, position, redDotRes)
        reportFollowUpdateTextDuration(holder, position, redDotRes)
        reportRedDotClick(holder, position, redDotRes)
    }

    /**
     * Does nothing while the text prompt or the bubble is visible. Otherwise it inflates the dot
     * stub on first use and shows the dot.
     */
    private fun loadRedDot(holder: CommonTitleVH, position: Int, redDotRes: RedDotRes) {
        if (isFollowUpdateVisible(holder) || isRedDotVisible(holder)) return

        if (holder.redDotView == null) {
            holder.redDotView = (holder.itemView.findViewById<View>(R.id.vsRedDot) as? ViewStub)?.inflate()
        }

        val view = holder.redDotView?.findViewById<BiliImageView>(R.id.iv_red_point)
        val iconView = holder.redDotView?.findViewById<View>(R.id.red_point) // 纯红点
        // Type 1 shows the image dot loaded from link; any other type shows the plain dot.
        if(redDotRes.type == 1){
            // The image is loaded only when the image dot is not already showing.
            if (view?.visibility != View.VISIBLE) {
                view?.visibility = View.VISIBLE
                iconView?.visibility = View.INVISIBLE
                if (view != null && !redDotRes.link.isNullOrEmpty()) {
                    BiliImageLoader.with(view.context)
                        .url(redDotRes.link).into(view)
                }
            }
        } else {
            view?.visibility = View.INVISIBLE
            iconView?.visibility = View.VISIBLE
        }

        // The exposure is reported on every call that reaches here.
        holder.redDotView?.visibility = View.VISIBLE
        val title = titles?.get(position)
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.red-dot.all.show",
            mapOf(
                "region_id" to title?.categoryMeta?.tid?.toString().orEmpty(),
                "region_name" to title?.categoryMeta?.name.orEmpty(),
                "tag" to redDotRes.type.toString()
            )
        )
    }

    /**
     * Checks the follow-remind bubble view, which loadRedDot uses to avoid drawing a dot over the
     * bubble.
     */
    private fun isRedDotVisible(holder: CommonTitleVH): Boolean {
        return holder.followRemindView?.visibility == View.VISIBLE
    }

    /**
     * Hides the bubble and red dot, reporting them, before the text shows. The show time, text and
     * exposure are set only when the text was hidden, so repeated calls do not restart the
     * duration.
     */
    private fun showFollowUpdateText(holder: CommonTitleVH, position: Int, redDotRes: RedDotRes) {
        dismissTabPopup(holder, position, redDotRes)
        reportRedDotClick(holder, position, redDotRes)

        val textView = holder.itemView.findViewById<TextView>(R.id.follow_update_tex) ?: return
        if (textView.visibility != View.VISIBLE) {
            textView.setTag(R.id.tag_show_time, System.currentTimeMillis())
            textView.visibility = View.VISIBLE
            // A fixed fallback text is used when dotText is null.
            textView.text = redDotRes.followUpdatePrompt?.followRedDots?.dotText ?: "有更新"
            val title = titles?.get(position)
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-region.followupdate-superscript.0.show",
                mapOf(
                    "region_id" to title?.categoryMeta?.tid?.toString().orEmpty(),
                    "region_name" to title?.categoryMeta?.name.orEmpty()
                )
            )
        }
    }

    /**
     * If the text prompt is visible, reports how long it was shown, then hides it.
     */
    private fun reportFollowUpdateTextDuration(
        holder: CommonTitleVH,
        position: Int,
        redDotRes: RedDotRes
    ) {
        val textView = holder.itemView.findViewById<View>(R.id.follow_update_tex)

        if (textView?.visibility == View.VISIBLE) {
            val now = System.currentTimeMillis()
            val showTime = textView.getTag(R.id.tag_show_time) as? Long ?: 0L
            val duration = now - showTime

            val title = titles?.get(position)
            NeuronReportHelper.reportOther(
                "ott-platform.ott-region.followupdate-superscript.other",
                mapOf(
                    "region_id" to title?.categoryMeta?.tid?.toString().orEmpty(),
                    "region_name" to title?.categoryMeta?.name.orEmpty(),
                    "duration" to duration.toString()
                )
            )
        }
        textView?.visibility = View.GONE
    }

    /**
     * Hides the text prompt and red dot, then shows the bubble with its formatted text scrolling
     * scrollRounds times. When the marquee ends, the bubble's width collapses, the navigator's
     * reselect flag is restored, and updateRedDot runs again. Because displayed is true by then,
     * that update picks the next lower choice.
     */
    private fun showFollowBubble(
        holder: CommonTitleVH,
        position: Int,
        redDotRes: RedDotRes
    ) {
        reportFollowUpdateTextDuration(holder, position, redDotRes)
        reportRedDotClick(holder, position, redDotRes)

        val promptRes =
            redDotRes.followUpdatePrompt?.followBubblePrompt ?: return
        val promptText = promptRes.formatBubbleText()

        // With no formatted text, the text prompt and red dot have already been hidden but no
        // bubble is shown.
        if (promptText.isNullOrEmpty()) return

        // The bubble stub is inflated on first use and kept in the holder.
        holder.followRemindView ?: run {
            holder.followRemindView =
                (holder.itemView.findViewById<View>(R.id.vs_follow_remind) as? ViewStub)?.inflate()
        }
        val remindView = holder.followRemindView
        remindView?.run {
            visibility = View.VISIBLE
            setTag(R.id.tag_show_time, System.currentTimeMillis())
            /*
            注意这里
            show之后的indicator位置很大可能不对（显示在中间）
            需要手动一次滑动/布局请求解决
             */
            if (viewPager.currentItem >= 0) {
                (navigator as? View)?.run {
                    navigator.setReselectWhenLayout(true)
                    requestLayout()
                }
            }
            val textView =
                findViewById<CustomMarqueeTextView>(R.id.text_follow_remind)
            textView.text = promptText
            textView.setRepeatCount(promptRes.scrollRounds)
            textView.setMarqueeEndListener {
                // The reselect flag is captured before the collapse so the end callback can
                // restore it after forcing reselect during the animation.
                val reselect = navigator.isReselectWhenLayout()
                HorizontalScaleAnimator.animateWidthCollapse(
                    remindView,
                    {
                        (navigator as? View)?.run {
                            navigator.setReselectWhenLayout(true)
                            requestLayout()
                        }
                    },
                    {
                        navigator.setReselectWhenLayout(reselect)
                        (navigator as? View)?.requestLayout()
                        // Re-evaluates with the same result, now marked displayed, so the bubble
                        // does not show again.
                        updateRedDot(holder, position, redDotRes)
                    })
            }
            textView.startMarquee()
        }

        // The exposure is reported each time a bubble is shown.
        val title = this.titles?.get(position)
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.followupdate-sentence.0.show",
            mapOf(
                "region_id" to title?.categoryMeta?.tid?.toString().orEmpty(),
                "region_name" to title?.categoryMeta?.name.orEmpty(),
                "sentence" to promptText,
                "season_cnt" to (promptRes.promptText?.size?.toString() ?: "0")
            )
        )
    }

    /**
     * Holds the common title's views. The image title, red dot, badge and bubble stay null until
     * their stubs are first inflated.
     */
    class CommonTitleVH(view: CommonPagerTitleView) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val redLine: View = itemView.findViewById(R.id.red_line)
        var imageTitleView: ScalableImageView? = null
        var redDotView: View? = null
        var badgeImage: BiliImageView? = null
        var followRemindView: View? = null
    }

    /**
     * Holds the category-manager title's text view.
     */
    class RegionTitleVH(view: CommonPagerTitleView) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }

    /**
     * An idle handler that requests red-dot data when the queue goes idle, at most once per
     * interval. It hands any response data to updateCallback.
     */
    private class RedDotIdleHandler(
        private val updateCallback: (RedDotRes) -> Unit
    ) : MessageQueue.IdleHandler {
        /**
         * Starts at 0, so the first idle call always sends a request.
         */
        private var lastRequestTime = 0L
        /**
         * Starts at 5000 ms and is replaced by each successful response.
         */
        private var intervalMillis = 5000L
        private var call: BiliCall<GeneralResponse<RedDotRes>>? = null

        /**
         * Returning false removes the handler after this one call; onFocusChange queues it again.
         */
        override fun queueIdle(): Boolean {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastRequestTime > intervalMillis) {
                BLog.d("RedPointIdleHandle", "queueIdle: 请求红点接口")
                requestRedDot()
            }
            return false
        }

        private fun requestRedDot() {
            // Each request replaces call, so cancelRequest reaches only the latest one.
            call = ServiceGenerator.createService(YstUIApiServices::class.java).reddot(BiliAccount.get(fapp)?.accessKey)
            call?.enqueueSafe(object: Callback<GeneralResponse<RedDotRes>> {
                override fun onResponse(
                    call: Call<GeneralResponse<RedDotRes>>,
                    response: Response<GeneralResponse<RedDotRes>>
                ) {
                    BLog.d("RedPointIdleHandle", "queueIdle: 红点接口响应")
                    lastRequestTime = System.currentTimeMillis()
                    // intervalTs is multiplied by 1000 and floored at 5000 ms. A value of 2 gives
                    // 5000, 30 gives 30000, and a missing value gives 5000.
                    intervalMillis = (response.body()?.data?.intervalTs ?: 0L) * 1000L
                    intervalMillis = maxOf(intervalMillis, 5000L)
                    response.body()?.data?.let {
                        updateCallback(it)
                    }
                }

                override fun onFailure(
                    call: Call<GeneralResponse<RedDotRes>>,
                    t: Throwable
                ) {
                    // A failure restarts the wait but keeps the previous interval.
                    lastRequestTime = System.currentTimeMillis()
                }
            })
        }

        /**
         * Cancels the latest request, if one was made.
         */
        fun cancelRequest() { call?.cancel() }
    }

    /**
     * Companion values are shared by every adapter instance for the life of the process.
     */
    companion object {
        private const val REGION_MANAGEMENT_TAG = "region-management"
        /**
         * Region ids already covered by reportTabExporse; they are never removed.
         */
        private val reportedRegionIds: HashSet<Int> = HashSet()
        /**
         * Set once the tab event has been sent; it is never reset.
         */
        private var tabExposeReported = false

        /**
         * Forces the navigator to reselect on its next layout and requests that layout. The Int
         * argument is ignored.
         */
        class RelayoutAction(private val adapter: MainTitleRecyclerAdapter): Function1<Int, Unit> {
            override fun invoke(p1: Int) {
                if (adapter.navigator is View) {
                    adapter.navigator.isReselectWhenLayout = true
                    (adapter.navigator as View).requestLayout()
                }
            }
        }

        /**
         * Fills the extras for the /index/bangumi route. cateType must be non-null; onTitleClick
         * uses this only when indexType is 1. The caller passes tid as position.
         */
        class CategoryExtrasSetter(private val cateType: Int?, private val categoryId: Int, private val styleId: Int?, private val position: Int, private val content: MainTitle): Function1<MutableBundleLike, Unit> {
            override fun invoke(extras: MutableBundleLike) {
                extras.put("bundle_cat_type", cateType!!.toString())
                extras.put("bundle_category", categoryId.toString())
                extras.put("bundle_style_id", styleId.toString())
                extras.put("bundle_from", InfoEyesReportHelper.generateFrom(position))
                extras.put("categoryName", content.categoryMeta.name)
            }
        }

        /**
         * Fills the extras for the /index route. A null cateType or styleId is stored as the text
         * "null".
         */
        class TabExtrasSetter(private val cateType: Int?, private val categoryId: Int, private val styleId: Int?, private val position: Int): Function1<MutableBundleLike, Unit> {
            override fun invoke(extras: MutableBundleLike) {
                extras.put("bundle_cat_type", cateType.toString())
                extras.put("bundle_category", categoryId.toString())
                extras.put("bundle_style_id", styleId.toString())

                extras.put("bundle_from", InfoEyesReportHelper.generateFrom(position))
            }
        }

        /**
         * Marks the settings route as opened for region management.
         */
        class RegionManagementExtrasSetter : Function1<MutableBundleLike, Unit> {
            override fun invoke(extras: MutableBundleLike) {
                extras.put("tab_type", "REGION_MANAGEMENT")
                extras.put("region_management_from_spmid", "2")
            }
        }

        /**
         * Supplies maxScrollDistance from config, with a default of 3.
         */
        class BubbleShowRangeGetter : Function0<Int> {
            override fun invoke(): Int {
                return BLConfigManager.getInt("bubble_show_range", 3)
            }
        }

        /**
         * Runs after a popup dismiss: it restores the reselect flag, marks the bubble hidden with
         * reason 2, reports the sentence, and re-evaluates the red dot.
         */
        class ReselectAfterDismissAction(
            private val adapter: MainTitleRecyclerAdapter,
            private val reselect: Boolean,
            private val redDotRes: RedDotRes,
            private val myTabVH: CommonTitleVH,
            private val index: Int
        ) : Function0<Unit> {
            override fun invoke() {
                adapter.navigator.isReselectWhenLayout = reselect
                val prompt = redDotRes.followUpdatePrompt
                prompt?.followBubblePrompt?.hideReason = 2
                adapter.reportFollowUpdateSentence(myTabVH, index, redDotRes)
                adapter.updateRedDot(myTabVH, index, redDotRes)
            }
        }

        /**
         * Dismisses the tab popup, with ReselectAfterDismissAction as the dismiss callback.
         */
        class DismissPopupAction(
            private val adapter: MainTitleRecyclerAdapter,
            private val reselect: Boolean,
            private val redDotRes: RedDotRes,
            private val myTabVH: CommonTitleVH,
            private val index: Int
        ) : Function0<Unit> {
            override fun invoke() {
                TabPopupStateManager.dismiss(ReselectAfterDismissAction(
                    adapter,
                    reselect,
                    redDotRes,
                    myTabVH,
                    index
                ))
            }
        }

        /**
         * Reports the sentence if the bubble is visible, then hides it; this matches
         * dismissTabPopup's callback.
         */
        class HideRedDotAction(
            private val myTabVH: CommonTitleVH,
            private val adapter: MainTitleRecyclerAdapter,
            private val index: Int,
            private val redDotRes: RedDotRes
        ) : Function0<Unit> {
            override fun invoke() {
                if (myTabVH.followRemindView?.visibility == View.VISIBLE) {
                    adapter.reportFollowUpdateSentence(
                        myTabVH, index, redDotRes
                    )
                }
                myTabVH.followRemindView?.visibility = View.GONE
            }
        }
    }
}
