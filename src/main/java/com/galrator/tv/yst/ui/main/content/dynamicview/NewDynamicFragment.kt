/*
 * Shows a TV home tab whose rows come from a server module list, and handles remote-control focus
 * within it. loadData suspends on requestData, which enqueues a network call and resumes with a
 * list of JSON strings. translateAdapterData turns those strings into FeedsItemData rows,
 * splitting flexible modules into fixed-width rows and keeping a load-more entry aside. Templates
 * are then loaded and handed to the adapter. Key events pass through dispatchKeyEvent and the
 * list's intercept listener, which use FocusFinder to move focus, block left/right at row ends and
 * jump to the top from the first row. A Handler posts the delayed refresh and live-bubble prompts,
 * which are removed when the page is hidden, stopped or destroyed.
 */
package com.galrator.tv.yst.ui.main.content.dynamicview

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.max
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.foundation.util.Objects
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.prompt.LiveRemindCaches
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.MenuAnimatorHelper
import com.galrator.tv.yst.ui.main.content.dynamicview.page.FeedsItemData
import com.galrator.tv.yst.ui.main.content.prompt.live.LiveChipsBarLocator
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.removeAllDecoration
import com.galrator.tv.yst.widget.refresh.RefreshPopupDisplay
import com.galrator.tv.ystdynamicview.render.SapNodeViewAdapter
import com.galrator.tv.ystdynamicview.report.OTTDynamicLoadingTracker
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.getTopInAncestor
import java.lang.ref.WeakReference
import java.util.Random
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * Per-tab state (categoryMeta, zoneId) is set in onRecyclerViewCreated, and per-load state (scmid,
 * regionScenePage, moreData) is rewritten by each loadData run.
 */
