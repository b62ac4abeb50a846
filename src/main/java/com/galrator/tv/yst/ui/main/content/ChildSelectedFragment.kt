/*
 * Shows a kid-mode content page as a 24-span grid of modules. onRecyclerViewCreated reads the
 * category from the arguments to pick the zone id and installs the layout manager; onLazyLoad or
 * onTabClicked then calls getData, which enqueues the page request with a RecommendCallback. On
 * success, the callback filters the returned modules and cards, builds a new
 * ChildSelectedRvAdapter, and sets it on the list. It also wires exposure reporting and, for focus
 * type 18, a scroll listener that sets the activity background. getData and the callback share
 * isRequesting and the two refresh flags, and mResultData and scmid feed the page, exposure and
 * click reports sent by the key, focus and click handlers.
 */
package com.galrator.tv.yst.ui.main.content

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.exposure.IgnoreVisibilityStrategy
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment
import com.galrator.tv.yst.ui.main.IChildPageListener
import com.galrator.tv.yst.ui.main.content.other.ChildSelectedInterceptListener
import com.galrator.tv.yst.ui.main.content.other.addGlobalCache
import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.galrator.tv.yst.ui.main.content.other.findSubContentRecyclerView
import com.galrator.tv.yst.ui.main.content.utils.CustomFocusUtils
import com.galrator.tv.yst.ui.main.content.utils.reportExpose
import com.galrator.tv.yst.ui.main.content.viewholder.ChildModuleTabRvVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IChildMain
import com.vallevan.lib.IMain
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.loader.ModPageApiCallback
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.JumpChildModeUtil
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.logReport
import com.vallevan.lib.util.setSize
import com.vallevan.lib.util.setTopMargin
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * Overrides the lazy-load, tab-click, go-to-top, loading and default-view callbacks, and supplies
 * the page-view tracking hooks (spmid, event id, extras, whether to report).
 */
