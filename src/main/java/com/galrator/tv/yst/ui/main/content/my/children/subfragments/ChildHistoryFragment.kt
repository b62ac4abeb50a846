/*
 * Shows a child account's play history as a four-column card grid, plus a horizontal row of IP
 * items when the view model supplies empty-state content. onCreateView wires both lists and then
 * handles view-model states: ShowHistoryList fills the adapters and restores focus, while
 * ErrorState clears the grid and shows an error in the loading view; both tell the parent fragment
 * that refreshing is complete. The IChildHisFavEvents callbacks move focus between the parent's
 * tab bar and the lists, and focusPosition carries the grid position across those moves. Clicking
 * a card navigates away, parks focus on fakeView and asks refreshHelper to reload.
 */
package com.galrator.tv.yst.ui.main.content.my.children.subfragments

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.Dimens
import app.core.Ids
import app.core.Layouts

import com.bilibili.lib.ui.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.history.ChildPlayHistory
import com.galrator.tv.yst.api.history.ChildPlayHistory.IpItem
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.goto
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.my.children.ChildVideoHistoryFavFragment
import com.galrator.tv.yst.ui.main.content.my.children.binders.ChildStarItemBinder
import com.galrator.tv.yst.ui.main.content.my.children.helper.ChildHistoryRefreshHelper
import com.galrator.tv.yst.ui.main.content.my.children.interfaces.IChildHisFavEvents
import com.galrator.tv.yst.ui.main.content.my.children.state.ChildHistoryFavState
import com.galrator.tv.yst.ui.main.content.my.children.viewmodel.ChildHistoryFavViewModel
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.ChildHistoryCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.refresh
import com.vallevan.lib.util.isFullVisibleToUser

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import tv.danmaku.android.log.BLog

/**
 * Acts as the AdapterListener for the history cards and as the focus target the parent
 * ChildVideoHistoryFavFragment talks to through IChildHisFavEvents.
 */
class ChildHistoryFragment : BaseFragment(), AdapterListener, IChildHisFavEvents {
    var rvChild: TvRecyclerView? = null
    var rvEmptyContent: TvRecyclerView? = null
    var clEmptyContent: ConstraintLayout? = null
    var lmEmptyContent: LinearLayoutManager? = null
    private var historyContainer: FrameLayout? = null
    val emptyAdapter by lazy { MultiTypeAdapter() }
    val historyAdapter by lazy { MultiTypeAdapter() }
    var loadingView: LoadingImageView? = null
    var layoutManager: GridLayoutManager? = null
    /**
     * Adapter position in rvChild that requestCurrentFragmentFocus scrolls to and focuses;
     * requestLeftRecyclerViewFocus stores it when focus leaves the grid for the tab, and
     * refreshData resets it to 0.
     */
    var focusPosition: Int = 0
    /**
     * Item spacing in pixels: px21 and px42 are the right and bottom gaps of grid cards, px48 and
     * px78 those of the empty-state row.
     */
    private val px42 = TvUtils.getDimensionPixelSize(Dimens.px_42)
    private val px21 = TvUtils.getDimensionPixelSize(Dimens.px_21)
    private val px48 = TvUtils.getDimensionPixelSize(Dimens.px_48)
    private val px78 = TvUtils.getDimensionPixelSize(Dimens.px_78)
    /**
     * Read by the Back key handling and by enterDeleteHistoryMode; Back clears it and redraws the
     * adapter.
     */
    var deleteHistoryMode: Boolean = false
    var mShouldFocus: Boolean = false
    private val mViewModel by viewModels<ChildHistoryFavViewModel>()

