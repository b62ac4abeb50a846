/*
 * Shows one ranking tab: a vertical list of rows, each holding a horizontal cover list, with a
 * large top banner describing the focused cover. onCreate parses the arguments into the view
 * model. onViewCreated installs the adapter, subscribes to rendered states and dispatches a
 * FocusCardIntent built from the activity-scoped RankLevelViewModel. Each RankPageState fills the
 * adapter and draws the banner; if a cardId is pending, it also runs delayed steps that scroll to
 * and focus the target cover. D-pad up/down switches rows through moveFocusToCover, which scrolls,
 * swaps row titles and posts main-thread runnables that refocus the new row and release the
 * scrolling lock.
 */
package com.galrator.tv.yst.ui.rank.view.page

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Colors
import app.core.Dimens
import app.core.Ids
import app.core.KeyEventHandler
import app.core.Layouts
import app.core.FocusCardIntent
import app.core.MemoryDataSource
import app.core.NextCardAbility
import app.core.CardModule
import app.core.RankCardUrls
import app.core.RankPageState
import app.core.CoverItemViewData
import app.core.VtaKeyEventTracker
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.galrator.tv.yst.api.rank.RankCardData
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.ui.rank.domain.RankPageLoader
import com.galrator.tv.yst.ui.rank.source.RankRepository
import com.galrator.tv.yst.ui.rank.source.RemoteRankDataSource
import com.galrator.tv.yst.ui.rank.view.ItemSwitchLinearLayoutManager
import com.galrator.tv.yst.ui.rank.view.RankLevelViewModel
import com.galrator.tv.yst.ui.rank.view.page.module.RankCoverListAdapter
import com.galrator.tv.yst.ui.rank.view.util.ImageSizeFetcher
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.ability.AbilityPriorityManager
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.YstMultiSpanBuilder
import com.vallevan.lib.util.YstShapeBuilder
import com.vallevan.lib.util.YstSpanBuilder
import com.vallevan.lib.util.parseColor
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.YstuiFragmentRankCategoryLayoutBinding
import com.vallevan.tab.databinding.YstuiRankCoverListItemLayoutBinding

/**
 * Implements KeyEventHandler so confirm keys reach onKeyEvent, while arrow keys go through
 * delegateKeyEvent.
 */
class CategoryRankFragment : BaseRankFragment(), KeyEventHandler {

    /**
     * Resolved against contentView and nulled in onDestroy, so every access uses ?. and does
     * nothing once the fragment is destroyed.
     */
    private var mBinding: YstuiFragmentRankCategoryLayoutBinding? by ViewBindingBinder(
        YstuiFragmentRankCategoryLayoutBinding::class.java
    ) { contentView }

    /**
     * Activity-scoped, so category, subCategory, cardId, rankData and paramsConsumed are shared
     * with the rest of the activity; cardId is written back to -1 once this page consumes it.
     */
    private val rankLevelViewModel: RankLevelViewModel by activityViewModels()
    /**
     * The memory source feeds the page the rank response handed over through pendingParams.
     */
    private val categoryViewModel: CategoryRankViewModel by viewModels {
        val memory = MemoryDataSource()
        // The same MemoryDataSource instance goes to both the repository and the factory, so both
        // read and write one store.
        val repo = RankRepository(RemoteRankDataSource(), memory)
        CategoryRankViewModel.newFactory(repo, RankPageLoader(repo), memory)
    }
    /**
     * Row index chosen by moveFocusToCover and read 600 ms later by scrollRunnable; only the most
     * recent switch counts.
     */
    private var scrollPosition = 0
    /**
     * True only after a failed load; while set, requestDefaultFocus refuses focus and a confirm
     * key retries the load.
     */
    private var pendingFocus = false
    /**
     * Created on the main looper in onCreate; onDestroy removes all its pending callbacks and
     * nulls it, so later handler?.post calls become no-ops.
     */
    private var handler: Handler? = null
    /**
     * Looks up the pixel size of image tags before they are laid out; released in onDestroy.
     */
    private var imageSizeFetcher: ImageSizeFetcher? = null