class ChildSelectedFragment :
    BaseRecyclerViewFragment(),
    IChildPageListener,
    IPvTracker {
    
    /**
     * Exposure helper created by the last successful load; each success replaces it with a new
     * one.
     */
    private var mExposeHelper: RecyclerViewItemExposeHelper? = null

    /**
     * Cleared by getData and set again when a load fails, either because the data is empty or
     * through onError.
     */
    private var mNeedRefreshData = false
    /**
     * Cleared by getData and set only by onError for a BiliApiException with code 76227.
     */
    private var mNeedRefreshTab = false
    /**
     * Last successful response. Exposure and click reports read its regionScenePage, so a failed
     * reload keeps the previous page's value.
     */
    var mResultData: ModPageResponse<List<MainRecommendV3>>? = null
    /**
     * Overwritten by every getData call; onDestroyView cancels whichever call it holds at that
     * moment.
     */
    private var modPageCall: BiliCall<ModPageResponse<List<MainRecommendV3>>>? = null

    /**
     * Set true by onDataSuccess even when the response carries no data.
     */
    private var mDataLoaded = false
    /**
     * True from getData until onResponse, onDataSuccess or onError clears it; isLoading returns
     * it.
     */
    private var isRequesting = false

    /**
     * Category from the arguments bundle; null when the fragment was given only a page id.
     */
    private var mCategoryMeta: CategoryMeta? = null
    /**
     * Background of the last type-18 module of a load; cleared by onError. The scroll listener
     * acts only when this or the category area background is set.
     */
    private var mFocusPictureUrl: String? = null
    /**
     * Zone sent with the page request: the category tid, else the content_page_id argument, else
     * 1.
     */
    private var mZoneId: Int = 1

    /**
     * Adapter of the last successful load; the key handler, exposure callbacks and ignore strategy
     * read its contents.
     */
    private var mAdapterMain: ChildSelectedRvAdapter? = null
    /**
     * Grid with 24 spans; the span lookup in onRecyclerViewCreated decides how many spans each
     * item takes.
     */
    private var mLayoutManager: GridLayoutManager? = null

    /**
     * Used for the left, right and bottom padding of the list.
     */
    private val px80 = TvUtils.getDimensionPixelSize(DimenRes.px_80)
    /**
     * Adapter position focused at the last ACTION_DOWN. Only DOWN updates it, so the UP of the
     * same press is judged against the position that was focused when the key went down.
     */
    var latestPosition = 0

    /**
     * Error image taken from the raw response body in onResponse, and shown together with the
     * custom error in onError.
     */
    private var errorImg: String? = ""

    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    /**
     * Each lazy trigger starts a new request through getData.
     */
    override fun onLazyLoad() {

        getData()
    }

    /**
     * A tab click always reloads the page and reports the click as handled.
     */
    override fun onTabClicked(): Boolean? {

        getData()
        return true
    }

    /**
     * Jumps straight to position 0 without animation.
     */
    override fun go2Top() {

        recyclerView?.scrollToPosition(0)
    }

    override fun isLoading(): Boolean {

        return isRequesting
    }

    /**
     * Extra report parameters for knowledge categories. For a category whose isChildKnowledge is
     * true and whose name is "Animals", it returns mode=kid plus partition_id and partition_name,
     * both set to "Animals". A missing or other category gives an empty map, so adding the result
     * to a report map changes nothing.
     */
    private fun knowledgeExtraParams(): Map<String, String> {
        val meta = mCategoryMeta
        if (meta == null || !meta.isChildKnowledge()) return emptyMap()
        val regionName = meta.name ?: ""
        return mapOf(
            "mode" to "kid",
            "partition_id" to regionName,
            "partition_name" to regionName
        )
    }

    /**
     * Marks the fragment busy, clears both refresh flags and shows the refreshing state before
     * enqueueing, so a failing callback sets the flags again. The request carries the zone id, the
     * app channel, the constant 5 and the account access key.
     */
    fun getData() {

        isRequesting = true
        mNeedRefreshData = false
        mNeedRefreshTab = false
        setRefreshing()

        val acct = BiliAccount.get(FoundationAlias.getFapp())
        modPageCall =
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .modPage(mZoneId, ChannelHelper.getChannel(FoundationAlias.getFapp()), 5, acct.getAccessKey())
        // The result is delivered to a new RecommendCallback, an inner class that writes back into
        // this fragment.
        modPageCall?.enqueueSafe(RecommendCallback())
    }

    /**
     * Cancels the last request when the view is destroyed, because the callback writes to
     * recyclerView, the adapter and the activity.
     */
    override fun onDestroyView() {

        super.onDestroyView()
        if (modPageCall != null) {
            modPageCall!!.cancel()
        }
    }


    /**
     * Returns null while the list is not visible or is computing a layout. Otherwise the focus
     * search starts at adapter position 0.
     */
    override fun getDefaultView(): View? {
        var retView: View? = null
        val disAllowFocus = recyclerView?.isComputingLayout ?: false
        if (recyclerView?.getVisibility() == View.VISIBLE && !disAllowFocus) {
            retView = findViewFocusable(0)
        }
        return retView
    }

    /**
     * Picks a focus target. The first fully visible item wins if it is focusable; otherwise the
     * choice depends on the view type at position. Type 2 recurses to position + 1, so a run of
     * type-2 rows is walked until another type appears or the item count is passed.
     */
    private fun findViewFocusable(position: Int): View? {
        // Reached when position runs past the end, for example when every row is type 2. It
        // scrolls back to the top and gives no focus target.
        if (position >= (mLayoutManager?.getItemCount() ?: 0)) {
            recyclerView?.smoothScrollToPosition(0)
            BLog.d(this.TAG, "position > item count")
            return null
        }
        val firstVisibleContentItemView: View? =
            ViewUtils.findFirstCompletelyVisible(this.recyclerView)
        if (firstVisibleContentItemView != null && firstVisibleContentItemView.isFocusable()) {
            BLog.d(this.TAG, "find focusable success")
            return firstVisibleContentItemView
        }
        // Null when the position is not laid out; the method then returns null without scrolling.
        val view: View? = mLayoutManager?.findViewByPosition(position)
        if (view != null) {
            val viewType = mLayoutManager?.getItemViewType(view)
            // Types 28, 16 and 10 focus a child found by id, which may be null if that id is
            // absent in the row.
            if (viewType == 28) {
                return view.findViewById(IdRes.item_1)
            } else if (viewType == 16) {

                if (view is ViewGroup) {
                    return view.findViewById(IdRes.main_recommend_header)
                }
            } else if (viewType == 2) {

                return findViewFocusable(position + 1)
            } else if (viewType == 4 || viewType == 6 || viewType == 13 || viewType == 101) {
                return view
            } else if (viewType == 3) {
                // For type 3, focus goes to the first fully visible item of the nested list, or
                // null if there is none.
                return view.findSubContentRecyclerView()?.let { subContentRv ->
                    ViewUtils.findFirstCompletelyVisible(subContentRv)
                }
            } else if (viewType == 10) {
                if (view is ViewGroup) {
                    return view.findViewById<View>(IdRes.item_layout)
                }
            } else if (viewType == 8) {
                if (view is ViewGroup) {
                    return view
                }
            } else if (viewType == 17) {
                if (view is ViewGroup) {
                    return view.getChildAt(0)
                }
            }
            // Reached for unlisted view types and for branches whose view is not a ViewGroup.
            recyclerView?.smoothScrollToPosition(0)
            BLog.d(this.TAG, "no focusable view")
        }
        return null
    }


    /**
     * Builds the page-view extras. When mCategoryMeta is null, the category is read again from the
     * arguments bundle, so region data is still reported if it was passed there.
     */
    override fun getPvExtra(): Bundle? {

        val bd = Bundle()
        val mainFragment = getChildMain()
        val kids = JumpChildModeUtil.mSourceType
        val sid = JumpChildModeUtil.mFromSpmid
        // The storage object is reported through its toString value as teenager_mode.
        val homeModeStorage = BiliConfig.getHomeModeStorage().toString()
        bd.putString("source_type", kids.toString())
        bd.putString("mode", "kid")

        val currentCategoryMeta = mCategoryMeta ?: run {
            val b = arguments
            val bundle = b?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
            bundle?.getParcelable<CategoryMeta>("content_page_category")
        }
        bd.putString("teenager_mode", homeModeStorage)
        bd.putString("region", currentCategoryMeta?.name ?: "")
        bd.putString("regionid", currentCategoryMeta?.realId?.toString() ?: "")
        bd.putString("chidresource",sid)
        bd.putString(
            "is_vip",
            (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()).toString()
        )
        // The parent's region index is reported 1-based; for example, index 0 becomes location 1.
        // The key is omitted when the parent is not an IChildMain or returns -1.
        val location = mainFragment?.getCurrentRegionPos() ?: -1
        if (location != -1) {
            bd.putInt("location", location + 1)
        }
        // Same partition keys as knowledgeExtraParams, but taken from the fallback category so
        // they also work before mCategoryMeta is set.
        if (currentCategoryMeta != null && currentCategoryMeta.isChildKnowledge()) {
            val regionName = currentCategoryMeta.name ?: ""
            bd.putString("partition_id", regionName)
            bd.putString("partition_name", regionName)
        }
        return bd
    }

    /**
     * Null when the parent fragment is missing or does not implement IChildMain.
     */
    private fun getChildMain(): IChildMain? {
        return parentFragment as? IChildMain
    }

    /**
     * Depth-first search for a focused descendant. The view itself is not tested, so callers check
     * view.hasFocus separately.
     */
    private fun hasChildFocus(view: View): Boolean {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child: View = view.getChildAt(i)
                if (child.hasFocus()) {
                    return true
                }
                if (hasChildFocus(child)) {
                    return true
                }
            }
        }
        return false
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    /**
     * The same event id is used for every category.
     */
    override fun getPvEventId(): String? {
        return "ott-platform.ott-home.0.0.pv"
    }

    /**
     * Label text; with no category it reads "name=null id=null".
     */
    fun getFlag(): String {
        return "name=" + mCategoryMeta?.name + " id=" + mCategoryMeta?.tid
    }

    /**
     * Maps the focused view to the adapter position of the item containing it. Returns
     * INVALID_POSITION when nothing inside the list has focus or the focused view is not inside an
     * item.
     */
    fun RecyclerView.getFocusedItemPosition(): Int {
        val focusedChild = findFocus() ?: return android.widget.AdapterView.INVALID_POSITION
        val itemView = findContainingItemView(focusedChild)
        return if (itemView != null) {
            getChildAdapterPosition(itemView)
        } else {
            android.widget.AdapterView.INVALID_POSITION
        }
    }


    /**
     * True when the first visible item, or any view inside it, has focus. Returns false for a null
     * list, a layout manager that is not linear, or no visible item. GridLayoutManager extends
     * LinearLayoutManager, so the grid installed here passes the cast.
     */
    fun checkFirstItemFocus(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) return false
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        if (firstPos == android.widget.AdapterView.INVALID_POSITION) {
            return false
        }
        val firstChild = layoutManager.findViewByPosition(firstPos) ?: return false
        return firstChild.hasFocus() || hasChildFocus(firstChild)
    }

    /**
     * Back and Escape are always consumed, except for the ACTION_UP that follows an ACTION_DOWN
     * seen here; that release returns false so the caller handles it. DPAD_UP leaves through the
     * base class only when the top line has focus and the pressed position was 0 or the theme row.
     * Other keys go to the base class.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, keyHandler: View?): Boolean {
        val keyCode = event?.keyCode
        if (keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                // Remembers that the press started on this page, so a release with no matching
                // press here is swallowed.
                hasKeyDownOnThisFragment = true
            }
            if (hasKeyDownOnThisFragment && event?.action == KeyEvent.ACTION_UP) {
                hasKeyDownOnThisFragment = false
                return false
            }
            return true
        }

        // INVALID_POSITION (-1) when the list is null or nothing in it has focus.
        val currentPosition = recyclerView?.getFocusedItemPosition() ?: android.widget.AdapterView.INVALID_POSITION
        // Position 1 counts as part of the top line only when position 0 is view type 2 and
        // position 1 is a theme module. For example, contents [type 2, theme] with focus on 1 lets
        // UP leave the list.
        var isSecondIsTheme: Boolean = false
        mAdapterMain?.let { adapter ->
            run {
                val firstItem = adapter.contents.getOrNull(0)
                if (firstItem?.viewType == 2) {
                    isSecondIsTheme = adapter.contents.getOrNull(1)?.viewData?.themeModule == true
                }
            }
        }

        val isSecondPosition = if (currentPosition == 1 && isSecondIsTheme) {
            true
        } else {
            false
        }

        // The Elvis operator binds tighter than ||, so a null list counts as not focused while the
        // theme-row case still applies.
        val isFirstLine = recyclerView?.isFirstLineFocused() ?: false || isSecondPosition
        if (event?.action == KeyEvent.ACTION_DOWN) {
            this.latestPosition = currentPosition
        }
        val isSecondThemePosition: Boolean = if (latestPosition == 1 && isSecondIsTheme) {
            true
        } else {
            false
        }
        // Both the DOWN and the UP of a DPAD_UP press take this path, and both use latestPosition
        // from the DOWN.
        if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (isFirstLine) {
                if (this.latestPosition == 0 || isSecondThemePosition) {
                    return super.dispatchKeyEvent(event, keyHandler)
                } else {
                    // Gives the event straight to the list and consumes it, so focus moves between
                    // rows instead of passing through the base class.
                    recyclerView?.dispatchKeyEvent(event)
                    return true
                }
            } else {
                recyclerView?.dispatchKeyEvent(event)
                return true
            }
        }
        return super.dispatchKeyEvent(event, keyHandler)
    }

    /**
     * Looks only at adapter position 0, and returns false when that item is not laid out.
     */
    fun RecyclerView.isFirstLineFocused(): Boolean {
        val layoutManager = this.layoutManager ?: return false
        val view = layoutManager.findViewByPosition(0)
        return view != null && (view.hasFocus() || hasChildFocus(view))
    }

    /**
     * Reads the category and zone from the arguments, sizes and pads the list, and hides it until
     * a load succeeds. It then installs the 24-span grid and the intercept listener.
     */
    override fun onRecyclerViewCreated(
        recyclerView: RecyclerView,
        savedInstanceState: Bundle?
    ) {
        val b = arguments
        val bundle = b?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        updateTopSpace()

        // A category in the arguments takes precedence over content_page_id for the zone.
        mCategoryMeta = bundle?.getParcelable("content_page_category")
        if (mCategoryMeta != null) {
            mZoneId = mCategoryMeta!!.tid
        }
        if (mCategoryMeta == null) {

            mZoneId = bundle?.getInt("content_page_id") ?: 1
        }
        recyclerView.setSize(ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT)
        // No top padding; the top offset comes from the margin set in updateTopSpace.
        recyclerView.setPadding(px80, 0, px80, px80)

        // Made visible only by onDataSuccess with data, so getDefaultView returns null until then.
        recyclerView.setVisibility(View.INVISIBLE)



        mLayoutManager = AutoGridLayoutManager(getActivity(), 24)

        // Items share a 24-span row: span 4 fits six per row, 6 fits four, 8 fits three, and 24
        // fills the row. For example, types 13 and 4 take 4 spans, type 6 takes 6, type 101 takes
        // 8, and types 2 and 3 take the full width. Positions outside the contents and unlisted
        // types also take 24.
        mLayoutManager!!.setSpanSizeLookup(
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    try {
                        val adapter = recyclerView.getAdapter()
                        if (adapter is ChildSelectedRvAdapter) {
                            val contentSize = adapter.contents.size
                            if (position < 0 || position >= contentSize) {
                                return 24
                            }
                            val viewType = adapter.getItemViewType(position)
                            if (viewType == 13 || viewType == 110 || viewType == 4 || viewType == 5) {
                                return 4
                            }
                            if (viewType == 30 || viewType == 50 || viewType == 112) {
                                return 6
                            }
                            when (viewType) {
                                2, 3 -> return 24
                                6, 7, 34, 35, 36 -> return 6
                                101, 49, 113 -> return 8
                                else -> return 24
                            }
                        }
                    } catch (_: Exception) {
                    }
                    return 24
                }
            }
        )

        recyclerView.addGlobalCache(16)


        (recyclerView as TvRecyclerView).allowUp = true
        val activityWeakReference = WeakReference(getActivity())

        recyclerView.setOnInterceptListener(ChildSelectedInterceptListener())
        // Set after the span lookup is attached, so the first layout already uses these span
        // sizes.
        recyclerView.setLayoutManager(mLayoutManager)
        recyclerView.enableFrescoScrollListener()
    }

    /**
     * Set by a Back or Escape DOWN on this page and cleared by the matching UP.
     */
    var hasKeyDownOnThisFragment = false

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)

    }


    /**
     * Handles the page response. onResponse stores the body's error image before delegating to the
     * base class, so a later onError for the same response can show it.
     */
    inner class RecommendCallback : ModPageApiCallback<List<MainRecommendV3>>() {

        override fun onDataSuccess(result: ModPageResponse<List<MainRecommendV3>>?) {

            // Clears the busy state and ends the refreshing indicator before checking the payload,
            // so both outcomes leave the page idle.
            isRequesting = false
            mDataLoaded = true
            setRefreshComplete()

            val data = result?.data
            BLog.d(this@RecommendCallback.TAG, "mod data = $data")
            // A null response or null data counts as an error and sets mNeedRefreshData. The list
            // keeps its previous adapter and visibility.
            if (result == null || data == null) {

                setRefreshError()
                mNeedRefreshData = true
            } else {


                mResultData = result
                // A new scmid for each successful load; the adapter, exposure reports and click
                // reports read it, so every card of one load shares one value.
                scmid = System.currentTimeMillis().toString()
                recyclerView?.visibility = View.VISIBLE




                // The last module whose type is in {2, 8, 13, 17, 18} decides focusType and mRank.
                // For example, module types [2, 6, 18] give focusType 18. mFocusPictureUrl takes
                // the background of the last type-18 module and keeps its old value when no such
                // module arrives.
                var focusType = 0
                var mRank: MainRecommendV3? = null
                for (mod: MainRecommendV3? in data) {
                    if (mod != null && setOf(2, 8, 13, 17, 18).contains(mod.type)) {
                        focusType = mod.type
                        mRank = mod
                    }
                    if (mod != null && mod.type == 18) {
                        mFocusPictureUrl = mod.background
                    }
                }
                // In the chosen module, drops null cards and cards with a blank cover unless their
                // dataType is 10 or 13.
                mRank?.let { rank ->
                    rank.data?.let { rankData ->
                        rank.data = rankData.filter { data ->
                            data != null && (data.dataType == 10 || data.dataType == 13 || !data.cover.isNullOrBlank())
                        } as ArrayList<MainRecommendV3.Data>
                    }
                }

                // A new adapter is built for every successful load and set on the list before its
                // data is filled in and refreshed below.
                ChildSelectedRvAdapter(
                    mCategoryMeta,
                    WeakReference(this@ChildSelectedFragment),
                    focusType,
                    mItemListener
                ).apply {
                    mAdapterMain = this
                    recyclerView?.adapter = this
                    scmid = this@ChildSelectedFragment.scmid
                    regionScenePage = mResultData?.regionScenePage?:""
                    this.mRank = mRank

                    var tempList: List<MainRecommendV3?>
                    // Module types shown on normal devices; low-level devices keep only type 6.
                    val showModuleType = setOf(
                        6, 9, 10, 11, 14, 16, 27, 49, 50, 39, 54, 53, 55
                    )

                    data.let {
                        tempList = if (TvUtils.isDeviceLevelLow()) {
                            it.filter { mod -> mod != null && mod.type == 6 }
                        } else {
                            it.filter { mod -> mod != null && showModuleType.contains(mod.type) }
                        }
                    }
                    if (TvUtils.isDeviceLevelLow()) {
                        // On low-level devices, 14 type-6 modules become the first 10, while fewer
                        // than 10 are kept as they are.
                        if (tempList.size >= 10) tempList = tempList.subList(0, 10)
                    }
                    // Cleans card lists in place. Modules with null or empty data are skipped, and
                    // types 16, 12, 39, 54, 53 and 55 keep their data untouched.
                    for (mod: MainRecommendV3? in tempList) {
                        if (mod == null) continue
                        val list: List<MainRecommendV3.Data>? = mod.data
                        if (list == null || list.isEmpty()) continue
                        if (mod.type == 16 || mod.type == 12
                            || mod.type == 39 || mod.type == 54
                            || mod.type == 53 || mod.type == 55) continue
                        // Type 6 keeps cards with a horizontal cover, dataType 13 cards without a
                        // cover, and dataType 19 cards. && binds tighter than ||.
                        if (mod.type == 6) {
                            mod.data = list.filter { data ->
                                !data.getHorizontalCover().isNullOrBlank() || data.dataType == 13 && data.cover.isNullOrBlank() || data.dataType == 19
                            } as ArrayList<MainRecommendV3.Data>
                            continue
                        }
                        // Other modules keep cards with a cover, dataType 19, 13 or 15 cards, and,
                        // in type 9, cards that carry sub cards.
                        mod.data =
                            list.filter { data ->
                                !data.cover.isNullOrBlank() || data.dataType == 19 || data.dataType == 13 || data.dataType == 15 || mod.type == 9 && !data.subModCards.isNullOrEmpty()
                            }
                                .mapNotNull { data ->
                                    if (mod.type == 9 && !data.subModCards.isNullOrEmpty()) {
                                        // Drops sub cards with a blank cover. If none are left,
                                        // the card is removed; if one is left, that sub card
                                        // replaces the card; if two or more are left, the card
                                        // stays with the trimmed list. For example, sub covers [a,
                                        // blank, b] keep a and b.
                                        val subModCards : ArrayList<MainRecommendV3.Data>? = data.subModCards?.filter { !it.cover.isNullOrBlank() } as ArrayList<MainRecommendV3.Data>?
                                        data.subModCards = subModCards
                                        if (subModCards == null) null else when (subModCards.size) {
                                            0 -> null
                                            1 -> data.subModCards?.get(0)
                                            else -> data
                                        }
                                    } else {
                                        data
                                    }
                                } as ArrayList<MainRecommendV3.Data>
                    }
                    // Nulls are removed here; when no module survives the filters, mList is not
                    // assigned.
                    if (tempList.isNotEmpty()) mList = tempList.filterNotNull().toMutableList()
                    mBottom = result.bottom
                    refresh()
                    // Each load first drops the scroll listeners of the previous load. The scroll
                    // listener is added only for focusType 18.
                    if (focusType == 18) {

                        // clearOnScrollListeners removes every scroll listener on the list, so the
                        // image scroll listener is enabled again before the background listener is
                        // added.
                        recyclerView?.clearOnScrollListeners()
                        (recyclerView as? TvRecyclerView)?.enableFrescoScrollListener()
                        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                val hasAreaBg = !mCategoryMeta?.areaBg.isNullOrEmpty()
                                // Does nothing unless the category has an area background or a
                                // focus picture was found.
                                if (!hasAreaBg && mFocusPictureUrl.isNullOrEmpty()) return

                                // When the first visible position is more than 1, or when position
                                // 0 is not laid out, the activity background becomes the category
                                // area background, or an empty string if there is none. For
                                // example, a first visible position of 3 shows the area
                                // background. Position -1 from an empty layout also counts as the
                                // top.
                                val firstItem = mLayoutManager?.findFirstVisibleItemPosition() ?: 0
                                val cannotScroll = firstItem <= 1
                                val firstItemView =
                                    if (cannotScroll) mLayoutManager?.findViewByPosition(0) else null
                                if (!cannotScroll || firstItemView == null) {

                                    if (hasAreaBg) {
                                        (activity as? IMain)?.displayBg(mCategoryMeta?.areaBg)
                                    } else {
                                        (activity as? IMain)?.displayBg("")
                                    }
                                } else {
                                    val scrollTop: Int = firstItemView.top
                                    val defaultTop: Int =
                                        TvUtils.getDimensionPixelSize(DimenRes.px_480)
                                }
                            }
                        })
                        BLog.d(this@RecommendCallback.TAG, "RecommendCallback needAutoPlay")
                    } else {

                        // Loads without focus type 18 get no background listener.
                        recyclerView?.clearOnScrollListeners()
                    }
                    
                    
                    // A new helper per load, stored in mExposeHelper below and bound to the
                    // current list.
                    val exposeHelper = RecyclerViewItemExposeHelper()
                    
                    

                    
                    
                    // Returns true only for rows of view type 3. It returns false for other rows,
                    // for indexes past the contents, and before an adapter exists.
                    exposeHelper.setIgnoreStrategy(object : IgnoreVisibilityStrategy {
                        override fun ignore(index: Int): Boolean {
                            val adapter = mAdapterMain ?: return false
                            val contents = adapter.contents ?: return false
                            val viewType = contents.getOrNull(index)?.viewType
                            return viewType == 3
                        }
                    })
                    
                    mExposeHelper = exposeHelper
                    exposeHelper.setRecyclerItemExposeListener(recyclerView, object : OnItemExposeListener {
                        // Routes an exposed row by view type. Types 3 and 55 defer to their own
                        // nested exposure helpers, and type 40 reports nothing. Child-lock holders
                        // send two child-lock reports; any other row reports its section with the
                        // page, scmid and knowledge parameters.
                        override fun onItemViewRealVisible(i: Int) {
                            val adapter = mAdapterMain ?: return
                            if (i < 0 || i >= adapter.contents.size) return
                            val viewType = adapter.contents.getOrNull(i)?.viewType
                            if (viewType == 3) {
                                // Null when the holder at i is not laid out or is of another
                                // class; then nothing is reported for that row.
                                val vh = recyclerView?.findViewHolderForAdapterPosition(i) as? SubContentVH
                                vh?.exposeHelper?.handleCurrentVisibleItems()
                            } else if (viewType == 40) {
                                // this type reports no exposure
                            } else if (viewType == 55) {
                                val vh = recyclerView?.findViewHolderForAdapterPosition(i) as? ChildModuleTabRvVH
                                vh?.mExposeHelper?.handleCurrentVisibleItems()
                            } else {
                                val holder = recyclerView?.findViewHolderForAdapterPosition(i)
                                val isChildLockViewHolder = holder is ChildLockViewHolder
                                if (isChildLockViewHolder) {
                                    val childModeManager = ChildModeManager
                                    val isChildLock = childModeManager.isChildLock()
                                    val homeModeStorage = HomeModeStorage.getInstance()
                                    val homeAccountMode = homeModeStorage.currentAccountMode
                                    // Account mode 1 reports "default", 3 or 4 report "family", 5
                                    // reports "kid", and any other mode an empty string.
                                    val mode = when (homeAccountMode) {
                                        1 -> "default"
                                        3, 4 -> "family"
                                        5 -> "kid"
                                        else -> ""
                                    }
                                    NeuronReportHelper.reportExposure(
                                        "ott-platform.ott-region.child-lock.0.show",
                                        mapOf(
                                            "child_lock_type" to if (isChildLock) "1" else "0",
                                            "mode" to mode,
                                            "spmid" to "ott-platform.ott-region.child-lock.0",
                                            "from_spmid" to "ott-platform.set.0.0"
                                        )
                                    )
                                    // Reads the child-lock state again rather than reusing
                                    // isChildLock from the first report.
                                    NeuronReportHelper.reportExposure(
                                        "ott-platform.ott-region.parent-set.0.show",
                                        mapOf(
                                            "child_lock_type" to if (!childModeManager.isChildLock()) "0" else "1"
                                        )
                                    )
                                } else {
                                    // The bounds check at the start of this callback keeps i
                                    // inside contents here.
                                    val sec = adapter.contents.get(i)
                                    val knowledgeExtraParams = this@ChildSelectedFragment.knowledgeExtraParams()
                                    sec.reportExpose(mResultData?.regionScenePage ?: "", this@ChildSelectedFragment.scmid, extraParams = knowledgeExtraParams)
                                }
                            }
                        }
                    })
                    // Each successful load starts at the top of the list before the focus helper
                    // runs.
                    recyclerView?.scrollToPosition(0)
                    CustomFocusUtils.customFocusDown(activity)
                }


            }
        }


        /**
         * Marks the load failed and drops the focus picture, so the scroll listener from the last
         * load stops using it. Only a BiliApiException with code 76227 sets mNeedRefreshTab and
         * shows the custom error, using its message and errorImg from onResponse.
         */
        override fun onError(t: Throwable) {

            isRequesting = false
            setRefreshError()
            mNeedRefreshData = true
            mFocusPictureUrl = null
            if ((t is BiliApiException) && t.mCode == 76227) {
                mNeedRefreshTab = true
                showCustomError(t.message, errorImg)
            }
        }


        override fun onResponse(
            call: Call<ModPageResponse<List<MainRecommendV3>>?>?,
            response: Response<ModPageResponse<List<MainRecommendV3>>?>
        ) {
            // A null body sets errorImg to null. isRequesting is cleared here as well as in
            // onDataSuccess and onError.
            val body = response.body()
            errorImg = body?.errorImg
            isRequesting = false
            super.onResponse(call, response)
        }
    }

    /**
     * Click handler given to each new adapter. Both methods ignore the click when
     * KeyReduceHelper.reduceSpeed(300) returns true.
     */
    private val mItemListener = object : NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?> {
        override fun onItemClick(
            d: MainRecommendV3.Data?,
            position: Int,
            module: MainRecommendV3?,
            subPosition: Int
        ) {
            if (KeyReduceHelper.reduceSpeed(300)) return
            // Jumps with the category tid and spmid, or 0 and an empty string when there is no
            // category.
            if (d != null) {
                val category = mCategoryMeta
                val id = category?.tid?: 0
                val spmid = category?.spmid ?: ""
                jump(d, activity, id, spmid)
            }
            // The click is reported even when d is null, with an empty card field.
            // card_inside_module is "1" for whole-card clicks, and card_size is "1" only for
            // dataType 31.
            val extraMap = mapOf<String, String>(
                "region_scene_card" to (if (d != null) d.regionSceneCard?:"" else ""),
                "region_scene_page" to (mResultData?.regionScenePage?:""),
                "region_scene_module" to (module?.regionSceneModule?:""),
                "scmid" to scmid,
                "card_inside_module" to "1",
                "card_size" to if (d!=null && d.dataType == 31) "1" else "2",
            )
            // Knowledge parameters are added last, so on a clashing key they replace the value in
            // extraMap.
            NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", extraMap + knowledgeExtraParams())
        }

        // Dispatches by the clicked child's id. The top record opens the first non-empty sub item
        // and reports with card_inside_module "2". The bottom record goes to history or the mine
        // tab, and the main container jumps like onItemClick.
        override fun onItemChildClick(
            view: View?,
            d: MainRecommendV3.Data?,
            position: Int,
            module: MainRecommendV3?,
            subPosition: Int
        ) {
            if (KeyReduceHelper.reduceSpeed(300)) return
            val id = view?.id
            if (id == IdRes.llNoCoverTopRecord) {
                val subItems = d?.subItems
                // Empty sub items are skipped; with no sub items, or only empty ones, nothing is
                // opened or reported.
                val list = if (subItems != null) subItems.filter { item -> !item.isEmpty() }.toList() else null
                val recommendSubItem = list?.getOrNull(0)
                if (recommendSubItem != null) {
                    try {
                        // A failing route is logged instead of thrown, and the click is still
                        // reported afterwards.
                        RouteHelper(activity).handStrUrl(recommendSubItem.uri ?: "")
                    } catch (e: Exception) {
                        logReport("Calling handStrUrl happens an error.", e)
                    }
                    
                    val extraMap = mapOf<String, String>(
                        "region_scene_card" to (if (d != null) d.regionSceneCard?:"" else ""),
                        "region_scene_page" to (mResultData?.regionScenePage?:""),
                        "region_scene_module" to (module?.regionSceneModule?:""),
                        "scmid" to scmid,
                        "card_inside_module" to "2",
                        "card_size" to if (d != null && d.dataType == 31) "1" else "2",
                    )
                    NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", extraMap + knowledgeExtraParams())
                }
            } else if (id == IdRes.llNoCoverBottomRecord) {
                val main = getChildMain()
                // Goes to history when the history button is visible or there is no mine tab;
                // otherwise focus moves to the mine tab. With no IChildMain parent, nothing
                // happens.
                if (main == null || main.isHistoryBtnVisible() || !main.hasMineTab()) {
                    main?.jumpToHistory()
                } else {
                    main.focus2Mine()
                }
            } else if (d != null && id == IdRes.main_item_container) {
                val category = mCategoryMeta
                // This local id shadows the clicked view's id for the rest of the branch.
                val id = category?.tid?: 0
                val spmid = category?.spmid ?: ""
                jump(d, activity, id, spmid)
                // A card with its own event reports through that event, with the knowledge
                // parameters appended. Otherwise only knowledge categories send a report here, and
                // other cards send no click report from this branch.
                if (d.event != null) {
                    val newId = d.event!!.toEvent("ott-platform.ott-region.card.all.click")
                    newId.params = newId.params + knowledgeExtraParams()
                    NeuronReportHelper.reportClick(newId)
                } else if (mCategoryMeta?.isChildKnowledge() == true) {
                    val extraMap = mapOf<String, String>(
                        "region_scene_card" to (d.regionSceneCard?:""),
                        "region_scene_page" to (mResultData?.regionScenePage?:""),
                        "region_scene_module" to (module?.regionSceneModule?:""),
                    )
                    NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", extraMap + knowledgeExtraParams())
                }
            }
        }
    }

    /**
     * Applies the px_235 top margin and full-size layout params, then asks the parent to lay out
     * again so the new margin takes effect.
     */
    fun updateTopSpace() {
        recyclerView?.let {
            it.setTopMargin(topContentSpace)
        }
        recyclerView?.setSize(ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT)
        (recyclerView?.parent as? ViewGroup)?.requestLayout()
    }

    /**
     * Property initializers run in declaration order during construction, so this is set before
     * any lifecycle callback can call updateTopSpace.
     */
    private val topContentSpace = TvUtils.getDimensionPixelSize(DimenRes.px_235)
    /**
     * Creation time until the first successful load replaces it.
     */
    var scmid = System.currentTimeMillis().toString()

    companion object{
        const val TAG = "ChildSelectedFragment"
    }
}
