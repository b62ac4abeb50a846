/*
 * Supplies the main page's top tab strip to a pager navigator. refresh stores the title map and
 * clears per-index badge caches. getCount, getTitleView and getIndicator then let the navigator
 * rebuild one title view per index and a line indicator. Focus changes drive all title styling,
 * keep the ViewPager on the focused page, and post run() to update the page background. The tab
 * whose meta isMy() (myRegionIndex) can show a follow bubble, a follow superscript or a red dot,
 * which dispatchRedDot chooses; it shares redDotShowing and pendingRedDot with the idle handler
 * and the focus logic. Exposure reports use companion-level sets, so some events fire once per
 * process.
 */
package com.galrator.tv.yst.ui.main

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager

import app.core.DimenRes2
import app.core.HorizontalScaleAnimator
import app.core.YstStartupState

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.drawee.drawable.ScalingUtils
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabPopupStateManager
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.ui.main.view.CustomMarqueeTextView
import com.galrator.tv.yst.util.SearchCache
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.indicator.abs.IPagerNavigator
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.galrator.yst.blockInspector.FrameTracerScene
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.setVisible

import java.util.LinkedList

import kotlin.math.abs

import tv.danmaku.android.log.BLog

/**
 * Adapter for the main page tab titles: builds the title views, applies focus styles,
 * shows follow-update badges and red dots, and reports tab exposures.
 */
class MainTitleAdapter(mMainFragment: MainFragment, mCommonNavigator: IPagerNavigator, mViewPager: ViewPager, titles: HashMap<Int, MainTitle>?) : CommonNavigatorAdapter(), Runnable {

    /**
     * State shared by every adapter instance, so recreating the adapter does not repeat the
     * exposures recorded here.
     */
    companion object {
        /**
         * Set to true after the first multi-tab exposure event. No code here resets it, so that
         * event is sent at most once per process.
         */
        private var tabExposureReported = false
        /**
         * Tids already put into a region exposure event. A tid found here is left out of every
         * later event, even from a new adapter.
         */
        private val reportedRegionIds = HashSet<Int>()
    }

    /**
     * True only while clickFocusTitle runs performClick. The click listener then treats the click
     * as a confirm, even when the title view is not focused.
     */
    private var performingClick = false
    /**
     * When true, a title that loses focus keeps its selected look (white text, red line, selected
     * image). onPreFocus sets it for the management tab, and the next focus gain clears it.
     */
    private var interceptItemSelected = false
    /**
     * Index of the last focused title. It starts at 0, is used to un-style the previous title, and
     * picks the background in run().
     */
    private var focusPosition = 0
    /**
     * 0 means no colour has been chosen yet; getIndicator fills it in.
     */
    private var indicatorColor = 0
    /**
     * Overwritten by every createTabItemView call, so it holds only the red line of the most
     * recently built item.
     */
    private var redLineView: View? = null
    /**
     * Type of the most recently built tab item, read by getIndicator; null until a tab item is
     * built.
     */
    private var tabType: Int? = null
    /**
     * True while a follow superscript shown by dispatchRedDot is in effect. While it is true,
     * later dispatches keep choosing the superscript; focusing the my tab clears it.
     */
    private var redDotShowing = false
    /**
     * The red dot that produced the current superscript. The idle task re-dispatches it when a
     * newer red dot has no follow prompt, so the superscript survives.
     */
    private var pendingRedDot: RedDotRes? = null
    /**
     * Every tab item view built since the last clearAllChildrenViews. It is only non-null when
     * view reuse is enabled in refresh.
     */
    private var allTabViews: LinkedList<View>? = null
    /**
     * Pool of detached tab item views, filled by clearAllChildrenViews and drained by
     * createTabItemView.
     */
    private var reusableTabViews: LinkedList<View>? = null
    private var mainFragment = mMainFragment
    internal val pagerNavigator = mCommonNavigator
    private var viewPager = mViewPager
    private var titles = titles
    /**
     * Channel titles that still wait for their exposure report. refresh merges new ones in, and
     * onEnter removes an entry once it is reported.
     */
    private var channelTitles = hashMapOf<Int, MainTitle>()
    /**
     * Title views of the pending channel titles, keyed by tab index.
     */
    private var channelTitleViews = hashMapOf<Int, View>()
    /**
     * All five SparseArrays below are keyed by tab index. A stub is stored until it is inflated,
     * and the inflated view is stored afterwards. refresh clears them all.
     */
    private val redDotStubs = SparseArray<ViewStub>()
    private val redDotViews = SparseArray<View>()
    private val followRemindStubs = SparseArray<ViewStub>()
    private val followRemindViews = SparseArray<View>()
    private val followSuperscriptViews = SparseArray<TextView>()
    /**
     * -1 when no title's meta is isMy(); isNearSelected and isOutsideNeighborhood depend on it.
     */
    private var myRegionIndex = -1

    // Dispatches the latest red dot of the "my" tab; keeps a pending follow prompt if the new one has none.
    private val pendingIdleTask = RedDotIdleHandler { redDot ->
        if (this.redDotShowing && redDot.followUpdatePrompt == null && this.pendingRedDot?.followUpdatePrompt != null) {
            // Both branches go through dispatchRedDot, so the lifecycle, popup and distance checks
            // apply exactly as for a direct dispatch.
            this.dispatchRedDot(this.myRegionIndex, this.pendingRedDot)
        } else {
            this.dispatchRedDot(this.myRegionIndex, redDot)
        }
    }
    /**
     * Title views that have not yet counted towards the region exposure event. Views are only
     * added while MainFragment.isAlive, and removed once reportTabExporse has processed them.
     */
    private var exposureTitleViews = hashMapOf<Int, CommonPagerTitleView>()
    /**
     * Every built title view, scanned for per-title exposure; clearAllChildrenViews empties it.
     */
    private var titleViews = mutableListOf<CommonPagerTitleView>()
    /**
     * Tids that were fully visible in the previous per-title pass. A tid is reported again only
     * after it has left the screen for at least one pass.
     */
    private var reportedTitleIds = mutableListOf<Int>()
    /**
     * Largest distance in tabs between the current page and the my tab at which a bubble may show.
     * It is computed once, on first access.
     */
    private val visibleRange: Int by lazy(BubbleShowRangeProvider)
    /**
     * Scratch rect reused by every isLocallyVisible call, which overwrites it.
     */
    private val visibleRect = Rect()

    /**
     * Replaces the titles but only adds to channelTitles, so channel entries from earlier data
     * stay until they are reported. Badge caches are cleared because their indices point at old
     * views; createTabItemView fills them again when notifyDataSetChanged rebuilds the titles.
     */
    override fun refresh(data: HashMap<Int, MainTitle>) {
        this.titles = data
        this.channelTitles.putAll(data.filterValues { this.isChannelMeta(it.categoryMeta) })
        this.redDotStubs.clear()
        this.redDotViews.clear()
        this.followRemindStubs.clear()
        this.followRemindViews.clear()
        this.followSuperscriptViews.clear()
        this.myRegionIndex = this.findMyRegionIndex()
        val startupOptConfig = StartupOptConfig
        // Tab views are only pooled and reused when both startup flags are on. Otherwise both
        // lists are dropped, and every tab is inflated fresh.
        val defaultValue = (startupOptConfig.enableFeedOpt() && startupOptConfig.enableRegionOpt())
        if (defaultValue) {
            if (this.allTabViews == null) {
                this.allTabViews = LinkedList()
            }
            if (this.reusableTabViews == null) {
                this.reusableTabViews = LinkedList()
            }
        } else {
            this.allTabViews = null
            this.reusableTabViews = null
        }
        BLog.i("MainTitleAdapter", "refresh reuseItem $defaultValue")
        // Makes the navigator rebuild its titles through getCount and getTitleView.
        this.notifyDataSetChanged()
    }