    /**
     * 点击卡片跳转后暂存焦点的占位 View，刷新后若焦点仍在此处则移回列表首项
     */
    var fakeView: View? = null
    /**
     * Exposure helpers for the history grid and the empty-state row; initExposeHelper creates each
     * one only once.
     */
    private var mExposeHelper: RecyclerViewItemExposeHelper? = null
    private var mEmptyExposeHelper: RecyclerViewItemExposeHelper? = null
    /**
     * The refresh lambda shows the loading state and re-requests the list; the focus lambda
     * decides where focus goes once a refresh has finished.
     */
    val refreshHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ChildHistoryRefreshHelper(this).apply {
            refresh = {
                loadingView?.setRefreshing()
                mViewModel.reqHistoryList("")
            }
            // Moves focus to the first card only when this page is fully visible and focus is
            // still parked on fakeView; if focus has already moved elsewhere, fakeView is simply
            // made unfocusable again. If the page is not fully visible while fakeView holds focus,
            // neither branch runs and fakeView stays focusable.
            focus = {
                val currentFocus = activity?.currentFocus
                if (view?.isFullVisibleToUser() == true && currentFocus == fakeView) {
                    rvChild?.scrollToPosition(0)
                    // Posted because the first card's view may not exist until the scroll above
                    // has been laid out.
                    rvChild?.post {
                        layoutManager?.findViewByPosition(0)?.requestFocus()
                    }
                    // Making fakeView unfocusable again keeps later D-pad searches from landing on
                    // the placeholder.
                    fakeView?.isFocusable = false
                } else if (currentFocus != fakeView) {
                    fakeView?.isFocusable = false
                }
            }
        }
    }


    /**
     * Replaces the IP items in the empty-state row and makes that page visible. If ipList is null
     * or not a MutableList, the row is left empty but the page is still shown.
     */
    private fun renderEmptyState(it: ChildPlayHistory.ChildEmpty?) {
        clEmptyContent?.visibility = View.VISIBLE
        (emptyAdapter.items as? MutableList<in Any>)?.clear()
        (emptyAdapter.items as? MutableList<in IpItem>)?.apply {
            (it?.ipList as? MutableList<IpItem>)?.let { list ->
                addAll(list)
            }
        }
        emptyAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the error text in the loading view and empties the history grid; the empty-state row
     * keeps its current items.
     */
    private fun showErrorHint(it: String?) {
        BLog.e(TAG, it)
        loadingView?.setRefreshError(true, "加载失败,请检查网络并重新进入页面")
        (historyAdapter.items as? MutableList<in Any>)?.clear()
        historyAdapter.notifyDataSetChanged()
    }

    /**
     * A null history list leaves the grid untouched, whereas an empty non-null list clears it.
     * After a replacement the grid scrolls to the top and focus handling is posted so it runs
     * after the new items are laid out. Exposure helpers are set up on every call but only created
     * the first time, and the loading view is completed even when both arguments are null.
     */
    fun addHistoryData(it: List<PlayHistory>?, empty: ChildPlayHistory.ChildEmpty?) {
        val list = historyAdapter.items as? MutableList<in Any>
        if (it != null) {
            list?.clear()
            BLog.e(TAG, "Items cleared!")
            list?.addAll(it)
            historyAdapter.notifyDataSetChanged()
            rvChild?.scrollToPosition(0)
            rvChild?.post {
                refreshHelper.doRefreshFocus(true)
            }
        }
        if (empty != null) {
            renderEmptyState(empty)
        }
        initExposeHelper()
        // 请求到数据即刷新完成
        loadingView?.setRefreshComplete()
    }

    /**
     * 清空列表的数据
     */
    fun clearData() {
        (historyAdapter.items as? MutableList<in Any>)?.clear()
        (emptyAdapter.items as? MutableList<in Any>)?.clear()
    }

    /**
     * With deleteHistoryMode on and a valid position, hands rvChild and that position to the
     * ViewUtils helper with a 500 delay; otherwise refreshes rvChild's adapter, which is the path
     * the Back key takes after clearing the mode.
     */
    fun enterDeleteHistoryMode(position: Int = -1) {
        if (deleteHistoryMode) {
            if (position >= 0) {
                ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(
                    rvChild, position, 500
                ) { }
            }
        } else {
            (rvChild?.adapter as? MultiTypeAdapter)?.refresh()
        }
    }

    /**
     * 判断焦点位置是否处于顶端
     */
    fun focusInTop(): Boolean {
        // True only when the focused view is a direct child of rvChild in the first row: adapter
        // position 3 gives true, position 4 gives false. Focus on a nested view inside a card
        // gives false.
        val recycleView = rvChild
        val focus = activity?.currentFocus
        return if (recycleView != null && focus != null && focus.parent == recycleView) {
            val position = recycleView.getChildAdapterPosition(focus)
            position < SPAN_COUNT
        } else {
            false
        }
    }

    /**
     * Returns the list itself as the default focus view, preferring the history grid; the actual
     * item focus is requested in a post after scrolling to the top. Returns null only when both
     * adapters are empty.
     */
    override fun getDefaultFocusView(): View? {
        return if (!historyAdapter.items.isEmpty()) {
            rvChild?.apply {
                scrollToPosition(0)
                post {
                    layoutManager?.findViewByPosition(0)?.requestFocus()
                }
            }
        } else if (!emptyAdapter.items.isEmpty()) {
            rvEmptyContent?.apply {
                scrollToPosition(0)
                post {
                    layoutManager?.findViewByPosition(0)?.requestFocus()
                }
            }
        } else {
            BLog.e(TAG, "Both of them are empty??")
            null
        }
    }

    /**
     * 初始化曝光组件
     */
    fun initExposeHelper() {
        // The key getter builds a title-subtitle key for each position, so the helper can tell
        // cards apart.
        if (mExposeHelper == null) {
            mExposeHelper = RecyclerViewItemExposeHelper().apply {
                setKeyGetter(object:IExposeKeyGetter{
                    override fun getKey(position: Int): String {
                        val data = historyAdapter.items.getOrNull(position) as? PlayHistory
                        return "${data?.getCardTitle()}-${data?.getCardSubTitle()}"
                    }
                })
            }

            // 监听曝光事件
            mExposeHelper?.let {
                // A card without sceneCard reports content_type as "null" and content_id as "0".
                it.setRecyclerItemExposeListener(rvChild) { position ->
                    val data = historyAdapter.items.getOrNull(position) as? PlayHistory
                    NeuronReportHelper.reportExposure(
                        "ott-platform.history-and-favourite.content-card.0.show",
                        mapOf<String, String>(
                            "spmid" to "ott-platform.history-and-favourite.0.0.his",
                            "from_spmid" to "ott-platform.history-and-favourite.0.0.his",
                            "primary_tab" to "历史",
                            "secondary_tab" to "null",
                            "content_type" to (data?.sceneCard?.contentType).toString(),
                            "content_id" to (data?.sceneCard?.contentId ?: 0L).toString(),
                            "title" to (data?.getCardTitle() ?: ""),
                            "mode" to "kid"
                        ))
                }
            }
        }
        // Empty-state items are keyed by IP id and title and always report content_type "10".
        if (mEmptyExposeHelper == null) {
            mEmptyExposeHelper = RecyclerViewItemExposeHelper().apply {
                setKeyGetter(object:IExposeKeyGetter{
                    override fun getKey(position: Int): String {
                        val data = emptyAdapter.items.getOrNull(position) as? IpItem
                        return "${data?.ipId ?: ""}-${data?.ipTitle ?: ""}"
                    }
                })
            }

            mEmptyExposeHelper?.let {
                it.setRecyclerItemExposeListener(rvEmptyContent) { position ->
                    val data = emptyAdapter.items.getOrNull(position) as? IpItem
                    NeuronReportHelper.reportExposure(
                        "ott-platform.history-and-favourite.content-card.0.show",
                        mapOf<String, String>(
                            "spmid" to "ott-platform.history-and-favourite.0.0.his",
                            "from_spmid" to "ott-platform.history-and-favourite.0.0.his",
                            "primary_tab" to "历史",
                            "secondary_tab" to "null",
                            "content_type" to "10",
                            "content_id" to (data?.ipId ?: ""),
                            "title" to (data?.ipTitle ?: ""),
                            "mode" to "kid"
                        ))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Each adapter is given a fresh ArrayList, which the later casts to MutableList rely on
        // when clearing and refilling items.
        val view = inflater.inflate(Layouts.fragment_child_card_list, container, false)
        rvChild = view.findViewById(Ids.recycler_view_child)
        fakeView = view.findViewById<View>(Ids.v_fake)
        rvChild?.isVerticalScrollBarEnabled = false
        rvChild?.isHorizontalScrollBarEnabled = false
        rvEmptyContent = view.findViewById(Ids.rv_child_empty_stars)
        clEmptyContent = view.findViewById(Ids.cl_child_empty_page)
        rvEmptyContent?.adapter = emptyAdapter
        emptyAdapter.register(IpItem::class.java, ChildStarItemBinder())
        emptyAdapter.items = ArrayList<IpItem>()
        rvEmptyContent?.gainFocusCustom = "remember"
        rvEmptyContent?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Each IP item gets px48 of right space and px78 of bottom space.
                outRect.set(0, 0, px48, px78)
            }
        })
        lmEmptyContent = object : LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
        }
        rvEmptyContent?.layoutManager = lmEmptyContent
        historyContainer = view.findViewById(Ids.fl_child_history_container)
        historyContainer?.let {
            // The loading view is attached to the history container, so the loading, error and
            // complete states are shown there.
            loadingView = LoadingImageView.attachTo(
                it
            )
        }
        historyAdapter.items = ArrayList<Any>()
        // The card binder is given this fragment through a WeakReference.
        val historyBinder = ChildHistoryCardItemBinder(WeakReference(this))
        historyAdapter.register(ICardInfo::class.java, historyBinder)
        rvChild?.adapter = historyAdapter
        rvChild?.gainFocusCustom = "remember"
        rvChild?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Each grid card gets px21 of right space and px42 of bottom space.
                outRect.set(0, 0, px21, px42)
            }
        })
        //手动设置每行四列
        layoutManager = object : GridLayoutManager(activity, SPAN_COUNT, RecyclerView.VERTICAL, false) {
            // Focus on a view that is not a direct list child is held where it is. For DOWN with
            // no focusable card below, the grid scrolls towards position + SPAN_COUNT + 1 and
            // focus stays put: from position 5 the scroll target is 10. Other cases use the
            // default search.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                if (focused.parent !is RecyclerView) return focused
                val target = focused
                var position = this.getPosition(target)
                //1.下方向键
                if (direction == View.FOCUS_DOWN) {
                    val found =
                        android.view.FocusFinder.getInstance().findNextFocus(rvChild, focused, direction)
                    if (found == null) {
                        // 下方没有可聚焦的卡片时，列表向下滚动一行并保持焦点不动
                        rvChild?.smoothScrollToPosition(position + SPAN_COUNT + 1)
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

            override fun onLayoutChildren(
                recycler: RecyclerView.Recycler?,
                state: RecyclerView.State?,
            ) {
                // Exceptions thrown during layout are logged and swallowed, so that layout pass is
                // skipped instead of crashing.
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Exception) {
                    BLog.e(TAG, "onLayoutChildren: ${e.message}")
                }
            }

            // Same treatment for exceptions thrown while recycling a child.
            override fun removeAndRecycleViewAt(index: Int, recycler: RecyclerView.Recycler) {
                try {
                    super.removeAndRecycleViewAt(index, recycler)
                } catch (e: Exception) {
                    BLog.e(TAG, "removeAndRecycleViewAt: ${e.message}")
                }
            }
        }
        rvChild?.layoutManager = layoutManager
        // Key Event
        rvChild?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            // UP always returns 3; outside the first row, if nothing focusable lies above, the
            // list is scrolled up by 50 pixels. Back returns 1 only when it ends
            // deleteHistoryMode; every other key falls through to 3.
            override fun onIntercept(
                event: KeyEvent,
                recyclerView: TvRecyclerView,
                focused: View,
            ): Int {
                when {
                    event.keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                        //拦截按上键的情况
                        if (!focusInTop()) {
                            val hit = android.view.FocusFinder.getInstance()
                                .findNextFocus(recyclerView, focused, View.FOCUS_UP)
                            if (hit == null) {
                                (recyclerView as? RecyclerView)?.scrollBy(0, -50)
                            }
                        }
                        return 3
                    }
                    event.keyCode == KeyEvent.KEYCODE_BACK -> {
                        if (deleteHistoryMode) {
                            deleteHistoryMode = false
                            enterDeleteHistoryMode()
                            return 1
                        }
                    }
                }
                return 3
            }
        })
        // The state handler is registered before reqHistoryList, so it is in place when the first
        // request goes out.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.apply {
                renderWithoutDistinct(viewLifecycleOwner.lifecycleScope) {
                    when (it) {
                        is ChildHistoryFavState.ShowHistoryList -> {
                            addHistoryData(it.historyList, it.emptyContent)
                            val frag = parentFragment as? ChildVideoHistoryFavFragment
                            frag?.setRefreshComplete()
                        }
                        is ChildHistoryFavState.ErrorState -> {
                            showErrorHint(it.errorContent)
                            val frag = parentFragment as? ChildVideoHistoryFavFragment
                            frag?.setRefreshComplete()
                        }
                        else -> {
                            // Any other state is only logged.
                            returnNothing()
                        }
                    }
                }
                reqHistoryList("")
            }
        }
        // The loading state is shown right away, before the first result arrives.
        loadingView?.setRefreshing()
        return view
    }

    /**
     * Acts only when the clicked view carries a PlayHistory item and an Int position in its tags.
     * Account mode 1 maps to "default", 3 or 4 to "family", 5 to "kid", and any other mode to an
     * empty string.
     */
    override fun onItemClick(position: Int, view: View?) {
        val activity = TvUtils.getWrapperActivity(view?.context) ?: return
        val dataPosition = view?.getTag(Ids.position)
        val item = view?.getTag(Ids.item_data)
        if (item is PlayHistory && dataPosition is Int) {
            val mode = when (HomeModeStorage.getInstance().currentAccountMode) {
                1 -> "default"
                3, 4 -> "family"
                5 -> "kid"
                else -> ""
            }
            NeuronReportHelper.reportClick(
                "ott-platform.history-and-favourite.content-card.0.click",
                mapOf(
                    "mode" to mode,
                    "primary_tab" to "历史",
                    "secondary_tab" to "",
                    "content_type" to "10",
                    "content_id" to item.aid.toString(),
                    "title" to item.title.toString(),
                    "option" to "1",
                    "spmid" to "ott-platform.history-and-favourite.0.0.his",
                    "from_spmid" to "ott-platform.history-and-favourite.0.0.his"
                )
            )
            activity?.let { item.goto(it, "ott-platform.history-and-favourite.0.0.his", "mScene") }
            //聚焦fake
            fakeView?.isFocusable = true
            fakeView?.requestFocus()
            refreshHelper.doRefresh()
        }
    }

    /**
     * Reloads only while the view exists and its lifecycle is at least STARTED; otherwise the call
     * does nothing.
     */
    override fun refreshCurrentFragmentData(noFocus: Boolean) {
        (view != null).apply {
            if (this && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                viewLifecycleOwner.lifecycleScope.launch {
                    loadingView?.setRefreshing()
                    refreshData()
                }
            }
        }
    }


    /**
     * Hides the empty page until the next result arrives, resets the remembered grid position to 0
     * and rewinds the IP row.
     */
    fun refreshData() {
        val params = ""
        mViewModel.reqHistoryList(params)
        clEmptyContent?.visibility = View.GONE
        focusPosition = 0
        rvEmptyContent?.scrollToPosition(0)
    }

    /**
     * While loading it returns true without moving focus. With no history but some IP items, focus
     * goes to the empty row; otherwise the grid scrolls to focusPosition and focuses it after
     * layout. The parent selects its tab only when requestFocus succeeds, and true is returned
     * even if the target view is missing.
     */
    override fun requestCurrentFragmentFocus(mainFrag: WeakReference<ChildVideoHistoryFavFragment>): Boolean {
        if (loadingView?.isLoading() == true) {
            return true
        }
        return if (historyAdapter.itemCount == 0 && emptyAdapter.itemCount != 0) {
            requestRightEmptyFocus(mainFrag)
        } else {
            rvChild?.apply {
                scrollToPosition(focusPosition)
                post {
                    val target = layoutManager?.findViewByPosition(
                        focusPosition
                    )
                    if (target != null) {
                        val hit = target.requestFocus()
                        if (hit) {
                            mainFrag.get()?.findAndSelectTab()//调整选中逻辑
                        }
                    } else {
                        BLog.e(TAG, "Target is null!Check your code!")
                    }
                }
            }
            true
        }
    }

    /**
     * In the grid, a posted search looks for a card to the left; if none exists, the card's
     * adapter position is stored in focusPosition and the parent's tab takes focus, so leaving
     * from card 8 brings focus back to card 8 later. In the empty row, position 0 hands focus to
     * the tab; a later item focuses its left neighbour, or smooth-scrolls to it when that item is
     * not laid out. Returns false only when neither list holds focus.
     */
    override fun requestLeftRecyclerViewFocus(mainFrag: WeakReference<ChildVideoHistoryFavFragment>): Boolean {
        val historyTarget = rvChild?.findFocus()
        val emptyTarget = rvEmptyContent?.findFocus()
        if (historyTarget != null) {
            rvChild?.post {
                val hit = android.view.FocusFinder.getInstance()
                    .findNextFocus(rvChild, historyTarget, View.FOCUS_LEFT)
                if (hit != null) {
                    hit.requestFocus()
                } else {
                    focusPosition = rvChild?.getChildAdapterPosition(historyTarget) ?: 0
                    mainFrag.get()?.focusTab()
                }
            }

            return true
        } else if (emptyTarget != null) {
            //留意左侧的聚焦情况+滚动
            val position =
                rvEmptyContent?.getChildAdapterPosition(emptyTarget)
                    ?: RecyclerView.NO_POSITION
            when {
                position == 0 -> {
                    mainFrag.get()?.focusTab()
                }
                position > 0 -> {
                    val left = lmEmptyContent?.findViewByPosition(position - 1)
                    if (left != null) {
                        left.requestFocus()
                    } else {
                        rvEmptyContent?.smoothScrollToPosition(position - 1)
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * While loading it returns true and leaves focus alone; otherwise it scrolls the IP row to the
     * start and focuses its first item after layout, then lets the parent select its tab.
     */
    override fun requestRightEmptyFocus(mainFrag: WeakReference<ChildVideoHistoryFavFragment>): Boolean {
        if (loadingView?.isLoading() == true) {
            return true
        }
        rvEmptyContent?.apply {
            scrollToPosition(0)
            post {
                val target =
                    lmEmptyContent?.findViewByPosition(0)
                if (target != null) {
                    val hit = target.requestFocus()
                    if (hit) {
                        mainFrag.get()?.findAndSelectTab()//调整选中逻辑
                    } else {
                        BLog.e(TAG, "Target is null!Check your code!")
                    }
                }
            }
        }
        return true
    }

    override fun isCurrentFragmentLoading(): Boolean = loadingView?.isLoading() == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Called for view-model states this page does not handle.
     */
    fun returnNothing() {
        BLog.e(TAG, "Your Intents are probably wrong")
    }

    companion object {
        private const val TAG = "ChildHistoryFragment"
        /**
         * Column count shared by the grid, the first-row test in focusInTop and the scroll step
         * used at the bottom of the grid.
         */
        private const val SPAN_COUNT = 4

        fun newInstance() = ChildHistoryFragment()
    }
}