class NewDynamicFragment :
    BaseRecyclerViewFragment(), IMainPagerFragment, IPvTracker {

    /**
     * Read from the arguments bundle in onRecyclerViewCreated; while null, zoneId stays 1 and
     * getPageSpmid falls back to the base class.
     */
    private var categoryMeta: CategoryMeta? = null
    /**
     * Created on the first loadData from the parent fragment; while it is still null,
     * shouldExpandTabOnResume returns true and the tab calls are skipped.
     */
    private var tabAnimator: TabMenuAnimator? = null

    /**
     * Resolved once at construction; onRecyclerViewCreated uses it as the list's top margin.
     */
    private val px192 = TvUtils.getDimensionPixelSize(DimenRes.px_192)
    private val px10 = TvUtils.getDimensionPixelSize(DimenRes.px_10)
    private val px81 = TvUtils.getDimensionPixelSize(DimenRes.px_81)

    /**
     * Shared by loadMoreHelper, the bubble runnable (through recyclerView.adapter) and the report
     * parameters built in show.
     */
    private val adapter: NewDynamicAdapter by lazy { NewDynamicAdapter(this) }

    /**
     * Filled only when translateAdapterData meets a type 37 entry; setMoreData hands it to
     * loadMoreHelper after the first page is set.
     */
    private var moreData: MainRecommendV3? = null
    /**
     * Created on first access without synchronization, so it must be first used on the main thread
     * once recyclerView exists; dispatchKeyEvent or setMoreData reaches it first.
     */
    private val loadMoreHelper: LoadMoreHelper by lazy(LazyThreadSafetyMode.NONE) {
        LoadMoreHelper(adapter, recyclerView)
    }
    /**
     * Counts consecutive MENU key-downs; any other key-down resets it, and the tenth in a row
     * shows a toast and starts again from 0.
     */
    private var count: Int = 0
    /**
     * Sent as the zone to dynamicModPage; it stays 1 unless categoryMeta supplies a tid.
     */
    private var zoneId = 1
    private var regionScenePage: String = ""
    /**
     * Replaced with a new random long on each successful response, then passed to
     * adapter.setPageParams with regionScenePage.
     */
    private var scmid = ""
    /**
     * Captured once at construction, so a later change of SetupTimeManager.setupOver does not
     * affect enableLazyLoad for this instance.
     */
    private var openLazyLoad = SetupTimeManager.setupOver
    /**
     * Started when the field is initialized; loadData then reports its stages in order: start,
     * bucket, request, success, template, pre-render.
     */
    val mPerformanceTrace = OTTDynamicLoadingTracker.onStart("new_dynamic")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning false removes the idle handler after its first run, so the trace is reported
        // once, when the main queue first goes idle.
        Looper.myQueue().addIdleHandler {
            traceReport("Dynamic choiceness page is now being displayed.")
            false
        }
        // Bound to the looper of the thread running onCreate; both prompt runnables are posted
        // here and removed through it.
        mHandler = Handler()
        NewDynamicHelper.loadModResource()
    }

    /**
     * Returns the first position from 0 up to the last fully visible one whose view is laid out
     * with non-zero height, so empty zero-height rows are skipped. For example, if rows 0 and 1
     * have height 0 and row 2 is 300 px, it returns 2. It also returns 0 when no row is fully
     * visible (last is -1) or no row qualifies.
     */
    private fun getRealFirstLine(): Int {
        val pagerMgr = recyclerView?.layoutManager as? LinearLayoutManager
        val last = pagerMgr?.findLastCompletelyVisibleItemPosition() ?: 0
        if (last >= 0) {
            for (i in 0..last) {
                val view = pagerMgr?.findViewByPosition(i)
                if (view != null && view.height != 0) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Walks the fully visible rows top-down and returns the first focusable view inside the first
     * non-zero-height row that has one. maxOf guards against a first position of -1, and a last
     * position of -1 makes the range empty, so it returns null.
     */
    private fun getFirstFocusableAndVisibleView(): View? {
        val pagerMgr = recyclerView?.layoutManager as? LinearLayoutManager
        if (pagerMgr == null) {
            return null
        } else {
            val firstV = pagerMgr.findFirstCompletelyVisibleItemPosition()
            val lastV = pagerMgr.findLastCompletelyVisibleItemPosition()
            for (index in maxOf(firstV, 0)..lastV) {
                val itemView = pagerMgr.findViewByPosition(index)
                if (itemView != null && itemView.height != 0) {
                    val firstFocusableChild = realFindFirstFocusableView(itemView)
                    if (firstFocusableChild != null) {
                        return firstFocusableChild
                    }
                }
            }
        }
        return null
    }

    /**
     * Depth-first, pre-order search. A view that is focusable itself wins before its children, and
     * hasFocusable prunes groups that hold nothing focusable, so whole subtrees are not walked in
     * vain.
     */
    private fun realFindFirstFocusableView(view: View?): View? {
        if (view == null) return null
        if (view.isFocusable) {
            return view
        }
        if (view is ViewGroup) {
            if (!view.hasFocusable()) return null
            val childCount = view.childCount
            var child: View? = null
            for (i in 0 until childCount) {
                child = realFindFirstFocusableView(view.getChildAt(i))
                if (child != null) {
                    break
                }
            }
            return child
        }
        return null
    }

    /**
     * Tries three scopes in turn: the focused view's parent, the containing list item, then the
     * whole list. The first non-null target gets focus, and the list scrolls so the target's
     * center meets the list center. Returns true when focus moved, which makes the intercept
     * listener report 1.
     */
    private fun focusNextView(
        list: TvRecyclerView,
        currentFocus: View,
        direction: Int
    ): Boolean {
        val nextFocus = FocusFinder.getInstance()
            .findNextFocus(
                list.findFocus().parent as ViewGroup,
                list.findFocus(),
                direction
            )
        val currentItem =
            list.findContainingItemView(currentFocus.findFocus())
        var targetChildView: View? = nextFocus
        // The item-level search runs only when the parent-level search found nothing and the item
        // is a different group from the one already searched.
        if (nextFocus == null && currentItem != null && currentItem != list.findFocus().parent) {
            targetChildView = FocusFinder.getInstance()
                .findNextFocus(
                    currentItem as ViewGroup?,
                    currentFocus.findFocus(),
                    direction
                )
        }
        if (targetChildView == null) {
            targetChildView = FocusFinder.getInstance()
                .findNextFocus(
                    list,
                    currentFocus.findFocus(),
                    direction
                )
        }
        if (targetChildView != null) {
            // Despite its name, the next value is the list item holding the target; scrolling is
            // done only when the target sits inside an item.
            targetChildView.requestFocus()
            val direction = list.findContainingItemView(targetChildView)
            if (direction != null) {
                // Example: a target whose top is 900 px into the list, 200 px tall, in a 1000 px
                // list gives 900 + 100 - 500 = 500 px of downward scroll. Posting defers the
                // scroll until after the focus change has been handled.
                val scrollDistance =
                    targetChildView.getTopInAncestor(list) + targetChildView.height / 2 - list.height / 2
                list.post { list.smoothScrollBy(0, scrollDistance) }
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Returns null while the list is hidden or computing layout, so callers never get a view from
     * a layout in flux.
     */
    override fun getRequestFocus(): View? {
            val notLayout = recyclerView?.isComputingLayout ?: false
            val visibleToUser = recyclerView?.visibility == View.VISIBLE
            return if (visibleToUser && !notLayout) {
                getFirstFocusableAndVisibleView()
            } else {
                null
            }
        }

    /**
     * Returns true to swallow a left/right press when focus cannot move further. If the focused
     * view's direct parent is a RecyclerView with a LinearLayoutManager (GridLayoutManager
     * included), its first and last positions are the edges. Otherwise FocusFinder searches the
     * whole list in the key's direction, and null means there is no target.
     */
    private fun isFocusInEdge(
        root: View?,
        event: KeyEvent?
    ): Boolean {
        if (recyclerView == null || root == null) {
            return false
        }
        // Only views under this fragment's list are judged; focus elsewhere is never treated as at
        // an edge.
        if (!isContained(root, recyclerView)) {
            return false
        }
        var parent = root.parent as? RecyclerView
        if (parent != null && parent.layoutManager is LinearLayoutManager) {
            val position = parent.getChildLayoutPosition(root)
            val itemCount =
                (parent.layoutManager as LinearLayoutManager).itemCount
            if (event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && position == itemCount - 1) {
                return true
            }
            if (event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position == 0) {
                return true
            }
        } else {
            var direction: Int
            // Keys other than the four directions map to FOCUS_UP; dispatchKeyEvent only calls
            // this for left and right.
            when (event?.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> direction = View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_DOWN -> direction = View.FOCUS_DOWN
                KeyEvent.KEYCODE_DPAD_LEFT -> direction = View.FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_RIGHT -> direction = View.FOCUS_RIGHT
                else -> direction = View.FOCUS_UP
            }
            return FocusFinder.getInstance().findNextFocus(recyclerView, root, direction) == null
        }
        return false
    }

    /**
     * True when focus is in the first non-zero-height row and, if that row holds a grid under
     * IdRes.recycler_view, in the grid's first line. For example, with spanCount 4 a focused cell
     * at sub-position 5 returns false, so UP stays inside the grid.
     */
    private fun isFocusInFirstLine(): Boolean {
        val currentFocus = activity?.currentFocus ?: return false
        val focusChild = recyclerView?.findFocus() ?: return false
        val focusView = recyclerView?.findContainingItemView(focusChild) ?: return false
        val position = recyclerView?.getChildAdapterPosition(focusView)
        val firstLine = getRealFirstLine()
        if (position != null && position == firstLine) {
            val subRv = focusView.findViewById<RecyclerView>(IdRes.recycler_view)
            val subItem = subRv?.findContainingItemView(currentFocus)
            if (subRv != null && subItem != null) {
                val subPosition = subRv.getChildAdapterPosition(subItem)
                val gridLayoutManager = subRv.layoutManager
                if (gridLayoutManager is GridLayoutManager) {
                    if (subPosition >= gridLayoutManager.spanCount) {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

    val rect = Rect()

    /**
     * Walks up from root through its parents and returns true when subView is root itself or one
     * of its ancestors. The walk ends with false when a parent is no longer a View.
     */
    private fun isContained(
        root: View?,
        subView: View?
    ): Boolean {
        if (root == null) {
            return false
        }
        if (subView == null) {
            return false
        }
        return if (root == subView) true else isContained(root.parent as? View, subView)
    }

    /**
     * Requires the hosting activity, when present, to implement IMain; otherwise the cast throws.
     */
    private val iMain: IMain?
        get() = activity as IMain?

    override fun getPageSpmid(): String {
        return categoryMeta?.spmid ?: super.getPageSpmid()
    }

    /**
     * Sets mModulePageLoading before the request so load-more key handling pauses until templates
     * are built. The coroutine runs in the lifecycle scope, so it is cancelled with the fragment's
     * lifecycle. On a request failure it only logs; onFailure has already reset the flag and shown
     * the error state.
     */
    private fun loadData() {
        mPerformanceTrace.onStart()
        // A true hotUpdate is reported as bucket 1, anything else as 0.
        val isDefault = categoryMeta?.hotUpdate == true
        mPerformanceTrace.onAbBucket(if (isDefault) 1 else 0)
        mModulePageLoading = true
        mPerformanceTrace.onRequestData()
        if (tabAnimator == null) {
            tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        }
        setRefreshing()
        lifecycle.coroutineScope.launch {
            val data = try {
                requestData()
            } catch (e: Exception) {
                BLog.e(TAG, "requestData failed, e = " + e)
                return@launch
            }
            mPerformanceTrace.onDataRequestSuccess()
            mPerformanceTrace.onRequestTemplate()
            // Raw strings become rows first; templates for those rows are loaded next, and only
            // then is the adapter replaced.
            val feedsItemDataList = translateAdapterData(data.toMutableList())
            val templateData = NewDynamicHelper.loadTemplate(feedsItemDataList)
            mModulePageLoading = false
            mPerformanceTrace.onTemplateRequestSuccess()
            // Runs before the adapter is set, so the list starts at position 0, the tab is shown
            // and the refresh prompt is scheduled.
            go2Top()
            adapter.setPageParams(scmid, regionScenePage, categoryMeta)
            adapter.set(templateData)
            mPerformanceTrace.onPreRender()
            mPerformanceTrace.onPreRenderFinish()
            // The bubble prompt and load-more setup wait until the new rows are in the adapter,
            // since both read the adapter's data.
            showBubblePromptIfNeeded()
            setMoreData()
        }
    }

    private var mModulePageLoading: Boolean = false
    /**
     * Kept so onDestroy can cancel an in-flight request.
     */
    private var dynamicModPageCall: BiliCall<ModPageResponse<List<String>>>? = null
    /**
     * Turns the callback-based call into a suspend function. Failures resume with the exception
     * after clearing the adapter and showing the error. Success resumes with the module strings
     * only when the list is non-empty; a null or empty body shows the error state.
     */
    private suspend fun requestData(): List<String> {
        return suspendCancellableCoroutine { cont ->
            val accountNative = BiliAccount.get(fapp)
            // The callbacks reach the fragment only through this weak reference, so a pending call
            // does not keep it alive.
            val weakRef = WeakReference(this)
            dynamicModPageCall = ServiceGenerator.createService(BiliApiApiService::class.java)
                .dynamicModPage(
                    zoneId,
                    ChannelHelper.getChannel(fapp),
                    accountNative.accessKey
                )
            dynamicModPageCall?.enqueueSafe(object : Callback<ModPageResponse<List<String>>> {
                override fun onFailure(
                    call: Call<ModPageResponse<List<String>>>,
                    t: Throwable
                ) {
                    // The state reset and the resume run only when the fragment is still
                    // reachable.
                    weakRef.get()
                        ?.apply {
                            mModulePageLoading = false
                            adapter.clear()
                            setRefreshError()
                            cont.resumeWithException(t)
                        }
                }

                override fun onResponse(
                    call: Call<ModPageResponse<List<String>>>,
                    response: Response<ModPageResponse<List<String>>>
                ) {
                    // The refreshing state ends for every response, whatever its body holds.
                    setRefreshComplete()
                    val moduleInfo = response.body()?.data
                    if (moduleInfo.isNullOrEmpty()) {
                        setRefreshError()
                    } else {
                        // A fresh scmid and the response's regionScenePage (empty when absent) are
                        // stored before resuming, so loadData passes them to the adapter with the
                        // new data.
                        scmid = Random().nextLong().toString()
                        regionScenePage = response.body()?.regionScenePage ?: ""
                        cont.resume(moduleInfo)
                    }
                }
            })
        }
    }

    /**
     * Does nothing when no type 37 entry was seen. Each page delivered by loadMoreHelper has its
     * templates loaded in the lifecycle scope and is appended; a null page or an error adds
     * nothing.
     */
    private fun setMoreData() {
        moreData?.apply {
            loadMoreHelper.initData(
                this,
                object : BiliApiDataCallback<List<FeedsItemData>>() {
                    override fun onDataSuccess(data: List<FeedsItemData>?) {
                        data?.let {
                            lifecycle.coroutineScope.launch {
                                val templateData = NewDynamicHelper.loadTemplate(data)
                                adapter.add(templateData)
                            }
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                    }
                })
        }
    }

    private var mHandler: Handler? = null

    /**
     * Anchors a RefreshPopupDisplay on the selected tab. Event type 1 reports an exposure, and
     * event type 2 clicks the tab and reports a click, both tagged with the region id and name
     * (empty when unknown). The display is kept so onDestroy can dismiss it. go2Top posts this
     * runnable after 200 ms.
     */
    private val mRefreshPromptRunnable by lazy {
        Runnable {
            val focusView = (context as? IMain)?.getSelectedTab()
            val display = RefreshPopupDisplay("choiceness")
            display.showRefreshPrompt(
                focusView
            ) { eventType: Int ->
                val statsMap: Map<String, String> =
                    mapOf(
                        "region_id" to (categoryMeta?.realId?.toString() ?: ""),
                        "region_name" to (categoryMeta?.name ?: "")
                    )
                if (eventType == 1) {
                    NeuronReportHelper.reportExposure(
                        "ott-platform.ott-region.refresh.guide.show",
                        statsMap
                    )
                } else if (eventType == 2) {
                    focusView?.callOnClick()
                    NeuronReportHelper.reportClick(
                        "ott-platform.ott-region.refresh.guide.click",
                        statsMap
                    )
                }
            }
            mRefreshDisplay = display
        }
    }

    /**
     * Scans the visible rows from first to last. In each row's child list tagged "container-list",
     * it reads every cell's SapNode "itemData" prop, parses it as MainRecommendV3.Data and calls
     * show. It stops at the first bubble shown, so at most one bubble appears per run.
     */
    private val mBubblePromptRunnable by lazy {
        Runnable {
            var first = (recyclerView?.layoutManager as? LinearLayoutManager)
                ?.findFirstVisibleItemPosition() ?: 0
            val last = (recyclerView?.layoutManager as? LinearLayoutManager)
                ?.findLastVisibleItemPosition() ?: 0
            while (first <= last) {
                val containerListView =
                    recyclerView?.layoutManager?.findViewByPosition(first)
                    ?.findViewWithTag<RecyclerView>("container-list")
                // The adapter row at the same position, when it is a MainRecommendV3, supplies the
                // module for the exposure report; otherwise this is null.
                val parentCard: MainRecommendV3? =
                    (recyclerView?.adapter as? NewDynamicAdapter)?.dataList?.getOrNull(first) as? MainRecommendV3
                if (containerListView != null) {
                    for (child in containerListView.children) {
                        val viewHolder = containerListView.findContainingViewHolder(child)
                        // A missing view holder falls back to position 0. A NO_POSITION of -1
                        // makes getOrNull return null, so the cell is skipped.
                        val childPosition =
                            viewHolder?.bindingAdapterPosition
                                ?: 0
                        val sapId =
                            (containerListView.adapter as? SapNodeViewAdapter)?.currentList?.getOrNull(
                                childPosition
                            ) as? SapNode
                        // Cells whose node is not a SapNode or lacks a string itemData prop are
                        // skipped.
                        val itemDataJson = sapId?.props?.get("itemData") as? String ?: continue
                        try {
                            val itemData = JSON.parseObject(
                                itemDataJson,
                                MainRecommendV3.Data::class.java
                            )
                            if (show(
                                    child, itemData, parentCard
                                )
                            ) {
                                return@Runnable
                            }
                        } catch (e: JSONException) {
                            BLog.e(
                                "NewDynamicFragment",
                                "mBubblePromptRunnable parseObject failed, errorMsg = " + e.message +
                                        ", e = " + e
                            )
                        }
                    }
                }
                // Exits after the last visible row has been scanned.
                if (first == last) {
                    return@Runnable
                } else {
                    ++first
                }
            }
        }
    }
    /**
     * Kept only so onDestroy can dismiss the popup and recycle the locator.
     */
    private var mRefreshDisplay: RefreshPopupDisplay? = null
    private var mChipsBarLocator: LiveChipsBarLocator? = null

    /**
     * Returns false when the item has no bubble or its text is empty, so the scan goes on.
     * Otherwise it shows the chip-bar popup for the bubble's duration and returns true. Once the
     * popup is shown, LiveRemindCaches is marked so later calls to showBubblePromptIfNeeded
     * schedule nothing, and an exposure is reported with card_inside_module set to "1".
     */
    private fun show(
        bubbleAnchor: View?,
        itemData: MainRecommendV3.Data?,
        parentCard: MainRecommendV3?
    ): Boolean {
        val bubble = itemData?.bubble ?: return false
        if (bubble.text.isNullOrEmpty()) {
            return false
        }
        val locator =
            LiveChipsBarLocator(
                bubbleAnchor,
                bubble.text,
                bubble.icon
            )
        locator.show(
            bubble.duration,
            object : PopupShownCallback {
                override fun onShown() {
                    LiveRemindCaches.putChipsBarShown()
                    val reportParams =
                        adapter.getNeuronReportParams(
                            itemData.regionSceneCard,
                            parentCard?.regionSceneModule
                        )
                    reportParams["card_inside_module"] = "1"
                    NeuronReportHelper.reportExposure(
                        "ott-platform.ott-select.index.liveguide.show",
                        reportParams
                    )
                }

                override fun onPrepareShow() {
                    super.onPrepareShow()
                }
            })
        mChipsBarLocator = locator
        return true
    }

    /**
     * Removing before posting leaves at most one pending bubble run, which starts 500 ms later
     * when layout has settled.
     */
    private fun showBubblePromptIfNeeded() {
        if (!LiveRemindCaches.isChipsBarShown) {
            mHandler?.removeCallbacks(mBubblePromptRunnable)
            mHandler?.postDelayed(mBubblePromptRunnable, 500L)
        }
    }

    /**
     * Parses each string with Gson, skipping entries that parse to null, and defaults a missing
     * type to 0. Type 33 is kept as is; 41 only with non-empty sub_modules; 39 only with non-empty
     * data. Type 37 is not shown but parsed with fastjson into moreData. For every other type:
     * non-flexible modules are kept whole, flexible ones with empty data are dropped, and the rest
     * are split below.
     */
    private fun translateAdapterData(it: MutableList<String>): MutableList<FeedsItemData> {
        val feedsItemDataList = mutableListOf<FeedsItemData>()
        for (i in it.indices) {
            val adapterItemStr = it[i]
            val jsonObject = Objects.getSGlobalGson()
                .fromJson(adapterItemStr, JsonElement::class.java)
                ?.asJsonObject
                ?: continue
            val type =
                if (jsonObject.get("type") == null || jsonObject.get("type").isJsonNull
                ) 0 else jsonObject.get("type").asInt
            val data =
                if (jsonObject.get("data") == null || jsonObject.get("data").isJsonNull
                ) null else jsonObject.get("data").asJsonArray
            val feedsData = FeedsItemData(type, type.toString(), jsonObject)
            when (type) {
                33 -> feedsItemDataList.add(feedsData)
                41 -> {
                    val subModules =
                        if (jsonObject.get("sub_modules") == null || jsonObject.get("sub_modules").isJsonNull
                        ) null else jsonObject.get("sub_modules").asJsonArray
                    if (subModules != null && subModules.isJsonArray) {
                        if (subModules.size() > 0) {
                            feedsItemDataList.add(feedsData)
                        }
                    }
                }

                39 -> {
                    if (data != null && data.isJsonArray) {
                        if (data.size() > 0) {
                            feedsItemDataList.add(feedsData)
                        }
                    }
                }

                37 -> {
                    moreData = JSON.parseObject(adapterItemStr, MainRecommendV3::class.java)
                }

                else -> {
                    // Row width in slots: 6 for type 27, otherwise 4.
                    val spanCount = if (type == 27) 6 else 4
                    val isFlexible = if (jsonObject.get("flexible") == null || jsonObject.get("flexible").isJsonNull
                    ) 0 else jsonObject.get("flexible").asInt
                    if (isFlexible == 0) {
                        feedsItemDataList.add(feedsData)
                        continue
                    }
                    // Type 35 is always split; other types only when data exceeds one row.
                    // Example: type 27 with 14 cards gives rows of 6, 6 and 2, and only the first
                    // row carries the title.
                    if (data == null || !data.isJsonArray || data.size() == 0) continue
                    // Flexible modules are split into rows of at most spanCount slots
                    if (type == 35 || data.size() > spanCount) {
                        // Counts slots, not cards. In type 35 a card of type 31 takes 2 slots, so
                        // a row can overflow. Example with 4 slots and cards a(31), b, c(31), d,
                        // e: the counts run 2, 3, 5, so [a, b, c] is emitted; d and e remain for
                        // the remainder row.
                        var itemCount = 0
                        // Only the first emitted row gets the module title, while
                        // region_scene_module is copied into every row.
                        var isFirstItem = true
                        val cacheItemDataList = mutableListOf<JsonObject>()
                        data.forEach { itemData ->
                            cacheItemDataList.add(itemData as JsonObject)
                            val cardType = if (itemData.get("type") == null || itemData.get("type").isJsonNull) 0 else itemData.get("type").asInt
                            if (type == 35 && cardType == 31) {
                                itemCount += 2
                            } else {
                                itemCount++
                            }

                            if (itemCount >= spanCount) {
                                val newJsonObject = JsonObject()
                                newJsonObject.addProperty("type", type)
                                val regionSceneModule = if (jsonObject.get("region_scene_module") == null || jsonObject.get("region_scene_module").isJsonNull
                                ) null else jsonObject.get("region_scene_module").asJsonObject
                                newJsonObject.add("region_scene_module", regionSceneModule)
                                if (isFirstItem) {
                                    newJsonObject.addProperty("title", if (jsonObject.get("title") == null || jsonObject.get("title").isJsonNull
                                        ) null else jsonObject.get("title").asString)
                                    isFirstItem = false
                                }
                                val newData = JsonArray()
                                for (index in 0 until cacheItemDataList.size) {
                                    newData.add(cacheItemDataList[index])
                                }
                                newJsonObject.add("data", newData)
                                val newFeedsItemData = FeedsItemData(type, type.toString(), newJsonObject)
                                feedsItemDataList.add(newFeedsItemData)
                                cacheItemDataList.clear()
                                itemCount = 0
                            }
                        }
                        // The remainder always holds fewer cards than spanCount, since each card
                        // adds at least one slot and the cache is flushed once slots reach
                        // spanCount; so this check only skips an empty remainder.
                        if (cacheItemDataList.size in 1 until spanCount) {
                            val newJsonObject = JsonObject()
                            newJsonObject.addProperty("type", type)
                            val regionSceneModule = if (jsonObject.get("region_scene_module") == null || jsonObject.get("region_scene_module").isJsonNull
                            ) null else jsonObject.get("region_scene_module").asJsonObject
                            newJsonObject.add("region_scene_module", regionSceneModule)
                            // The title goes on the remainder only when no full row was emitted
                            // before it.
                            if (isFirstItem) {
                                newJsonObject.addProperty("title", if (jsonObject.get("title") == null || jsonObject.get("title").isJsonNull) null else jsonObject.get("title").asString)
                            }
                            val newData = JsonArray()
                            for (index in 0 until cacheItemDataList.size) {
                                newData.add(cacheItemDataList[index])
                            }
                            newJsonObject.add("data", newData)
                            val newFeedsItemData = FeedsItemData(type, type.toString(), newJsonObject)
                            feedsItemDataList.add(newFeedsItemData)
                            cacheItemDataList.clear()
                        }
                    } else {
                        feedsItemDataList.add(feedsData)
                    }
                }
            }
        }
        return feedsItemDataList
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    /**
     * A null tid is written as the string "null". The 1-based tab location is added only when the
     * current item is not -1 and iMain is present.
     */
    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("regionid", categoryMeta?.tid.toString())
            putString("region", categoryMeta?.name)
            putString("is_vip", AccountHelper.isTvVip().toString())
            val position = iMain?.getCurrentItem() ?: -1
            if (position != -1) {
                putInt("location", position + 1)
            }
            putString("dynamic", "true")
        }
    }

    /**
     * Reads the category, lays out the list with a LinearLayoutManager and this adapter, and
     * installs the up/down focus interceptor. Data loads here only when lazy loading is off;
     * otherwise onLazyLoad triggers loadData.
     */
    override fun onRecyclerViewCreated(
        recyclerView: RecyclerView,
        savedInstanceState: Bundle?
    ) {
        val bundle = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        categoryMeta = bundle?.getParcelable("content_page_category")
        if (categoryMeta != null) {
            zoneId = categoryMeta!!.tid
        }
        // The parent must be a FrameLayout or this cast throws. heightParams is the same object,
        // so the top margin and the MATCH_PARENT height are applied together when reassigned.
        val params = recyclerView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = px192

        val heightParams = recyclerView.layoutParams
        heightParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        recyclerView.layoutParams = heightParams
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Clears any decorations already on the list, so the rows are laid out without them.
        recyclerView.removeAllDecoration()
        recyclerView.adapter = adapter
        (recyclerView as? TvRecyclerView)?.setOnInterceptListener(object :
            TvRecyclerView.OnInterceptListener {
            // Returns 1 when focus was moved here for up/down keys, otherwise 2
            override fun onIntercept(
                event: KeyEvent,
                recyclerView: TvRecyclerView,
                focusedChild: View
            ): Int {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // focusNextView moves focus and scrolls; when it finds no target, the
                        // listener falls through to 2 and the key goes on as usual.
                        if (focusNextView(recyclerView, focusedChild, View.FOCUS_UP)) {
                            return 1
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (focusNextView(recyclerView, focusedChild, View.FOCUS_DOWN)) {
                            return 1
                        }
                    }
                }
                return 2
            }
        })
        if (!enableLazyLoad()) {
            loadData()
        }
    }

    /**
     * Order matters: the MENU counter, then up/down throttling, then tab show/hide, then
     * load-more, then swallowing left/right at edges, then jumping to the top on UP from the first
     * row, else the base handling. Returning true at any step skips the later steps.
     */
    override fun dispatchKeyEvent(
        event: KeyEvent?,
        currentFocus: View?
    ): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_MENU) {
                count++
                if (count == 10) {
                    TvToastHelper.showToastShort(context, "动态化精选")
                    count = 0
                }
            } else {
                count = 0
            }
        }
        if (event?.action == KeyEvent.ACTION_DOWN && (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            // Up/down key-downs that arrive faster than KeyReduceHelper allows for 250 are
            // consumed outright, so fast repeats cannot race focus.
            val shouldIntercept: Boolean = KeyReduceHelper.reduceSpeed(250)
            if (shouldIntercept) {
                return true
            }
        }
        MenuAnimatorHelper.dispatchKeyEvent(event, recyclerView, ::showTab)
        // Load-more is skipped while the first page is still loading, so it cannot append to a
        // list about to be replaced.
        if (!mModulePageLoading) {
            loadMoreHelper.dispatchKeyEvent(event)
        }
        val isKeyLOrR =
            event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        if (isKeyLOrR && event?.action == KeyEvent.ACTION_DOWN) {
            val isFocusInEdge = isFocusInEdge(currentFocus, event)
            if (isFocusInEdge) {
                return true
            }
        }
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            val isFocusInFirstLine = isFocusInFirstLine()
            if (isFocusInFirstLine) {
                // UP from the first row scrolls to the top and reveals the tab instead of moving
                // focus out of the list.
                go2Top()
                return true
            }
        }
        return super.dispatchKeyEvent(event, currentFocus)
    }

    /**
     * With the config switch on (its default is "1"), the result is false only when setup was not
     * over at construction and the category is the default one. Then loadData runs at once in
     * onRecyclerViewCreated. With the switch off, only the setup state decides.
     */
    override fun enableLazyLoad(): Boolean {
        val bOpen = ConfigManager.config().get("fix.dynamic_lazy_load", "1") == "1"
        if (bOpen) {
            return (openLazyLoad || categoryMeta?.isDefault != true)
        } else {
            return openLazyLoad
        }
    }

    override fun onLazyLoad() {
        loadData()
    }

    /**
     * Hiding ends the tab animation and cancels both pending prompts; showing schedules the bubble
     * prompt again. In the test environment a long toast is also shown on each show.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            tabAnimator?.endAnimation()
            mHandler?.removeCallbacks(mRefreshPromptRunnable)
            mHandler?.removeCallbacks(mBubblePromptRunnable)
        } else {
            showBubblePromptIfNeeded()
        }
        super.setUserVisibleHint(isVisibleToUser)
        tabAnimator?.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && EnvManager.getCurrent() == Env.TEST) {
            TvToastHelper.showToastLong(
                context,
                "动态化精选(仅debug包/fawkes测试环境提示)"
            )
        }
    }

    /**
     * Showing the tab tells IMain not to fold on scroll (false), and hiding tells it to fold
     * (true).
     */
    override fun showTab(
        show: Boolean,
        duration: Long
    ) {
        tabAnimator?.setShowState(show, duration)
        iMain?.revertOrFoldOnScroll(!show)
    }

    /**
     * Cancels every pending Handler message, the bubble popup, the refresh popup and any in-flight
     * module request.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        mChipsBarLocator?.recycle()
        mRefreshDisplay?.dismissPopup()
        dynamicModPageCall?.cancel()
    }

    /**
     * The tab animation is ended before the base onStop, and both pending prompts are removed
     * after it.
     */
    override fun onStop() {
        tabAnimator?.endAnimation()
        super.onStop()
        mHandler?.removeCallbacks(mRefreshPromptRunnable)
        mHandler?.removeCallbacks(mBubblePromptRunnable)
    }

    /**
     * Scrolls to the first row, clears the top-bar background, moves focus to the title and shows
     * the tab with no animation. It then posts the refresh prompt after 200 ms; loadData and UP on
     * the first row both call this.
     */
    override fun go2Top() {
        recyclerView?.scrollToPosition(0)
        onScrollTop(true)
        if (context is IMain) {
            (context as IMain).go2Title()
        }
        showTab(true, 0)
        mHandler?.postDelayed(mRefreshPromptRunnable, 200L)
    }

    override fun getTranslationContent(): View? = recyclerView

    override fun onLoginChanged(loginType: LoginType) {
    }

    /**
     * At the top, isTop is true, so the top-bar background is hidden; away from the top it is
     * shown.
     */
    override fun onScrollTop(isTop: Boolean) {
        (activity as? IMain)?.showTopBarBg(!isTop)
    }

    /**
     * Before the first load there is no animator, so the tab is expanded; after that it follows
     * the animator's current show state.
     */
    override fun shouldExpandTabOnResume(): Boolean {
        return tabAnimator == null || tabAnimator!!.getShowState()
    }

    /**
     * Starts a fresh load and always returns true, without waiting for the request.
     */
    override fun refreshData(): Boolean? {
        loadData()
        return true
    }

    companion object {
        /**
         * Used as the log tag when requestData fails in loadData.
         */
        val TAG = "DynamicFragment"
    }
}