    override fun setInterceptItemViewSelected(interceptItemSelected: Boolean) {
        this.interceptItemSelected = interceptItemSelected
    }

    /**
     * 0 before any titles arrive, so the navigator builds nothing.
     */
    override fun getCount(): Int {
        return this.titles?.size ?: 0
    }

    /**
     * Wraps each index in a CommonPagerTitleView whose content is either the management layout or
     * a tab item. The view is tagged with its title and a 1-based position (index 2 gets 3), which
     * reportTabTitileExporse reads back.
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
        val view = CommonPagerTitleView(context)
        // Channel titles get their view tracked so onEnter can report them.
        if (this.channelTitles.keys.contains(index)) {
            this.channelTitleViews.put(index, view)
        }
        // Views built while the fragment is not alive never enter the region exposure pass.
        if (MainFragment.isAlive) {
            this.exposureTitleViews.put(index, view)
        }
        val title = this.titles?.get(index)
        // The management tab gets a string tag and its own layout. It is not registered in any
        // badge cache.
        val contentView: View? = (if (CategoryManager.isCategoryManager(title?.categoryMeta)) {
            view.setTag("region-management")
            this.createManagementTabView(context, title?.categoryMeta)
        } else {
            this.createTabItemView(index, context)
        })
        view.setTag(R.id.item_data, this.titles?.get(index))
        view.setTag(R.id.position, (index + 1))
        view.setContentView(contentView)
        this.titleViews.add(view)
        // A first click on an unfocused title only moves focus to it. A click on a focused title,
        // or one made by clickFocusTitle, routes and reports.
        view.setOnClickListener {
            BLog.e("title hasfocus  click  " + view.hashCode())
            // The current page is refreshed on every click, before the focus check.
            val currentFragment = this.mainFragment.getFragmentAdapter()?.currentFragment
            (currentFragment as? IMainPagerFragment)?.refreshData()
            if ((!view.isFocused) && (!this.performingClick)) {
                view.requestFocus()
            } else {
                val clickedTitle = this.titles?.get(index)
                val kidMeta = clickedTitle?.categoryMeta
                // Meta type 32 sends a click event with the kid template fields. Here is_vip is
                // "1" or "2", and login_type is "0" when logged out.
                if (kidMeta != null && kidMeta.type == 32) {
                    NeuronReportHelper.reportClick("ott-platform.ott-region.tab.0.click", mapOf("teenager_mode" to HomeModeStorage.Companion.getInstance().currentAccountMode.toString(), "region_id" to kidMeta.tid.toString(), "region_name" to "少儿新分区", "region_type" to kidMeta.type.toString(), "pos" to (index + 1).toString(), "is_vip" to (if ((TvUtils.isTvVip() || AccountHelper.isTvGuestVip())) "1" else "2"), "login_type" to (if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) "0" else "1"), "template_type" to "kid_region_new", "trigger_type" to "click"))
                }
                // Without a wrapper Activity the listener stops here, after the refresh and any
                // type 32 report, so no routing or later report happens.
                val wrapperActivity = TvUtils.getWrapperActivity(context) ?: return@setOnClickListener
                val tid = clickedTitle?.categoryMeta?.tid
                val indexType = clickedTitle?.categoryMeta?.indexType
                // indexTid defaults to 0, so a title without meta can never take the index route
                // below.
                val indexTid = (clickedTitle?.categoryMeta?.indexTid) ?: 0
                // indexType 1 takes pgcStyleId; any other value, or null, takes ugcTypeId.
                val styleId = (if (indexType == 1) {
                    clickedTitle!!.categoryMeta.pgcStyleId
                } else {
                    clickedTitle?.categoryMeta?.ugcTypeId
                })
                // A null tid skips all routing and the refresh report.
                if (tid != null) {
                    // Management tab: opens the settings route with the region management extras
                    // and reports option 10.
                    if (CategoryManager.isCategoryManager(clickedTitle!!.categoryMeta)) {
                        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/setting_activity")).extras(RegionManagementExtras).build(), context)
                        InfoEyesReportHelper.reportGeneral("tv_global_click", "10")
                        NeuronReportHelper.reportClick("ott-platform.ott-topbar.titlebar.all.click", mapOf("option" to "10"))
                    } else if (clickedTitle.categoryMeta.type == 5 && IndividualHelper.isCompatibleChannel(clickedTitle.categoryMeta.tagId)) {
                        var spmid = clickedTitle.categoryMeta.spmid
                        if (spmid.isNullOrBlank()) {
                            spmid = "ott-platform.ott-channel.0.0"
                        }
                        val request = RouteRequest.Builder(schemeUri("/smartchannel")).extras(TagExtrasBuilder(clickedTitle, spmid)).build()
                        BLRouter.routeTo(request, wrapperActivity)
                        BLog.d("TAG", "getTitleView() called")
                    } else if (indexTid > 0) {
                        val request = if (indexType != 1) {
                            RouteRequest.Builder(schemeUri("/index")).extras(CategoryBaseExtrasBuilder(indexType, indexTid, styleId, tid)).build()
                        } else {
                            RouteRequest.Builder(schemeUri("/index/bangumi")).extras(CategoryExtrasBuilder(indexType, indexTid, styleId, tid, clickedTitle)).build()
                        }
                        BLRouter.routeTo(request, wrapperActivity)
                        InfoEyesReportHelper.reportGeneral("tv_global_click", clickedTitle.categoryMeta.name)
                        NeuronReportHelper.reportClick("ott-platform.ott-topbar.titlebar.all.click", mapOf("option" to "9"))
                    }
                    // Checked after the routing chain, so it is reported whichever branch ran: for
                    // tid 105 always, and for tid 319 only when abValue is 1.
                    if ((tid == 105) || ((tid == 319) && (clickedTitle.categoryMeta.abValue == 1))) {
                        NeuronReportHelper.reportClick("ott-platform.ott-region.refresh.all.click", mapOf("region_id" to tid.toString(), "region_name" to clickedTitle.categoryMeta.name))
                    }
                }
            }
        }
        view.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
            // Reports a channel tab click with the raw 0-based index as position, unlike the
            // 1-based pos used in the other events.
            override fun onSelected(index: Int, totalCount: Int) {
                val meta = this@MainTitleAdapter.titles?.get(index)?.categoryMeta
                if (this@MainTitleAdapter.isChannelMeta(meta)) {
                    NeuronReportHelper.reportClick("ott-platform.ott-channel.tab.0.click", mapOf("position" to index.toString(), "server_info" to meta!!.serverInfo))
                }
            }

            override fun onDeselected(index: Int, totalCount: Int) {
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                // Partial scroll fractions are ignored; only a fully entered page starts the
                // exposure pass.
                if (enterPercent != 1.0f) {
                    return
                }
                // Each channel view that is fully visible is reported once. It is then dropped
                // from both maps, so it is not reported again unless refresh adds it back.
                val visibleViews = this@MainTitleAdapter.channelTitleViews.filterValues { this@MainTitleAdapter.isLocallyVisible(it) }
                for (position in visibleViews.keys) {
                    val params = mapOf("position" to position.toString(), "server_info" to ((this@MainTitleAdapter.titles?.get(position)?.categoryMeta?.serverInfo) ?: ""))
                    NeuronReportHelper.reportExposure("ott-platform.ott-channel.tab.0.show", params)
                    this@MainTitleAdapter.channelTitleViews.remove(position)
                    this@MainTitleAdapter.channelTitles.remove(position)
                }
                // The region exposure pass runs one second later on handler 0. It is skipped
                // entirely when startup is being skipped.
                if (!YstStartupState.instance.shouldSkipStartup()) {
                    HandlerThreads.getHandler(0).postDelayed({ this@MainTitleAdapter.reportTabExporse() }, 1000L)
                }
            }
        })
        return view
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context, this.titles)
        // The line height comes from the px_70 dimension, and the radius is half of it, so the
        // line has round ends.
        val height = context.resources.getDimension(R.dimen.px_70)
        indicator.setLineHeight(height)
        indicator.setRoundRadius((height / 2))
        indicator.setYOffset(0F)
        // A zero colour means unset and becomes #EEEEEE. A colour that is already set is reset to
        // #EEEEEE when the most recently built tab was a text tab (type 1).
        if (this.indicatorColor != 0) {
            if ((this.tabType != null) && (this.tabType == 1)) {
                this.indicatorColor = Color.parseColor("#EEEEEE")
            }
        } else {
            this.indicatorColor = Color.parseColor("#EEEEEE")
        }
        indicator.setColors(this.indicatorColor, 0)
        val helper = MainFragmentHelper
        // The indicator starts hidden while any mode-switch flag is set. onFocusChange makes it
        // visible again once the flags are cleared.
        val needHideIndicator = (helper.forceHidePagerIndicatorForModeSwitch || helper.suppressPagerTitleRequestFocusForModeSwitchFocus || helper.isModeSwitchItemFocused)
        if (needHideIndicator) {
            indicator.visibility = View.INVISIBLE
        }
        return indicator
    }

    /** Shows the selected style (white text, red line, selected image) of the title at [index]. */
    fun highlightTitle(index: Int) {
        // No-op when the navigator has no CommonPagerTitleView at this index.
        val titleView = this.pagerNavigator.getPagerTitleView(index) as? CommonPagerTitleView ?: return
        val title = this.titles?.get(index)
        if (CategoryManager.isCategoryManager(title?.categoryMeta)) {
            return
        }
        // Management titles have no tv_title, so only tab items get past this point.
        val titleText = titleView.findViewById<TextView>(R.id.tv_title) ?: return
        val imageTitle = titleView.findViewById<ScalableImageView>(R.id.iv_title)
        val redLine = titleView.findViewById<View>(R.id.red_line)
        val meta = title?.categoryMeta
        if (meta != null) {
            titleText.setTextColor(this.getColorSafe(titleView.context, R.color.white))
            // Only text tabs (type 1) show the red line.
            if ((this.titles?.get(index)?.type == 1) && redLine != null) {
                redLine.visibility = View.VISIBLE
            }
            if (imageTitle != null) {
                // The selected image is loaded at the image view's current height, with its width
                // wrapping the content.
                imageTitle.loadUrlWithWrapContent(meta.imageSelected, imageTitle.getSize().second.toInt())
            }
        }
    }