    /**
     * 顶部大图当前展示的位置
     */
    private var lastPair = -1 to -1

    /**
     * 滚动RV标志
     */
    private var scrolling = false

    /**
     * Null before initCoverList runs or after the binding is cleared, so callers treat a missing
     * adapter as an empty list.
     */
    private val rankAdapter: RankCoverListAdapter?
        get() = mBinding?.rvRankList?.adapter as? RankCoverListAdapter

    override fun getContentLayoutId(): Int = Layouts.ystui_fragment_rank_category_layout

    /**
     * Order matters: initViews installs the adapter before initData subscribes, because
     * onRankStateChanged writes through rankAdapter and would otherwise drop the items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lastPair = -1 to -1
        initViews()
        initData()
        // 设置当前tab页面起始的显示状态
        resetTopTitles()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsed before any view exists, so tabId is ready when dispatchFocusCard runs from
        // onViewCreated.
        categoryViewModel.parseBundle(arguments)
        handler = Handler(Looper.getMainLooper())
        lastPair = -1 to -1
        imageSizeFetcher = ImageSizeFetcher()
    }

    override fun onDestroy() {
        super.onDestroy()
        imageSizeFetcher?.release()
        // Cancels the row-switch runnables and any NextCardAbility steps that have not run yet.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        mBinding = null
    }

    /**
     * Focuses the first child of the first nested cover list found under the row list. Returns
     * false while a failed load waits for a retry, or when no row is laid out.
     */
    override fun requestDefaultFocus(reason: Int): Boolean {
        if (pendingFocus) return false
        val rv = mBinding?.rvRankList?.findViewById<ViewGroup>(Ids.rvRankCoverList)
        return rv?.getChildAt(0)?.requestFocus() ?: false
    }

