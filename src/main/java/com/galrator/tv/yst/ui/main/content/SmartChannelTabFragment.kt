/*
 * Shows one category's channel page as a six-span grid in a TV recycler view and handles D-pad
 * focus itself. onInflateFragmentLayout builds the frame, the loading view, the grid with
 * per-view-type span sizes, item spacing, the adapter and the key intercept listener, then passes
 * the category tid to the presenter. onLazyLoad starts loading; the presenter answers through
 * refreshList or showError, and showError sets the flags that refreshData later acts on. Key
 * presses go through interceptListener, which finds the target with FocusFinder and centres it
 * through dpadUpOrDown and scrollAndFocus. Visibility changes record entry time and report stay
 * duration when the page is hidden.
 */
package com.galrator.tv.yst.ui.main.content

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes5
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.StringResources3

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.smartchannel.SmartChannelTabAdapter
import com.galrator.tv.yst.ui.main.content.smartchannel.SmartChannelTabAdapter.AdapterData
import com.galrator.tv.yst.ui.main.content.smartchannel.SmartChannelTabContract
import com.galrator.tv.yst.ui.main.content.smartchannel.SmartChannelTabPresenter
import com.galrator.tv.yst.ui.main.content.utils.visible.PageVisibleReport
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

class SmartChannelTabFragment : BaseMvpFragment<SmartChannelTabContract.View,
        SmartChannelTabContract.Presenter>(), IMainPagerFragment, IPvTracker,
        SmartChannelTabContract.View, FirstItemAttachedListener {

    /**
     * Read from the argument bundle during inflation; supplies the tid for the presenter, the
     * spmid, the pv extras and the server info for the exposure report.
     */
    private var meta: CategoryMeta? = null

    private var contentLayout: FrameLayout? = null
    private var loadingView: LoadingImageView? = null

    private var recyclerView: TvRecyclerView? = null
    private var layoutManager: GridLayoutManager? = null

    private var tabAnimator: TabMenuAnimator? = null

    /**
     * Resolved once at construction: px80 is the horizontal padding, and px190 is either the top
     * padding or the top margin.
     */
    private val px80 = TvUtils.getDimensionPixelSize(DimenRes5.px_80)
    private val px190 = TvUtils.getDimensionPixelSize(DimenRes5.px_190)
    private val px110 = TvUtils.getDimensionPixelSize(DimenRes5.px_110)

    /**
     * Created on first use, which is in setMetaData or the span lookup during inflation; the
     * adapter gets only a weak reference to this fragment.
     */
    private val adapter by lazy { SmartChannelTabAdapter(context,
        iMain, WeakReference(this)) }
    private val visibleReport by lazy { PageVisibleReport(this) }
    /**
     * Set while the page is visible and cleared after reporting, so a second hide without a show
     * reports nothing.
     */
    private var inTime: Long? = null

    /**
     *       第一列                  第六列
     *
     * --------------------------------
     * |    0   1   2    3    4    5 |      行
     * ---------------------------------
     * */
    private val interceptListener = object : TvRecyclerView.OnInterceptListener {

        // Adapter position minus column gives the first position of the row. Example: spanSize 2
        // and spanIndex 4 give column 2, so an item at position 10 maps to 8.
        private fun getCurRowFirstPosition(view: View?): Int? {
            if (view == null) return null
            val result = getSpanCountAndColumn(view) ?: return null
            return recyclerView?.getChildAdapterPosition(view)?.minus(result[1])
        }

        // Returns items per row and column, or null when the params are not grid params. Example:
        // spanSize 1 and spanIndex 3 give [6, 3]; spanSize 6 gives [1, 0].
        private fun getSpanCountAndColumn(view: View): List<Int>? {
            val params = view.layoutParams as? GridLayoutManager.LayoutParams
                    ?: return null
            val spanIndex = params.spanIndex
            val spanSize = params.spanSize
            val spanCount = SPAN_COUNT / spanSize
            val column = spanIndex / spanSize   //第几列
            return listOf(spanCount, column)
        }

        // Asks the platform FocusFinder, within this list, which view would take focus next, then
        // maps that view to an adapter position. Null means no move: an empty adapter, no view
        // found, or a horizontal move that would leave the row.
        private fun getNextFocusPosition(data: View, direction: Int): Int? {
            if (adapter.itemCount == 0) return null
            val nextView = FocusFinder.getInstance()
                .findNextFocus(recyclerView, data, direction) ?: return null
            return when (direction) {
                View.FOCUS_UP, View.FOCUS_DOWN -> {
                    val dataInfo = data.tag as? AdapterData
                    val nextInfo = nextView.tag as? AdapterData
                    // For groupId -2 the focusable view sits inside a child of this list, so the
                    // position of its parent is used.
                    if (nextInfo?.groupId == -2) {
                        recyclerView?.getChildAdapterPosition(nextView.parent as View)
                    } else if (dataInfo?.groupId != nextInfo?.groupId) {
                        //跨行，获取跨行后，对应行的首项
                        getCurRowFirstPosition(nextView)
                    } else {
                        // Same group, so the found view's own position is the target.
                        recyclerView?.getChildAdapterPosition(nextView)
                    }
                }
                else -> {
                    // Left and right may only move within the same visual row; a view with another
                    // top returns null and focus stays.
                    if (data.top != nextView.top) {
                        return null
                    }
                    recyclerView?.getChildAdapterPosition(nextView)
                }
            }
        }

        // 方向键的焦点移动在此处理，事件总是被消费；按下/抬起时更新长按标记
        override fun onIntercept(e: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
            if (e.action == KeyEvent.ACTION_DOWN) {
                // When the list itself holds focus, left and right go to its own dispatchKeyEvent
                // rather than the search below.
                if (focused is TvRecyclerView && (e.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || e.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    focused.dispatchKeyEvent(e)
                    return 1
                }
                when (e.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Up with no target, for example from the first row, falls back to go2Top;
                        // down with no target does nothing.
                        getNextFocusPosition(focused, View.FOCUS_UP)?.also {
                            dpadUpOrDown(recyclerView, it)
                        } ?: go2Top()
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        getNextFocusPosition(focused, View.FOCUS_DOWN)?.also {
                            dpadUpOrDown(recyclerView, it)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        getNextFocusPosition(focused, View.FOCUS_LEFT)?.also {
                            // The found view is already laid out in the same row, so it is focused
                            // without scrolling.
                            layoutManager?.findViewByPosition(it)?.requestFocus()
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        getNextFocusPosition(focused, View.FOCUS_RIGHT)?.also {
                            layoutManager?.findViewByPosition(it)?.requestFocus()
                        }
                    }
                }
            }
            // This runs after the move above, so the first press of a key still sees false and
            // scrolls smoothly; repeated down events from a held key see true and scroll
            // instantly.
            if (e.action == KeyEvent.ACTION_DOWN) {
                isLongClick = true
            } else if (e.action == KeyEvent.ACTION_UP) {
                isLongClick = false
            }
            return 1
        }
    }

    //flag 用来标记是否是长按事件
    private var isLongClick = false
    /**
     * If the target row is itself a RecyclerView, it is centred without taking focus and reset to
     * its first item. That item is focused in a post, after the inner list has laid out again. Any
     * other target is centred and focused.
     */
    private fun dpadUpOrDown(view: TvRecyclerView, position: Int) {
        val target = view.layoutManager?.findViewByPosition(position)
        if (target is RecyclerView) {
            scrollAndFocus(position, view, false)
            target.scrollToPosition(0)

            target.post {
                target.layoutManager?.findViewByPosition(0)?.requestFocus()
            }
        } else {
            scrollAndFocus(position, view)
        }
    }

    companion object {
        const val TAG = "SmartChannelTabFragment"
        /**
         * Every span size in the lookup below is 1, 2 or 6, so SPAN_COUNT / spanSize gives whole
         * items per row.
         */
        const val SPAN_COUNT = 6
    }

    /**
     * Null when the fragment is detached; the host activity must implement IMain, since the cast
     * is not a safe cast.
     */
    private val iMain: IMain?
        get() = activity as IMain?

    override fun go2Top() {
        recyclerView?.scrollToPosition(0)
        (activity as? IMain)?.showTopBarBg(true)
        (context as? IMain)?.go2Title()
        showTab(true, 0)
    }

    /**
     * @param needFocus 是否需要焦点跟随移动
     * */
    private fun scrollAndFocus(position: Int, view: TvRecyclerView, needFocus: Boolean = true) {
        // Offset is the item top minus the top it would have if centred. Example: list height 1000
        // and item height 300 give viewMid 350; an item at top 800 scrolls by 450. Returns
        // silently if the position is not laid out.
        val item = layoutManager?.findViewByPosition(position) ?: return
        val viewMid = view.measuredHeight / 2 - item.measuredHeight / 2
        val offset = item.top - viewMid

        //    flag用来那些长按有关的，并且会影响移动和焦点
        if (isLongClick) {
            view.scrollBy(0, offset)
        } else {
            view.smoothScrollBy(0, offset)
        }
        if (needFocus) {
            item.requestFocus()
        }
    }

    override fun createPresenter(): SmartChannelTabContract.Presenter {
        return SmartChannelTabPresenter(this)
    }

    override fun onInflateFragmentLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Meta sits in a nested extras bundle under "content_page_category"; when it is missing,
        // meta stays null and the tid falls back to 0.
        val bundle = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        meta = bundle?.getParcelable("content_page_category")
        contentLayout = FrameLayout(inflater.context).apply {
            id = IdRes3.frame
        }
        contentLayout?.isFocusable = false
        //设置content布局样式
        contentLayout?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Attaching to contentLayout makes root the frame itself, so the recycler view is looked
        // up beneath it.
        val root = inflater.inflate(
            LayoutRes3.layout_common_recycler_view, this.contentLayout, true
        )
        //将LoadingImageView布局添加到contentLayout上，并返回LoadingImageView实例化对象
        contentLayout?.let {
            loadingView = LoadingImageView.attachTo(it, true)
        }
        recyclerView = root.findViewById(IdRes3.recycler_view)
        //setAllowUp是专门处理，向上方向键的
        recyclerView?.allowUp = true
        // Initial padding; setUserVisibleHint may later move the px190 from top padding to top
        // margin.
        recyclerView?.setPadding(px80, px190, px80, 0)
        //--------------------LayoutManager和SpanSizeLookup
        val spanSizeMap = mapOf<Int, Int>(
            -1 to SPAN_COUNT,
            0 to SPAN_COUNT,
            3 to SPAN_COUNT,
            1 to 1,
            2 to 2
        )
        layoutManager = GridLayoutManager(context, SPAN_COUNT).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Span sizes come from the adapter's view types, so the adapter must already
                    // hold its data when layout runs.
                    val viewType = adapter.getItemViewType(position)
                    return spanSizeMap[viewType] ?: 0
                }
            }
        }
        recyclerView?.layoutManager = layoutManager!!
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            //计算列数并指定偏移矩阵
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val childPosition = parent.getChildAdapterPosition(view)
                // Items of view type -1 get no spacing.
                if (parent.adapter?.getItemViewType(childPosition) == -1) {
                    return
                }
                val params = view.layoutParams as GridLayoutManager.LayoutParams
                val spanIndex = params.spanIndex
                val spanSize = params.spanSize
                BLog.d(
                    TAG,
                    "getItemOffsets: position" + childPosition + ",spanIndex:" + spanIndex + ",spanCount:" + (SPAN_COUNT / spanSize) + ",column:" + (spanIndex / spanSize)
                )
                // All four sides get px15, reduced by px9 for ImageTextData items; neighbours are
                // separated by twice this value.
                var leftRight = resources.getDimension(DimenRes5.px_15).toInt()
                if (view.tag is AdapterData.ImageTextData) {
                    val leftRightImage = resources.getDimension(DimenRes5.px_9).toInt()
                    leftRight -= leftRightImage
                }
                outRect.left = leftRight
                outRect.right = leftRight
                outRect.top = leftRight
                outRect.bottom = leftRight
            }
        })
        adapter.setMetaData(meta)
        recyclerView?.adapter = adapter
        recyclerView?.setOnInterceptListener(interceptListener)
        recyclerView?.enableFrescoScrollListener()
        presenter.setInData(SmartChannelTabContract.InData(meta?.tid ?: 0))
        return contentLayout
    }

    /**
     * Without meta the interface default spmid is used.
     */
    override fun getPageSpmid(): String = meta?.spmid ?: super<IPvTracker>.getPageSpmid()

    override fun onFirstItemAttached(itemView: View) {
    }

    /**
     * Shows the loading state, requests data and builds the tab animator from the parent fragment,
     * which is null when the parent is not an ITabViewGetter.
     */
    override fun onLazyLoad() {
        loadingView?.setRefreshing()
        loadChannel()
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The running tab animation is ended before the visibility change is handled.
        if (isVisibleToUser) tabAnimator?.endAnimation()
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            inTime = System.currentTimeMillis()
            (activity as? IMain)?.showTopBarBg(true)
            if ((activity as? IMain)?.isTabMenuVisible() == true) {
                // With the tab menu shown, the px190 offset moves from padding to the list's top
                // margin.
                recyclerView?.setPadding(px80, 0, px80, 0)
                //滚动视图上下偏移
                val layoutParams = recyclerView?.layoutParams
                if (layoutParams is FrameLayout.LayoutParams) {
                    layoutParams.topMargin = px190
                    recyclerView?.layoutParams = layoutParams
                }
            }
        } else {
            inTime?.let {
                // Stay duration is reported in whole seconds by integer division, so 2500 ms gives
                // "2"; missing server info is sent as an empty string.
                val duration = System.currentTimeMillis() - it
                inTime = null
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-channel.tab.0.show",
                    mapOf(
                        "stay_duration" to (duration / 1000).toString(),
                        "server_info" to (meta?.serverInfo ?: "")
                    )
                )
            }
        }
        tabAnimator?.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Both flags are cleared before the request, so refreshData does nothing until showError sets
     * them again.
     */
    private fun loadChannel() {
        mNeedRefreshData = false
        mNeedRefreshTab = false
        presenter.loadChannel()
    }

    /**
     * A pending tab refresh wins: categories are reloaded and the activity is recreated once they
     * finish, and true is returned without reloading data. With a null context the data flag is
     * checked instead; false means nothing was pending.
     */
    override fun refreshData(): Boolean? {
        if (mNeedRefreshTab) {
            context?.let { ctx ->
                CategoryManager.refresh(WeakReference(FoundationAlias.getFapp()), true, object : CategoryManager.UpdateListener {
                    override fun onFinished(list: List<CategoryMeta>) {
                        (ctx as? Activity)?.recreate()
                    }
                })
                return true
            }
        }
        if (mNeedRefreshData) {
            loadChannel()
            return true
        }
        return false
    }

    /**
     * The whole list is replaced; an empty result turns the finished loading view into the empty
     * state with the loading_error text.
     */
    override fun refreshList(data: List<MainRecommendV3>) {
        adapter.setData(data)
        adapter.notifyDataSetChanged()
        loadingView?.setRefreshComplete()
        if (data.isEmpty()) {
            loadingView?.setRefreshNothing()
            loadingView?.showEmptyTips(StringResources3.loading_error)
        }
    }

    override fun showTab(show: Boolean, animDuration: Long) {
        tabAnimator?.setShowState(show, animDuration)
        // Showing the tab tells the host to revert; hiding it tells the host to fold.
        iMain?.revertOrFoldOnScroll(!show)
    }

    /**
     * Before onLazyLoad creates the animator, the tab counts as expanded.
     */
    override fun shouldExpandTabOnResume() = tabAnimator?.getShowState() ?: true

    private var mNeedRefreshData = false
    private var mNeedRefreshTab = false

    override fun showError(code: Int?, message: String?) {

        // Every error marks the data for reload; code 76227 also marks the tab list for a refresh
        // through refreshData.
        mNeedRefreshData = true
        if (code == 76227) {
            mNeedRefreshTab = true
        }
        loadingView?.setRefreshError(true, message)
    }

    override fun onStop() {
        // Ends any tab animation before the fragment stops.
        tabAnimator?.endAnimation()
        super.onStop()
    }

    override fun shouldReport(): Boolean {
        return super<IPvTracker>.shouldReport()
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }
    /**
     * pv 上报的额外参数
     */
    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        bundle.putString(
            "region",
            meta?.name
        )
        bundle.putString(
            "chidfrom",
            (activity as? IMain)?.getFrom()
        )
        bundle.putString(
            "regionid",
            meta?.tid.toString() + ""
        )
        // Location is the host's current item made one-based, and is left out when the host
        // returns -1 or is missing.
        var currentItem = iMain?.getCurrentItem() ?: -1
        if (currentItem != -1) {
            currentItem += 1
            bundle.putInt("location", currentItem)
        }
        return bundle
    }

    override fun getRequestFocus(): View? {
        // Returns the first focusable attached child in child order, or null if none is focusable
        // or the list is missing.
        val count = recyclerView?.childCount ?: 0
        for (i in 0 until count) {
            val itemView = recyclerView?.getChildAt(i)
            if (itemView?.isFocusable == true) {
                return itemView
            }
        }
        return null
    }

    override fun getTranslationContent(): View? {
        return recyclerView ?: null
    }

    override fun dispatchKeyEvent(event: KeyEvent?, view: View?): Boolean {
        // Every key event first goes to MenuAnimatorHelper with showTab as its callback, then to
        // the default handling.
        MenuAnimatorHelper.dispatchKeyEvent(event, recyclerView, ::showTab)
        return super.dispatchKeyEvent(event, view)
    }

    override fun onLoginChanged(loginType: LoginType) {
    }

    override fun enableScreenOffAd(): Boolean {
        return super.enableScreenOffAd()
    }

    override fun isPollPlayState(): Boolean {
        return super.isPollPlayState()
    }

    override fun pageRenderStart() {
    }
}