    /**
     * Central styling hook for every title. The focused title is bold, dark text with the focused
     * image. An unfocused title is either kept in the selected look or dimmed. The fragment always
     * receives the focus state as 1 or 0.
     */
    override fun onFocusChange(position: Int, view: View, hasFocus: Boolean) {
        val title = (this.titles?.get(position))
        this.mainFragment.setFocusState(if (hasFocus) 1 else 0)
        if (hasFocus) {
            this.updateFrameTracerPage(title)
        }
        // The management tab only toggles bold or normal text. On focus it moves the indicator
        // with onPageSelected but does not change the ViewPager page.
        if (CategoryManager.isCategoryManager(title?.categoryMeta)) {
            if (hasFocus) {
                val managementTitle = view.findViewById<TextView>(R.id.tvTitle)
                if (managementTitle != null) {
                    managementTitle.boldStyle()
                }
                this.pagerNavigator.onPageSelected(position)
            } else {
                val managementTitle = view.findViewById<TextView>(R.id.tvTitle)
                if (managementTitle != null) {
                    managementTitle.normalStyle()
                }
            }
        } else {
            val titleView = (view as CommonPagerTitleView)
            val titleText = titleView.findViewById<TextView>(R.id.tv_title) ?: return
            val imageTitle = view.findViewById<ScalableImageView>(R.id.iv_title)
            val redLine = view.findViewById<View>(R.id.red_line)
            // Image titles are set to centre-crop scaling on every focus change, before any image
            // is reloaded.
            imageTitle?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            BLog.i("title hasfocus ${position} ${hasFocus} ${this.interceptItemSelected}")
            if (hasFocus) {
                val isTextTab = (this.titles?.get(position)?.type == 1)
                // A focused text tab hides its red line; the line only shows in the
                // selected-but-unfocused state.
                if (isTextTab) {
                    redLine.visibility = View.INVISIBLE
                }
                // SearchCache receives the focused title's indexTid, or 0 when it has none.
                SearchCache.getInstance().mCurrentTitleIndexTid = title?.categoryMeta?.indexTid ?: 0
                // The previous position is read before focusPosition is overwritten below.
                val lastPosition = this.focusPosition
                if (imageTitle != null) {
                    imageTitle.loadUrlWithWrapContent(title?.categoryMeta?.imageFocused, imageTitle.getSize().second.toInt())
                }
                titleText.setTextColor(Color.parseColor("#212121"))
                titleText.boldStyle()
                // The page changes without animation. If the page is already current,
                // onPageSelected is called directly so the indicator still follows focus.
                if (this.viewPager.currentItem != position) {
                    this.viewPager.setCurrentItem(position, false)
                } else {
                    this.pagerNavigator.onPageSelected(position)
                }
                this.focusPosition = position
                // The previous title is only un-styled when it is still marked selected. It goes
                // back to dim text, a hidden red line and its default image.
                if (lastPosition != position && lastPosition > -1) {
                    val lastTitleView = this.pagerNavigator.getPagerTitleView(lastPosition)
                    if (lastTitleView is CommonPagerTitleView) {
                        if (lastTitleView.isSelected) {
                            lastTitleView.setSelected(false)
                            val lastTitle = this.titles?.get(lastPosition)
                            val lastTitleText = lastTitleView.findViewById<TextView>(R.id.tv_title)
                            val lastImageTitle = lastTitleView.findViewById<ScalableImageView>(R.id.iv_title)
                            val lastRedLine = lastTitleView.findViewById<View>(R.id.red_line)
                            lastImageTitle?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                            lastRedLine.visibility = View.INVISIBLE
                            lastTitleText.setTextColor(this.getColorSafe((view as CommonPagerTitleView).context, R.color.white_70))
                            if (lastImageTitle != null) {
                                lastImageTitle.loadUrlWithWrapContent(lastTitle?.categoryMeta?.imageDefault, lastImageTitle.getSize().second.toInt())
                            }
                        }
                    }
                }
                val selectedView = (view as CommonPagerTitleView)
                selectedView.setSelected(true)
                // Any run() still queued on this view is removed first, so it runs at most once
                // per post from here.
                view.removeCallbacks(this)
                view.post(this)
                val helper = MainFragmentHelper
                // The mode-switch flags are reset only when this title really has focus. The
                // visibility check that follows then shows the indicator again.
                val needReset = (view.hasFocus() && (helper.forceHidePagerIndicatorForModeSwitch || helper.suppressPagerTitleRequestFocusForModeSwitchFocus || helper.isModeSwitchItemFocused))
                if (needReset) {
                    helper.suppressPagerTitleRequestFocusForModeSwitchFocus = false
                    helper.forceHidePagerIndicatorForModeSwitch = false
                    helper.setModeSwitchItemView(null)
                }
                val needHideIndicator = (helper.forceHidePagerIndicatorForModeSwitch || helper.suppressPagerTitleRequestFocusForModeSwitchFocus || helper.isModeSwitchItemFocused)
                if (needHideIndicator) {
                    (this.pagerNavigator.getPagerIndicator() as View).visibility = View.INVISIBLE
                } else {
                    (this.pagerNavigator.getPagerIndicator() as View).visibility = View.VISIBLE
                }
                // The intercept flag covers one focus cycle and is consumed here.
                this.interceptItemSelected = false
                // Focusing the my tab ends the superscript state. A visible bubble's prompt is
                // marked displayed with hideReason 1. hideBadges then reports and hides all three
                // badges.
                if (position == this.myRegionIndex) {
                    this.redDotShowing = false
                    this.pendingRedDot = null
                    val followRemind = (this.followRemindViews.get(position))
                    if (followRemind != null) {
                        if (followRemind.visibility == View.VISIBLE) {
                            val redDot = (followRemind.getTag(R.id.item_data) as? RedDotRes)
                            if (redDot != null) {
                                val bubblePrompt = (redDot.followUpdatePrompt?.followBubblePrompt)
                                if (bubblePrompt != null) {
                                    bubblePrompt.hideReason = 1
                                    bubblePrompt.displayed = true
                                }
                            }
                        }
                    }
                    this.hideBadges(position)
                } else if (this.isOutsideNeighborhood(position)) {
                    Looper.myQueue().removeIdleHandler(this.pendingIdleTask)
                    Looper.myQueue().addIdleHandler(this.pendingIdleTask)
                }
                this.updateCornerMark(title, selectedView, true)
            } else {
                val unfocusedView = (view as CommonPagerTitleView)
                this.updateCornerMark(title, unfocusedView, false)
                // In touch mode, or after onPreFocus, a title that loses focus keeps the selected
                // look and the indicator is hidden. Otherwise it is dimmed, set to normal weight,
                // shown with its default image and unselected.
                val keepSelected = (this.interceptItemSelected || unfocusedView.isInTouchMode)
                if (keepSelected) {
                    val meta = title?.categoryMeta
                    if (meta != null) {
                        (this.pagerNavigator.getPagerIndicator() as View).visibility = View.INVISIBLE
                        titleText.setTextColor(this.getColorSafe(unfocusedView.context, R.color.white))
                        val isTextTab = (this.titles?.get(position)?.type == 1)
                        if (isTextTab && redLine != null) {
                            redLine.visibility = View.VISIBLE
                        }
                        if (imageTitle != null) {
                            imageTitle.loadUrlWithWrapContent(meta.imageSelected, imageTitle.getSize().second.toInt())
                        }
                    }
                } else {
                    titleText.setTextColor(this.getColorSafe(unfocusedView.context, R.color.white_70))
                    titleText.normalStyle()
                    if (imageTitle != null) {
                        imageTitle.loadUrlWithWrapContent(title?.categoryMeta?.imageDefault, imageTitle.getSize().second.toInt())
                    }
                    unfocusedView.setSelected(false)
                }
            }
        }
    }