    override fun onKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down events act; releases are never consumed.
        if (event?.action == KeyEvent.ACTION_UP) return false
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // A confirm key retries loading only after an error; in every other case it falls
                // through unconsumed.
                if (pendingFocus) {
                    pendingFocus = false
                    dispatchFocusCard()
                    return true
                }
            }
        }
        return false
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // The base class gets the first chance at every key.
        if (super.delegateKeyEvent(event)) {
            return true
        }
        VtaKeyEventTracker.handleKeyEvent(event)
        // The tracker sees both presses and releases; only presses go further.
        if (event?.action == KeyEvent.ACTION_UP) return false
        if (event == null) return false
        // When KeyReduceHelper.reduceSpeed(200) reports true, the key is consumed without moving
        // focus.
        if (KeyReduceHelper.reduceSpeed(200)) {
            return true
        }
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                return handleDirectionKey(KeyEvent.KEYCODE_DPAD_UP)
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                return handleDirectionKey(KeyEvent.KEYCODE_DPAD_DOWN)
            }

            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> {

                // Left/right stay with the nested cover list. Only when no row holds focus is the
                // key used to pull focus to the default cover.
                if (mBinding?.rvRankList?.focusedChild == null) {
                    return requestDefaultFocus()
                }
            }

            else -> return false
        }
        // Reached only for left/right while a row is focused, so the nested list handles the key
        // itself.
        return false
    }

    /**
     * When the base class consumes back, returns the page to its first row and restores the banner
     * for the first cover.
     */
    override fun onBackPressed(): Boolean {
        val result = super.onBackPressed()

        if (result) {
            handler?.removeCallbacks(scrollRunnable)
            showTopCard()
            val rvPos = 0
            val focusView = mBinding?.rvRankList?.focusedChild
            // Row that held focus, or 0 if nothing is focused.
            val position = if (focusView != null) {
                mBinding?.rvRankList?.findContainingViewHolder(focusView)?.bindingAdapterPosition ?: 0
            } else {
                0
            }
            (rankAdapter?.items?.getOrNull(position) as? CardModule)?.updateTitle((rankAdapter?.items?.getOrNull(position) as? CardModule)?.detail?.title)
            (rankAdapter?.items?.getOrNull(rvPos) as? CardModule)?.updateTitle("")
            // The top row hides its title because the banner shows it. The previously focused row
            // gets its title back, row 0 loses it, and all rows rebind with the titleChanged
            // payload. Example: focus on row 3 leaves row 3 titled and row 0 blank.
            rankAdapter?.run {
                notifyItemRangeChanged(rvPos, (rankAdapter?.items?.size ?: 0), "titleChanged")
            }
            // Posted with no delay, so the jump to row 0 runs after the current message; hideNext
            // is called once the scroll is issued.
            AbilityPriorityManager().also {
                it.addAll(
                    NextCardAbility { ability ->
                        handler?.postDelayed({
                            mBinding?.rvRankList?.scrollToPosition(rvPos)
                            ability.hideNext()
                        }, 0)
                    }
                )
            }.execute()
            // Back is consumed whenever the base class handled it.
            return true
        }
        return false
    }

    private fun handleDirectionKey(keycode: Int): Boolean {
        // Keys during a row switch are consumed and ignored, so rapid presses cannot stack
        // scrolls.
        if (scrolling) return true
        // With no focused row, the key only restores default focus.
        val focusView = mBinding?.rvRankList?.focusedChild ?: return requestDefaultFocus()
        val holder = mBinding?.rvRankList?.findContainingViewHolder(focusView)
        var position: Int = holder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
        // Leaving a row upward resets its nested list to the first cover, so coming back starts at
        // the left.
        if (keycode == KeyEvent.KEYCODE_DPAD_UP) {
            (holder as? BaseViewHolder<*>)?.binding?.let {
                it as? YstuiRankCoverListItemLayoutBinding
            }?.run {
                this.rvRankCoverList.scrollToPosition(0)
            }
            // At row 0, or when the position is unknown (-1), up hands focus to the foreign agent.
            // Only if it accepts is the banner reset and the key consumed; otherwise next becomes
            // negative and the range check returns false.
            if (position <= 0) {
                getForeignAgent()?.requestDefaultFocus()?.takeIf { it }?.run {
                    showTopCard()
                    return true
                }
            }
        }
        // Example: down on row 2 targets row 3; up on row 0 targets -1, which the range check
        // rejects.
        val next = if (keycode == KeyEvent.KEYCODE_DPAD_UP) position - 1 else position + 1
        if (next in 0 until (rankAdapter?.items?.size ?: 0)) {
            // Leaving a row downward also resets its nested list to the first cover.
            if (keycode == KeyEvent.KEYCODE_DPAD_DOWN) {
                (holder as? BaseViewHolder<*>)?.binding?.let {
                    it as? YstuiRankCoverListItemLayoutBinding
                }?.run {
                    rvRankCoverList.scrollToPosition(0)
                }
            }
            return moveFocusToCover(next, keycode)
        }
        return false
    }

    private fun moveFocusToCover(position: Int, keycode: Int): Boolean {
        var result = false
        if (position < 0 || position >= (rankAdapter?.items?.size ?: 0)) {
            return result
        }
        // The lock and target row are set before the scroll starts, so the delayed runnables and
        // any keys arriving meanwhile see them.
        scrolling = true
        scrollPosition = position
        result = true
        val lm = mBinding?.rvRankList?.layoutManager as? ItemSwitchLinearLayoutManager
        // Scroll direction follows the key; scrollTime is set to 500 here, before the runnables
        // posted at 600 and 700 ms.
        lm?.setScrollOrientation(
            if (keycode == KeyEvent.KEYCODE_DPAD_UP)
                ItemSwitchLinearLayoutManager.ScrollOrientation.UP
            else ItemSwitchLinearLayoutManager.ScrollOrientation.DOWN
        )
        lm?.scrollTime = 500
        // Row being left. Example: up from row 4 to 3 gives 4; down from row 3 to 4 gives 3.
        val preRvPos =
            if (keycode == KeyEvent.KEYCODE_DPAD_UP) position + 1 else position - 1

        (rankAdapter?.items?.getOrNull(position) as? CardModule)?.updateTitle("")
        (rankAdapter?.items?.getOrNull(preRvPos) as? CardModule)?.also {
            it.updateTitle(it.detail?.title)
        }
        // The target row's title is cleared and the left row's title restored. Starting at the
        // smaller index with a count of 2 rebinds exactly those two adjacent rows.
        rankAdapter?.notifyItemRangeChanged(
            if (position < preRvPos) position else preRvPos, 2, "titleChanged"
        )
        mBinding?.rvRankList?.smoothScrollToPosition(position)
        // Pending runnables are removed first, so only the latest switch refocuses (at 600 ms) and
        // unlocks (at 700 ms).
        handler?.let {
            it.removeCallbacks(scrollRunnable)
            it.removeCallbacks(resetRunnable)
            it.postDelayed(scrollRunnable, 600)
            it.postDelayed(resetRunnable, 700)
        }
        return result
    }

    /**
     * Focuses the first cover of row scrollPosition. If that row has no bound holder yet, nothing
     * is focused.
     */
    private val scrollRunnable: Runnable = Runnable { scrollToFocusedCover() }

    private fun scrollToFocusedCover() {
        (mBinding?.rvRankList?.findViewHolderForAdapterPosition(scrollPosition) as? BaseViewHolder<*>)?.run {
            (this.binding as? YstuiRankCoverListItemLayoutBinding)?.run {
                this.rvRankCoverList.getChildAt(0)?.requestFocus()
            }
        }
    }

    /**
     * Ends the lock set in moveFocusToCover.
     */
    private val resetRunnable: Runnable = Runnable { scrolling = false }

    /**
     * Sends the click event, then routes to /videoPlay with the card id.
     */
    private fun reportItemClick(si: CoverItemViewData?, pPos: Int, cPos: Int) {
        val data = si?.data as? RankCardData
        // The first cid entry supplies epid; the literal "null" is sent when it is missing.
        val cidData = data?.autoPlay?.cidList?.getOrNull(0)
        val pos = cPos
        // The module supplying modular_id and modular_name is looked up in the adapter at index
        // cPos.
        val item = rankAdapter?.items?.getOrNull(pos) as? CardModule
        val rankData = item?.detail
        NeuronReportHelper.reportClick(
            "ott-platform.list.video.all.click", mutableMapOf<String, String>().also {
            it["tab_id"] = categoryViewModel.tabId.toString()
            it["tab_name"] = categoryViewModel.tabName ?: ""
            it["seasonid"] = data?.cardId?.toString() ?: "null"
            it["epid"] = cidData?.videoId?.toString() ?: "null"
            // Reported location is one-based: pPos 0 is sent as "1".
            it["location"] = "${pPos + 1}"
            it["modular_id"] = rankData?.category?.toString() ?: "null"
            it["modular_name"] = rankData?.title ?: ""
            it["internal_track_id"] = categoryViewModel.internalTrackId
            it["from_spmid"] = categoryViewModel.fromSpmid

        }
        )
        // The from value gets the fixed position suffix below appended to it.
        val from = InfoEyesReportHelper.generateFrom(
            "rank", AutoPlayUtils.isUGC(data?.cardType), data?.cardId?.toString() ?: "null", null)
        val position = "ott-platform.list.0.0"
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("from", "$from$position")
                    // The detail page reads a video by bundle_avid and a series by bundle_season_id.
                    put(if (AutoPlayUtils.isUGC(data?.cardType)) "bundle_avid" else "bundle_season_id", data?.cardId?.toString() ?: "null")
                    put("from_spmid", categoryViewModel.fromSpmid)
                }
                .build(),
            context
        )

        // Routing has already happened at this point; a cardType outside 1, 2, 5 and 6 only adds a
        // trace report carrying the item.
        if (data?.cardType !in arrayOf(1, 2, 5, 6)) {
            traceReport(
                "The cardType ${data?.cardType} is excluded.",
                si
            )
        }
    }

    /**
     * Collects rendered states in lifecycleScope; anything that is not a RankPageState is ignored.
     */
    private fun initData() {
        categoryViewModel.render(lifecycleScope) { state ->
            when (state) {
                is RankPageState -> onRankStateChanged(state)
                else -> {}
            }
        }
    }

    private fun onRankStateChanged(state: RankPageState) {
        // The handed-over rank data feeds only the first load; it is cleared as soon as any state
        // arrives.
        categoryViewModel.pendingParams = null
        // On failure the list is emptied and the error view shown. pendingFocus arms onKeyEvent so
        // a confirm key reloads.
        if (state.layout.result?.isSuccess() != true) {
            rankAdapter?.clear()
            showError()
            pendingFocus = true
            val message = state.layout.result
            traceReport(
                "Here happens an error when loading tab layout.", message?.rawResponse
            )
            return
        }
        // A successful but empty layout shows the empty view instead.
        if (state.layout.items.isNullOrEmpty()) {
            rankAdapter?.clear()
            showNothing()
            val message = state.layout.result
            traceReport(
                "The tab layout data is empty.", message?.rawResponse
            )
            return
        }
        showContent()

        rankAdapter?.set(state.layout.items)
        // focusPosition is (row, cover). getOrNull keeps an out-of-range pair from throwing; the
        // banner is then drawn empty.
        val (pPos, cPos) = state.layout.focusPosition
        val moduleStyle = (state.layout.items.getOrNull(pPos) as? CardModule)?.detail?.moduleStyle ?: 0
        val title = (state.layout.items.getOrNull(pPos) as? CardModule)?.detail?.title
        val data = (state.layout.items.getOrNull(pPos) as? CardModule)?.detail?.results?.getOrNull(cPos)
        showTopCard(CoverItemViewData(moduleStyle, title, data), pPos to cPos)
        // A negative cardId means no jump was requested. It is reset to -1 so later states do not
        // jump again.
        val focusedCardId = rankLevelViewModel.cardId
        if (focusedCardId < 0) return
        rankLevelViewModel.cardId = -1
        val pos = pPos
        val pos2 = cPos
        // Three steps with delays of 600, 300 and 300 ms: scroll the row list to row pos, scroll
        // that row's covers to pos2, then focus cover pos2 in the first nested list found under
        // the row list. Each step calls hideNext when done.
        AbilityPriorityManager().also {
            it.addAll(
                NextCardAbility { ability ->
                    handler?.postDelayed({
                        mBinding?.rvRankList?.scrollToPosition(pos)
                        ability.hideNext()
                    }, 600)
                },
                NextCardAbility { ability ->
                    handler?.postDelayed({
                        (mBinding?.rvRankList?.findViewHolderForAdapterPosition(pos) as? BaseViewHolder<*>)?.run {
                            (this.binding as? YstuiRankCoverListItemLayoutBinding)?.run {
                                this.rvRankCoverList.scrollToPosition(pos2)
                            }
                        }
                        ability.hideNext()
                    }, 300)
                },
                NextCardAbility { ability ->
                    handler?.postDelayed({
                        mBinding?.rvRankList?.findViewById<RecyclerView>(Ids.rvRankCoverList)
                            ?.findViewHolderForAdapterPosition(pos2)
                            ?.itemView?.requestFocus()
                        ability.hideNext()
                    }, 300)
                }
            )
        }.execute()
    }

    private fun initCoverList() {
        val recyclerView = mBinding?.rvRankList ?: return
        val adapter = RankCoverListAdapter()
        // Starts with an empty mutable list so set and clear always have a list to work on.
        adapter.items = arrayListOf<Any>()
        // Any cover gaining focus redraws the banner with its (row, cover) pair; losing focus
        // changes nothing.
        adapter.focusListener = { _, hasFocus, pri, scd, data ->
            if (hasFocus) {
                showTopCard(data, pri to scd)
            }
        }
        adapter.scrollListener = setScrollListener@{ _, pPos, si, cPos ->
            // 曝光上报
            if (categoryViewModel.exposedPositions.contains(cPos to pPos)) {
                return@setScrollListener
            }
            categoryViewModel.exposedPositions.add(cPos to pPos)
            val item = rankAdapter?.items?.getOrNull(cPos) as? CardModule
            val rankData = item?.detail
            val data = si?.data as? RankCardData
            val cidData = (si?.data as? RankCardData)?.autoPlay?.cidList?.getOrNull(0)
            NeuronReportHelper.reportExposure(
                "ott-platform.list.video.all.show", mutableMapOf<String, String>().also {
                it["tab_id"] = categoryViewModel.tabId.toString()
                it["tab_name"] = categoryViewModel.tabName ?: ""
                it["seasonid"] = data?.cardId?.toString() ?: "null"
                it["epid"] = cidData?.videoId?.toString() ?: "null"
                it["location"] = "${pPos + 1}"
                it["modular_id"] = rankData?.category?.toString() ?: "null"
                it["modular_name"] = rankData?.title ?: ""
                it["internal_track_id"] = categoryViewModel.internalTrackId
                it["from_spmid"] = categoryViewModel.fromSpmid
            }
            )
        }
        // Clicks only report and navigate; focus and banner are left unchanged.
        adapter.clickListener = { _, pPos, si, cPos ->
            reportItemClick(si, pPos, cPos)
        }
        recyclerView.adapter = adapter
        // Vertical ItemSwitchLinearLayoutManager; moveFocusToCover casts back to this type to set
        // the direction and scroll time.
        recyclerView.layoutManager =
            ItemSwitchLinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // Fixed size lets item changes skip relayout of the row list itself.
        recyclerView.setHasFixedSize(true)
    }

    private fun initViews() {
        initCoverList()
    }

    /**
     * Only the first page to run takes RankLevelViewModel.rankData as pending params;
     * paramsConsumed stops the other pages from reusing it.
     */
    private fun resetTopTitles() {
        if (!rankLevelViewModel.paramsConsumed) {
            categoryViewModel.pendingParams = rankLevelViewModel.rankData
            rankLevelViewModel.paramsConsumed = true
        }
        dispatchFocusCard()
    }

    /**
     * Used on view creation and on error retry. It shows loading, then asks the view model for the
     * tab using category, subCategory and cardId.
     */
    private fun dispatchFocusCard() {
        showLoading()
        val tabData = categoryViewModel.tabId
        val (parentPos, childPos, topPos) = Triple(
            rankLevelViewModel.category,
            rankLevelViewModel.subCategory,
            rankLevelViewModel.cardId
        )
        categoryViewModel.dispatch(FocusCardIntent(tabData, Triple(parentPos, childPos, topPos)))
    }

    /**
     * By default shows the first cover of the first module in the view model's layoutData, as pair
     * 0 to 0.
     */
    private fun showTopCard(
        info: CoverItemViewData? = CoverItemViewData(
            categoryViewModel.layoutData?.items?.getOrNull(0)?.detail?.moduleStyle ?: 0,
            categoryViewModel.layoutData?.items?.getOrNull(0)?.detail?.title,
            categoryViewModel.layoutData?.items?.getOrNull(0)?.detail?.results?.getOrNull(0)
        ),
        pair: Pair<Int, Int> = 0 to 0
    ) {
        // Redrawing is skipped when the pair has not changed. Example: focusing (2, 5) twice
        // redraws once, and a back press while (0, 0) is shown draws nothing.
        if (lastPair == pair) return
        val data = info?.data as? RankCardData
        mBinding?.tvLargeBannerRankTitle?.text = info?.categoryTitle ?: ""
        mBinding?.tvLargeTitle?.text = data?.title ?: ""
        showRoleDesc(data)
        showTags(info)
        mBinding?.ivRankTopCover?.let {
            // Empty URL when the card has no horizontal cover.
            val cover = RankCardUrls.pickHorizontalUrl(data) ?: ""
            // Requested at the px_1167 × px_658 size through ImageUrlHelper.forCustom.
            TvImageLoader.get()
                .displayImage(
                    ImageUrlHelper.forCustom(
                        cover,
                        res2Dimension(Dimens.px_1167),
                        res2Dimension(Dimens.px_658)
                    ), it
                )
        }
        lastPair = pair
    }

    /**
     * Rebuilds the tag row from type-4 labels: style 1 becomes a text chip, style 2 an image tag,
     * and any other style is skipped.
     */
    private fun showTags(info: CoverItemViewData?) {
        mBinding?.fblTagLayout?.removeAllViews()
        val data = info?.data as? RankCardData
        data?.labels?.run {
            this.filter {
                it?.type == 4
            }.forEach label@ { label ->
                if (label == null) return@label
                when (label.style) {
                    1 -> {
                        if (label.text.isNullOrEmpty()) return@label
                        val tagLayout = mBinding?.fblTagLayout ?: return@label
                        // Text chip with height px_40, text size px_24, px_10/px_4 padding and
                        // corner radius px_4. Text color falls back to grey_white and background
                        // to pink when the label's color does not parse.
                        val textView = TextView(context).apply {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, res2Dimension(Dimens.px_24).toFloat())
                            text = label.text
                            setTextColor(
                                parseColor(label.textColor, res2Color(Colors.grey_white))
                            )
                            if (label.bold) {
                                boldStyle()
                            }
                            val padding = Dimens.px_4
                            background =
                                YstShapeBuilder().setColor(parseColor(label.bgColor, res2Color(Colors.pink))).setCornerRadius(radius = res2Dimension(padding)).build()
                            val lp = FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                res2Dimension(Dimens.px_40)
                            )
                            lp.rightMargin = res2Dimension(Dimens.px_16)
                            val topPadding = Dimens.px_10
                            lp.topMargin = res2Dimension(topPadding)
                            layoutParams = lp
                            setPadding(res2Dimension(topPadding), res2Dimension(padding), res2Dimension(topPadding), res2Dimension(padding))
                        }
                        tagLayout.addView(textView)
                    }

                    2 -> {
                        val tagLayout = mBinding?.fblTagLayout ?: return@label
                        val simpleDraweeView = SimpleDraweeView(context).apply {
                            val lp = FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                res2Dimension(Dimens.px_40)
                            )
                            lp.rightMargin = res2Dimension(Dimens.px_16)
                            lp.topMargin = res2Dimension(Dimens.px_10)
                            layoutParams = lp
                            scaleType = ImageView.ScaleType.FIT_XY
                            adjustViewBounds = true
                            // The width is set only after the image size is known, and the image
                            // loads only after that.
                            imageSizeFetcher?.requestSize(label.link) { imageWidth, imageHeight, _ ->
                                // 确保 Fragment 视图仍然存在
                                if (view == null) return@requestSize
                                // The width keeps the image's aspect ratio at the view's current
                                // height. Example: height 40 with a 90×30 image gives 40*90/30 =
                                // 120. An unknown size falls back to px_118.
                                val target = if (imageWidth > 0 && imageHeight > 0) {
                                    height * imageWidth / imageHeight
                                } else {
                                    res2Dimension(Dimens.px_118)
                                }
                                val lp = layoutParams
                                lp?.width = target
                                layoutParams = lp
                                TvImageLoader.get().displayImage(label.link ?: "", this)
                            }
                        }
                        tagLayout.addView(simpleDraweeView)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Joins every type-3 label that has text into one spanned line, bold when flagged, colored by
     * the label (grey_70 if it does not parse) and followed by px_20 padding. No such labels
     * clears the text.
     */
    private fun showRoleDesc(d: RankCardData?) {
        val builder = YstMultiSpanBuilder()
        d?.labels?.run {
            this.filter {
                it != null && it.type == 3 && !it.text.isNullOrEmpty()
            }.forEach {
                val builder2 = YstSpanBuilder(it?.text ?: "")
                if (it?.bold == true) {
                    builder2.styleSpanFrom(style = Typeface.BOLD)
                }
                builder2.foregroundColorSpanFrom(color = parseColor(it?.textColor, res2Color(Colors.grey_70)))
                builder.append(builder2.build())
                builder.appendPadding(res2Dimension(Dimens.px_20))
            }
        }
        mBinding?.tvRankRoleDesc?.text = builder.build()
    }

    companion object
}