    /**
     * Runs before focus moves. If the management tab is about to get focus, the title that loses
     * focus keeps its selected look.
     */
    override fun onPreFocus(position: Int) {
        val meta = (this.titles?.get(position)?.categoryMeta)
        if (meta != null && CategoryManager.isCategoryManager(meta)) {
            this.setInterceptItemViewSelected(true)
        }
    }

    override fun clickFocusTitle() {
        BLog.e("dev_user", "clickFocusTitle focusPosition=" + this.focusPosition)
        val titleView = this.pagerNavigator.getPagerTitleView(this.focusPosition)
        if (titleView is CommonPagerTitleView) {
            // Only a title that is already selected is clicked. performingClick is true just for
            // the duration of the synchronous performClick, so the listener takes the routing
            // branch.
            if (titleView.isSelected) {
                this.performingClick = true
                titleView.performClick()
                this.performingClick = false
            }
        }
    }

    /**
     * If the my tab's bubble is showing, its prompt is marked displayed with hideReason 3 and
     * re-dispatched. Because displayed is now true, dispatchRedDot cannot choose the bubble again
     * and falls through to the superscript, the dot, or hiding everything.
     */
    override fun onLifecyclePause() {
        val regionIndex = this.myRegionIndex
        val followRemind = (this.followRemindViews.get(regionIndex))
        if (followRemind != null) {
            if (followRemind.visibility == View.VISIBLE) {
                val redDot = (followRemind.getTag(R.id.item_data) as? RedDotRes)
                if (redDot != null) {
                    val bubblePrompt = (redDot.followUpdatePrompt?.followBubblePrompt)
                    if (bubblePrompt != null) {
                        bubblePrompt.hideReason = 3
                        bubblePrompt.displayed = true
                    }
                }
                this.dispatchRedDot(regionIndex, redDot)
            }
        }
    }

    override fun cancel() {
        // Delegates to the idle task's cancelRequest.
        this.pendingIdleTask.cancelRequest()
    }

    /**
     * The pool is emptied first, so only views from this round can be reused. Detached views are
     * removed from any parent and pooled, while attached ones are dropped from tracking.
     */
    override fun clearAllChildrenViews() {
        this.titleViews.clear()
        this.reusableTabViews?.clear()
        val tabViews = this.allTabViews
        if (tabViews != null) {
            for (tabView in tabViews) {
                if (!(ViewCompat.isAttachedToWindow(tabView))) {
                    (tabView.getParent() as? ViewGroup)?.removeView(tabView)
                    this.reusableTabViews?.offer(tabView)
                }
            }
        }
        this.allTabViews?.clear()
    }

    /**
     * Posted from onFocusChange. It sets the fragment background from the focused title's areaBg
     * unless the current page returns true from fixTopBar. Meta with tid 57 and type 32 gets an
     * empty background instead.
     */
    override fun run() {
        val currentFragment = (this.mainFragment.getFragmentAdapter()?.currentFragment)
        val pagerFragment = (currentFragment as? IMainPagerFragment)
        if (pagerFragment?.fixTopBar() != true) {
            val meta = this.titles?.get(this.focusPosition)?.categoryMeta
            if (meta != null && meta.tid == 57 && meta.type == 32) {
                BLog.i("ChildRegionBackground", "MainTitleAdapter skip legacy page background, zoneId=${meta.tid}, type=${meta.type}, areaBg=${meta.areaBg}")
                this.mainFragment.updateBgImage("")
                return
            }
            this.mainFragment.updateBgImage(meta?.areaBg)
        }
    }

    /**
     * The per-title pass always runs first, and the region pass only when the fragment is alive.
     * Pending views are taken in index order; keys beyond the title count are skipped.
     * Placeholders (tid -10) and already reported tids are not added, but are still removed from
     * the pending map. For example, visible keys 0, 1 and 2 with new tids 3, 7 and 9 build
     * "3,7,9," and the trailing comma is cut off later.
     */
    override fun reportTabExporse() {
        this.reportTabTitileExporse()
        if (!MainFragment.isAlive) {
            return
        }
        val visibleViews = (this.exposureTitleViews.filterValues { this.isLocallyVisible(it) })
        if (visibleViews.isNotEmpty()) {
            val regionIds = StringBuffer()
            val regionNames = StringBuffer()
            val locations = StringBuffer()
            val iterator = visibleViews.toSortedMap().entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val size = this.titles?.size ?: -1
                if ((entry.key < size) && (size > 0)) {
                    val key = entry.key
                    val title = this.titles?.get(key)
                    val isPlaceholder = (title?.categoryMeta?.tid == -10)
                    if (!isPlaceholder && title != null) {
                        if (!reportedRegionIds.contains(title.categoryMeta.tid)) {
                            regionIds.append(title.categoryMeta.tid)
                            regionNames.append(title.categoryMeta.name)
                            locations.append(key)
                            regionIds.append(",")
                            regionNames.append(",")
                            locations.append(",")
                            reportedRegionIds.add(title.categoryMeta.tid)
                        }
                    }
                    this.exposureTitleViews.remove(key)
                }
            }
            if ((regionIds.length > 0) && (regionNames.length > 0)) {
                // Two or fewer visible views send one extra-tab event per region each time. More
                // views send a single list event, and only once per process.
                val eventId = if ((visibleViews.size <= 2)) {
                    "ott-platform.ott-region.extra-tab.all.show"
                } else {
                    "ott-platform.ott-region.tab.all.show"
                }
                if (((!tabExposureReported) && ("ott-platform.ott-region.tab.all.show" == eventId)) || ("ott-platform.ott-region.extra-tab.all.show" == eventId)) {
                    if ("ott-platform.ott-region.tab.all.show" == eventId) {
                        tabExposureReported = true
                        NeuronReportHelper.reportExposure(eventId, mapOf("region_id_list" to regionIds.substring(0, (regionIds.length - 1)), "region_id_name" to regionNames.substring(0, (regionNames.length - 1))))
                    } else if ("ott-platform.ott-region.extra-tab.all.show" == eventId) {
                        try {
                            // The joined strings are split again by index. Any exception is
                            // printed, and the remaining regions of this pass are not reported.
                            val idSequence = regionIds.substring(0, (regionIds.length - 1)).splitToSequence(",")
                            val nameSequence = regionNames.substring(0, (regionNames.length - 1)).splitToSequence(",")
                            val locationSequence = locations.substring(0, (locations.length - 1)).splitToSequence(",")
                            idSequence.forEachIndexed { i, regionId ->
                                val regionName = nameSequence.elementAt(i)
                                val location = locationSequence.elementAt(i)
                                // The location is the 0-based key plus one, so key 0 is sent as
                                // "1".
                                NeuronReportHelper.reportExposure(eventId, mapOf("region_id" to regionId, "region_name" to regionName, "location" to ((location.toInt() + 1).toString())))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing while the tab strip awaits a refresh. A title counts as exposed only when its
     * whole width is on screen. Tids are compared only with the previous pass, not with all
     * history.
     */
    override fun reportTabTitileExporse() {
        if (MainFragmentHelper.needRefreshTab) {
            return
        }
        if (this.titleViews.isNotEmpty()) {
            val visibleTitleViews = this.titleViews.filter(this::isGloballyVisible)
            val exposedIds = mutableListOf<Int>()
            val iterator = visibleTitleViews.iterator()
            while (iterator.hasNext()) {
                val titleView = iterator.next()
                val item = (titleView.getTag(R.id.item_data) as? MainTitle)
                if (item != null) {
                    val meta = item.categoryMeta
                    if (meta != null) {
                        exposedIds.add(meta.tid)
                        if (!this.reportedTitleIds.contains(meta.tid)) {
                            BLog.d("report title", "report_title" + meta.name + "," + meta.tid)
                            val type = meta.type
                            val isKidRegion = (type == 32)
                            // is_vip is "1" or "0" by default. Type 32 overrides it with "1" or
                            // "2" and adds teenager_mode and the kid template.
                            val params = mutableMapOf("region_type" to type.toString(), "region_id" to meta.tid.toString(), "region_name" to (if (isKidRegion) "少儿新分区" else meta.name), "pos" to titleView.getTag(R.id.position).toString(), "is_vip" to (if ((TvUtils.isTvVip() || AccountHelper.isTvGuestVip())) "1" else "0"), "login_type" to (if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1" else "0"))
                            if (isKidRegion) {
                                params.put("teenager_mode", HomeModeStorage.Companion.getInstance().currentAccountMode.toString())
                                params.put("template_type", "kid_region_new")
                                params.put("is_vip", (if ((TvUtils.isTvVip() || AccountHelper.isTvGuestVip())) "1" else "2"))
                            }
                            // For type 17, internal_track_id is read from the displayUrl query,
                            // falling back to internal_link_id and then to "". Any exception
                            // thrown while reading leaves the param out.
                            if (meta.type == 17) {
                                runCatching {
                                    val trackId = Uri.parse(meta.displayUrl)?.getQueryParameter("internal_track_id")
                                        ?: (Uri.parse(meta.displayUrl)?.getQueryParameter("internal_link_id") ?: "")
                                    params.put("internal_track_id", trackId)
                                }
                            }
                            NeuronReportHelper.reportExposure("ott-platform.ott-region.tab.0.show", params)
                        }
                    }
                }
            }
            // The set is replaced rather than extended, so a tid that scrolls off and back is
            // reported again.
            this.reportedTitleIds.clear()
            this.reportedTitleIds.addAll(exposedIds)
        }
    }

    override fun clearReportExposeViews() {
        // Empties the previous-pass set, so the next pass reports every fully visible title again.
        this.reportedTitleIds.clear()
    }

    /**
     * True only when the view's visible part is at least its measured width. For example, a view
     * measured at 200 px with 150 px visible is not counted.
     */
    private fun isLocallyVisible(view: View): Boolean {
        return view.getLocalVisibleRect(this.visibleRect) && this.visibleRect.width() >= view.measuredWidth
    }

    /**
     * The same full-width rule in screen coordinates, using a fresh Rect on each call.
     */
    private fun isGloballyVisible(view: View): Boolean {
        val rect = Rect()
        return (((view.getGlobalVisibleRect(rect)) && (rect.width() >= view.measuredWidth)))
    }

    private fun isChannelMeta(meta: CategoryMeta?): Boolean {
        // A channel title is a type 5 meta whose tagId IndividualHelper accepts.
        return ((meta != null && meta.type == 5)) && (IndividualHelper.isCompatibleChannel(meta.tagId))
    }

    private fun inflateImageTitle(parentView: View?) {
        // The stub is only inflated when iv_title is missing. Inflation replaces the stub, so
        // later calls find the image view instead.
        if ((parentView?.findViewById<ScalableImageView>(R.id.iv_title) == null) && (parentView != null)) {
            parentView.findViewById<ViewStub>(R.id.vsImageTitleView)?.inflate()
        }
    }

    @ColorInt()
    private fun getColorSafe(context: Context, @ColorRes colorRes: Int): Int {
        // -1 as a colour int is opaque white, returned when the resource cannot be found.
        val defaultColor = -1
        return try {
            ContextCompat.getColor(context, colorRes)
        } catch (e: Resources.NotFoundException) {
            defaultColor
        }
    }

    /**
     * The corner mark shows only while focused and only when the meta has a non-empty corner
     * image. Every other case hides any inflated mark. The image is loaded at px_30 height, and
     * one literal name gets small x and y offsets.
     */
    private fun updateCornerMark(item: MainTitle?, titleView: CommonPagerTitleView, hasFocus: Boolean) {
        if (hasFocus) {
            val image = item?.categoryMeta?.cornerMark?.image
            if (!image.isNullOrEmpty()) {
                val cornerMark = (this.findOrInflateCornerMark(titleView))
                if (cornerMark != null) {
                    cornerMark.setVisible(true)
                    cornerMark.loadUrlWithHeight(item?.categoryMeta?.cornerMark?.image, TvUtils.getDimensionPixelSize(DimenRes2.px_30))
                    if (item?.categoryMeta?.name == "课堂") {
                        cornerMark.setTranslationY(-TvUtils.getDimensionPixelSize(DimenRes2.px_1).toFloat())
                        cornerMark.setTranslationX(TvUtils.getDimensionPixelSize(DimenRes2.px_12).toFloat())
                    }
                }
                return
            }
        }
        val cornerMark = titleView.findViewById<BiliImageView>(R.id.bivCornerMark)
        if (cornerMark != null) {
            cornerMark.setVisible(false)
        }
    }

    /**
     * The badge stub is inflated on first use; later calls find the inflated view by id.
     */
    private fun findOrInflateCornerMark(parentView: View?): BiliImageView? {
        var cornerMark = parentView?.findViewById<BiliImageView>(R.id.bivCornerMark)
        if (cornerMark == null) {
            val inflated = parentView?.findViewById<ViewStub>(R.id.vs_image_badge)?.inflate()
            cornerMark = inflated as? BiliImageView
            cornerMark?.setLegacyVisibilityHandlingEnabled(false)
        }
        return cornerMark
    }

    /**
     * Returns null without a context. A pooled view is reused only when it has no parent;
     * otherwise the layout is inflated. A reused view's stubs were already inflated, so the
     * fallback branches register the inflated red dot and follow views, reset to hidden with no
     * data.
     */
    private fun createTabItemView(index: Int, context: Context?): View? {
        if (context == null) {
            return null
        }
        var itemView: View? = this.reusableTabViews?.poll()
        if (((itemView == null) || (itemView.getParent() != null))) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_main_title, null)!!
        } else {
            BLog.i("MainTitleAdapter", "createTabItemView reuseTabView $itemView")
        }
        // Tracking every built item lets clearAllChildrenViews return detached ones to the pool.
        this.allTabViews?.offer(itemView)
        val titleText = itemView.findViewById<TextView>(R.id.tv_title)
        val redDotStub = itemView.findViewById<ViewStub>(R.id.vsRedDot)
        val followRemindStub = itemView.findViewById<ViewStub>(R.id.vs_follow_remind)
        val followUpdateText = itemView.findViewById<TextView>(R.id.follow_update_tex)
        this.redLineView = itemView.findViewById(R.id.red_line)
        if (redDotStub == null) {
            val redPointLayout = itemView.findViewById<View>(R.id.fl_red_point)
            if (redPointLayout != null) {
                redPointLayout.setTag(R.id.item_data, null)
                redPointLayout.setVisibility(View.GONE)
                this.redDotViews.append(index, redPointLayout)
            }
        } else {
            this.redDotStubs.append(index, redDotStub)
        }
        if (followRemindStub == null) {
            val followRemindLayout = itemView.findViewById<View>(R.id.layout_follow_remind)
            if (followRemindLayout != null) {
                followRemindLayout.setTag(R.id.item_data, null)
                followRemindLayout.setVisibility(View.GONE)
                this.followRemindViews.append(index, followRemindLayout)
            }
        } else {
            this.followRemindStubs.append(index, followRemindStub)
        }
        if (followUpdateText != null) {
            this.followSuperscriptViews.append(index, followUpdateText)
        }
        this.redLineView?.setVisibility(View.GONE)
        val cornerMark = itemView.findViewById<BiliImageView>(R.id.bivCornerMark)
        if (cornerMark != null) {
            cornerMark.setVisibility(View.GONE)
        }
        // A missing type counts as 1, a text tab. Text tabs clear the image view. Other types
        // inflate the image title, clear the text and load the default image.
        val type = (this.titles?.get(index)?.type) ?: 1
        this.tabType = type
        if (type == 1) {
            val imageTitle = itemView.findViewById<ScalableImageView>(R.id.iv_title)
            titleText.setVisibility(View.VISIBLE)
            imageTitle?.setVisibility(View.GONE)
            imageTitle?.setImageResource(0)
            imageTitle?.setAspectRatio(0F)
            titleText.setTextColor(this.getColorSafe(context, R.color.white_70))
            titleText.normalStyle()
            titleText.setText(this.titles?.get(index)?.categoryMeta?.name)
        } else {
            this.inflateImageTitle(itemView)
            val imageTitle = itemView.findViewById<ScalableImageView>(R.id.iv_title)
            imageTitle?.setLegacyVisibilityHandlingEnabled(false)
            titleText?.setText("")
            titleText.setVisibility(View.GONE)
            imageTitle?.setVisibility(View.VISIBLE)
            imageTitle?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            if (imageTitle != null) {
                imageTitle.loadUrlWithWrapContent(this.titles?.get(index)?.categoryMeta?.imageDefault, imageTitle.getSize().second.toInt())
            }
        }
        return itemView
    }

    /**
     * False only when the current page and the my tab both exist and are more than visibleRange
     * apart. For example, with a range of 3, page 0 and my tab 5 give false.
     */
    private fun isNearSelected(): Boolean {
        val currentPosition = this.viewPager.currentItem
        if (currentPosition >= 0) {
            val regionIndex = this.myRegionIndex
            if (regionIndex >= 0 && abs(currentPosition - regionIndex) > visibleRange) {
                return false
            }
        }
        return true
    }

    /**
     * True when the position is more than one away from the my tab, or when no red dot view has
     * been registered. For example, with myRegionIndex 4, position 6 gives true and 5 gives false.
     */
    private fun isOutsideNeighborhood(position: Int): Boolean {
        val regionIndex = this.myRegionIndex
        return ((position > (regionIndex + 1)) || (position < (regionIndex - 1))) || (this.redDotViews.size() == 0)
    }

    /**
     * Hides the superscript and the dot first, then shows the bubble only when the prompt exists.
     * The container is tagged with the red dot and its show time, and the navigator relayouts with
     * reselect. When the marquee has repeated scrollRounds times, the container collapses through
     * the two actions. The exposure report is sent whenever a prompt exists, even if no container
     * was found.
     */
    private fun showFollowRemind(index: Int, redDot: RedDotRes?) {
        this.hideFollowSuperscript(index)
        this.hideRedDot(index)
        if (redDot != null) {
            val bubblePrompt = (redDot.followUpdatePrompt?.followBubblePrompt)
            if (bubblePrompt != null) {
                val bubbleText = (bubblePrompt.formatBubbleText())
                val stub = (this.followRemindStubs.get(index))
                var followRemindContainer: View? = null
                // An inflated stub has no parent, so only the first call inflates; later calls use
                // the cached view.
                if (stub != null && stub.getParent() != null) {
                    followRemindContainer = stub.inflate()
                    this.followRemindViews.append(index, followRemindContainer)
                }
                if (followRemindContainer == null) {
                    followRemindContainer = (this.followRemindViews.get(index))
                }
                val container = followRemindContainer
                if (container != null) {
                    container.setTag(R.id.item_data, redDot)
                    container.setVisibility(View.VISIBLE)
                    container.setTag(R.id.tag_show_time, System.currentTimeMillis())
                    if (this.viewPager.currentItem >= 0) {
                        val navigator = this.pagerNavigator
                        if (navigator is View) {
                            navigator.setReselectWhenLayout(true)
                            navigator.requestLayout()
                        }
                    }
                    val marqueeView = container.findViewById<CustomMarqueeTextView>(R.id.text_follow_remind)
                    marqueeView?.setText(bubbleText)
                    marqueeView?.setRepeatCount(bubblePrompt.scrollRounds)
                    marqueeView?.setMarqueeEndListener {
                        val reselectWhenLayout = this@MainTitleAdapter.pagerNavigator.isReselectWhenLayout()
                        HorizontalScaleAnimator.animateWidthCollapse(container, ReselectOnLayoutAction(this@MainTitleAdapter), DismissPopupAction(this@MainTitleAdapter, reselectWhenLayout, redDot, followRemindContainer, index))
                    }
                    marqueeView?.startMarquee()
                }
                val title = (this.titles?.get(index))
                val regionName = title?.categoryMeta?.name
                val params = mapOf("region_id" to (title?.categoryMeta?.tid?.toString() ?: ""), "region_name" to (regionName ?: ""), "sentence" to bubbleText, "season_cnt" to (bubblePrompt.promptText?.size?.toString() ?: "0"))
                NeuronReportHelper.reportExposure("ott-platform.ott-region.followupdate-sentence.0.show", params)
            }
        }
    }

    private fun dismissFollowPopup(index: Int) {
        // Runs inside the popup manager's dismiss. A visible bubble is reported before being
        // hidden; one that is already hidden is only set to GONE.
        TabPopupStateManager.dismiss {
            val followRemind = (this.followRemindViews.get(index))
            if (followRemind != null) {
                if (followRemind.visibility == View.VISIBLE) {
                    val tag = (followRemind.getTag(R.id.item_data))
                    this.reportFollowUpdateOther(followRemind, index, tag as? RedDotRes)
                }
            }
            followRemind?.setVisibility(View.GONE)
        }
    }

    /**
     * Duration runs from tag_show_time. When the tag is missing, showTime is 0, so duration equals
     * the current time. hide_type defaults to 1 when the prompt has no reason.
     */
    internal fun reportFollowUpdateOther(item: View?, index: Int, redDot: RedDotRes?) {
        val now = System.currentTimeMillis()
        val showTime = ((item?.getTag(R.id.tag_show_time)) as? Long) ?: 0L
        val duration = (now - showTime)
        val title = (this.titles?.get(index))
        val bubbleText = ((redDot?.followUpdatePrompt?.followBubblePrompt?.formatBubbleText()) ?: "")
        val regionName = ((title?.categoryMeta?.name) ?: "")
        val params = mapOf("region_id" to (title?.categoryMeta?.tid?.toString() ?: ""), "region_name" to regionName, "sentence" to bubbleText, "season_cnt" to (redDot?.followUpdatePrompt?.followBubblePrompt?.promptText?.size?.toString() ?: "0"), "duration" to duration.toString(), "hide_type" to ((redDot?.followUpdatePrompt?.followBubblePrompt?.hideReason) ?: 1).toString())
        NeuronReportHelper.reportOther("ott-platform.ott-region.followupdate-sentence.other", params)
    }

    /**
     * Closes the bubble and hides the dot first. The superscript text and the exposure report are
     * only set when it was not already visible, so each show is reported once; a missing dotText
     * uses the fixed default.
     */
    private fun showFollowSuperscript(index: Int, redDot: RedDotRes?) {
        this.dismissFollowPopup(index)
        this.hideRedDot(index)
        val superscriptView = (this.followSuperscriptViews.get(index)) ?: return
        if (superscriptView.visibility != View.VISIBLE) {
            superscriptView.setVisibility(View.VISIBLE)
            val dotText = (redDot?.followUpdatePrompt?.followRedDots?.dotText ?: "有更新")
            superscriptView.setText(dotText)
            superscriptView.setTag(R.id.tag_show_time, System.currentTimeMillis())
            val title = (this.titles?.get(index))
            val regionName = ((title?.categoryMeta?.name) ?: "")
            val params = mapOf("region_id" to (title?.categoryMeta?.tid?.toString() ?: ""), "region_name" to regionName)
            NeuronReportHelper.reportExposure("ott-platform.ott-region.followupdate-superscript.0.show", params)
        }
    }

    /**
     * A visible superscript is reported with how long it was shown before it is hidden.
     */
    private fun hideFollowSuperscript(index: Int) {
        val superscriptView = (this.followSuperscriptViews.get(index))
        if ((superscriptView != null) && (superscriptView.visibility == View.VISIBLE)) {
            val now = System.currentTimeMillis()
            val showTime = ((superscriptView.getTag(R.id.tag_show_time) as? Long) ?: 0L)
            val title = (this.titles?.get(index))
            val regionName = ((title?.categoryMeta?.name) ?: "")
            val params = mapOf("region_id" to (title?.categoryMeta?.tid?.toString() ?: ""), "region_name" to regionName, "duration" to (now - showTime).toString())
            NeuronReportHelper.reportOther("ott-platform.ott-region.followupdate-superscript.other", params)
        }
        superscriptView?.setVisibility(View.GONE)
    }

    /**
     * Does nothing while a bubble or superscript is visible, or when redDot is null. Type 1 loads
     * an image dot from a non-empty link; any other type shows the plain dot. The exposure report
     * is sent on every call that gets this far, even when the dot was already visible.
     */
    private fun showRedDot(index: Int, redDot: RedDotRes?) {
        if (!this.hasVisibleFollowRemind(index) && !this.hasVisibleSuperscript(index)) {
            if (redDot == null) {
                return
            }
            val stub = this.redDotStubs.get(index)
            var redDotView: View? = null
            if (stub != null && stub.getParent() != null) {
                redDotView = stub.inflate()
                this.redDotViews.append(index, redDotView)
            }
            if (redDotView == null) {
                redDotView = (this.redDotViews.get(index))
            }
            val title = (this.titles?.get(index))
            // The tag goes on the stored view, which is the same view as redDotView whenever one
            // exists, so hideRedDot can report its type.
            val storedRedDotView = this.redDotViews.get(index)
            if (storedRedDotView != null) {
                storedRedDotView.setTag(R.id.item_data, redDot)
            }
            val imageRedPoint = redDotView?.findViewById<BiliImageView>(R.id.iv_red_point)
            val redPoint = redDotView?.findViewById<View>(R.id.red_point)
            if (redDot.type == 1) {
                if (!((imageRedPoint != null) && (imageRedPoint.getVisibility() == View.VISIBLE))) {
                    imageRedPoint?.setVisibility(View.VISIBLE)
                    redPoint?.setVisibility(View.INVISIBLE)
                    if (imageRedPoint != null) {
                        val link = redDot.link
                        if ((link != null) && (link.length > 0)) {
                            BiliImageLoader.with(imageRedPoint.context).url(redDot.link).into(imageRedPoint)
                        }
                    }
                }
            } else {
                imageRedPoint?.setVisibility(View.INVISIBLE)
                redPoint?.setVisibility(View.VISIBLE)
            }
            redDotView?.setVisibility(View.VISIBLE)
            val params = mapOf("region_id" to (title?.categoryMeta?.tid?.toString() ?: ""), "region_name" to ((title?.categoryMeta?.name) ?: ""), "tag" to redDot.type.toString())
            NeuronReportHelper.reportExposure("ott-platform.ott-region.red-dot.all.show", params)
        }
    }

    /**
     * Order matters only for reporting: each step reports its badge if it was visible, then hides
     * it.
     */
    private fun hideBadges(index: Int) {
        this.dismissFollowPopup(index)
        this.hideFollowSuperscript(index)
        this.hideRedDot(index)
    }

    /**
     * Hiding a visible dot is reported as a red dot click event carrying its type.
     */
    private fun hideRedDot(index: Int) {
        val redDotView = (this.redDotViews.get(index))
        if ((redDotView != null) && (redDotView.visibility == View.VISIBLE)) {
            val title = (this.titles?.get(index))
            val regionName = (title?.categoryMeta?.name)
            val redDot = (redDotView.getTag(R.id.item_data) as? RedDotRes)
            val params = mapOf("region_id" to (title?.categoryMeta?.tid?.toString() ?: ""), "region_name" to (regionName ?: ""), "tag" to ((redDot?.type?.toString()) ?: ""))
            NeuronReportHelper.reportClick("ott-platform.ott-region.red-dot.all.click", params)
        }
        redDotView?.setVisibility(View.GONE)
    }

    /**
     * Priority is bubble, then superscript, then dot, otherwise every badge is hidden. All three
     * need the current page to allow red dots. The bubble also needs a CREATED lifecycle, no other
     * popup, the my tab near the current page, non-empty prompt text and a prompt not yet
     * displayed. The superscript stays in effect once redDotShowing is set.
     */
    internal fun dispatchRedDot(index: Int, redDot: RedDotRes?) {
        val currentFragment = (this.mainFragment.getFragmentAdapter()?.currentFragment)
        val pagerFragment = (currentFragment as? IMainPagerFragment)
        val redDotEnable = (pagerFragment != null && pagerFragment.redDotEnable())
        val showBubble: Boolean = this.mainFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                && !TabPopupStateManager.isShowing()
                && this.isNearSelected()
                && ((redDot?.followUpdatePrompt?.followBubblePrompt?.promptText?.size) ?: 0) > 0
                && (redDot?.followUpdatePrompt?.followBubblePrompt?.displayed == false)
                && redDotEnable
        val showSuperscript: Boolean = if (((this.redDotShowing) && (redDotEnable))) {
            true
        } else {
            val dotText = redDot?.followUpdatePrompt?.followRedDots?.dotText
            dotText != null && (redDot?.followUpdatePrompt?.followRedDots?.displayed == false) && redDotEnable
        }
        val showDot = ((redDot?.reddot) == true) && redDotEnable
        if (showBubble) {
            // displayed is set after showFollowRemind runs inside the popup manager, so later
            // dispatches do not show the bubble again.
            TabPopupStateManager.show {
                this.showFollowRemind(index, redDot)
                val bubblePrompt = (redDot?.followUpdatePrompt?.followBubblePrompt)
                if (bubblePrompt != null) {
                    bubblePrompt.displayed = true
                }
            }
        } else if (showSuperscript) {
            this.showFollowSuperscript(index, redDot)
            val followRedDots = (redDot?.followUpdatePrompt?.followRedDots)
            if (followRedDots != null) {
                followRedDots.displayed = true
            }
            this.redDotShowing = true
            this.pendingRedDot = redDot
        } else if (showDot) {
            this.showRedDot(index, redDot)
        } else {
            this.hideBadges(index)
        }
    }

    /**
     * Returns the key of the first entry whose meta is isMy(), following the HashMap's iteration
     * order, or -1 when there are no titles or no match.
     */
    private fun findMyRegionIndex(): Int {
        val currentTitles = (this.titles)
        if (currentTitles != null) {
            val iterator = currentTitles.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value.categoryMeta.isMy()) {
                    return entry.key
                }
            }
        }
        return -1
    }

    /**
     * A null activity makes the cast throw; the exception is printed and the tracer is not
     * updated.
     */
    private fun updateFrameTracerPage(item: MainTitle?) {
        try {
            FrameTracerScene.updatePage("MainPage", this.mainFragment.activity as Activity)
            val tid = ((item?.categoryMeta?.tid) ?: -1)
            FrameTracerScene.updateSubPage((tid.toString()), this.mainFragment.activity as Activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A blank or missing name falls back to the custom-tab string resource.
     */
    private fun createManagementTabView(context: Context?, meta: CategoryMeta?): View {
        val tabView = LayoutInflater.from(context).inflate(R.layout.ystui_main_tab_region_category_layout, null)
        val titleText = tabView.findViewById<TextView>(R.id.tvTitle)
        if (titleText != null) {
            val name = (meta?.name) ?: ""
            titleText.text = if (name.isBlank()) res2String(R.string.setting_custom_tab) else name
        }
        return tabView
    }

    /**
     * True only when a follow container exists for the index and is currently visible.
     */
    private fun hasVisibleFollowRemind(index: Int): Boolean {
        val followRemind = (this.followRemindViews.get(index))
        return followRemind != null && followRemind.visibility == View.VISIBLE
    }

    /**
     * True only when a superscript view exists for the index and is currently visible.
     */
    private fun hasVisibleSuperscript(index: Int): Boolean {
        val superscriptView = (this.followSuperscriptViews.get(index))
        return superscriptView != null && superscriptView.visibility == View.VISIBLE
    }

}
