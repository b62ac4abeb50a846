/*
 * A TV fragment that shows cards in a four-column grid and loads them page by page. On the first
 * onResume, loadData runs the subclass's getCardListSync for page 1 on a background task. On the
 * UI thread it then shows an error or empty state, or calls renderListView to set up the adapter,
 * layout manager, focus fallback, spacing and exposure reporting. Pressing D-pad down calls
 * loadNext once focus is within the helper's threshold of the end, and each new page is appended
 * to the adapter. Focus queries read the position tag on the focused child; when loadMoreHelper is
 * null, paging stops.
 */
package com.galrator.tv.yst.widget.cardlist

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.LayoutIds
import bl.ViewIds
import bolts.Task
import com.bilibili.lib.ui.BaseFragment
import com.bilibili.okretro.BiliApiParseException
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.LoadMoreData
import com.galrator.tv.yst.util.LoadMoreHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.FocusListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.yst.widget.scrollAndFocus
import java.io.IOException
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Subclasses must supply getCardListSync and isEmpty, and may override getLayout,
 * getCardInfoProvider and cardExposeReport to change the layout, binder input and exposure
 * reporting.
 */
abstract class AbsCardListFragment() : BaseFragment(), AdapterListener {
    protected var recyclerView: TvRecyclerView? = null
    private var loadingView: LoadingImageView? = null
    private var loadMoreHelper: LoadMoreHelper? = null
    private var layoutManager: GridLayoutManager? = null

    /**
     * The item decoration in renderListView gives every card these as its right and bottom gaps.
     */
    private val px17 = TvUtils.getDimensionPixelSize(R.dimen.px_17)
    private val px38 = TvUtils.getDimensionPixelSize(R.dimen.px_38)

    val adapter: MultiTypeAdapter by lazy {   MultiTypeAdapter() }
    /**
     * Ensures loadData runs automatically only on the first onResume; after that, reloads happen
     * only through retryLoadData.
     */
    private var firstEnter = true
    /**
     * renderListView hands this list to the adapter as its items, and onKeyDownForDpadDown and the
     * exposure listener read its size and entries.
     */
    private val itemDatas = ArrayList<ICardInfo>()
    private val exposeHelper by lazy {
        RecyclerViewItemExposeHelper()
    }

    /*** 获取同步获取数据*/
    @Throws(BiliApiParseException::class, IOException::class)
    abstract fun getCardListSync(page: Int = 1): LoadMoreData

    open fun getLayout(): Int {
        return LayoutIds.fragment_card_list
    }

    abstract val isEmpty: Boolean

    open fun getCardInfoProvider(): CardInfoProvider? {
        return null
    }

    /**
     * If recycler_view is missing, this only logs it, and every later recyclerView call becomes a
     * no-op; the loading view is attached only when the root is a ViewGroup.
     */
    open fun initView(view: View?) {
        recyclerView = view?.findViewById(ViewIds.recycler_view)
        recyclerView ?: BLog.e(TAG, "initView: recyclerview is null")
        recyclerView?.enableFrescoScrollListener()
        if (view is ViewGroup) {
            loadingView = LoadingImageView.attachTo(view)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayout(), container, false).also {
            initView(it)
        }
    }

    /**
     * Example: with 20 cards, focus at 17 and a threshold of 4, 20 - 17 = 3 <= 4, so the next page
     * is requested. Nothing happens when no card has focus or paging is disabled.
     */
    fun onKeyDownForDpadDown() {
        getFocusedPosition()
                ?.let {
                    loadMoreHelper?.also { helper ->
                        if ((itemDatas.size - it) <= helper.loadMoreThreshold()) {
                            loadNext(it)
                        }
                    }
                }
    }

    fun onKeyDownForDpadUp(): Boolean {
        getFocusedPosition()?.also {
            // Moves focus one grid row up, for example from position 6 to 2. Returns true only
            // when scrollAndFocus reports success.
            return recyclerView?.scrollAndFocus(it - SPAN_COUNT) == true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        if (firstEnter) {
            firstEnter = false
            loadData()
        }
    }

    private fun loadData() {
        BLog.i(TAG, "loadData() called")
        // Clears the exposure state so that cards report again after a reload.
        exposeHelper.clean()
        // Prevents overlapping first-page loads while the loading view is still refreshing.
        if (loadingView?.isRefreshing() == true) {
            BLog.e(TAG, "loadData: 加载中。。。")
            return
        }
        loadingView?.setRefreshing()
        Task.callInBackground {
            getCardListSync()
        }.continueWith({
            if (it.isFaulted || it.isCancelled) {
                // Dropping the helper on failure makes loadNext a no-op until a reload succeeds.
                loadMoreHelper = null
                loadingView?.setRefreshError()
            } else {
                if (it.result.cards.isNullOrEmpty()) {
                    loadMoreHelper = null
                    loadingView?.setRefreshNothing()
                    loadingView?.showEmptyTips(R.string.nothing_show)
                } else {
                    // Paging state starts from the first page's result and then drives loadNext.
                    loadMoreHelper = LoadMoreHelper(it.result, TAG)
                    loadingView?.setRefreshComplete()
                    renderListView(it.result.cards)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)

    }

    /*** 获取列表当前显示的焦点位置,没有则返回null*/
    private fun getFocusedPosition(): Int? {
        // Each bound item view must carry an Int position tag; no focus or a tag of another type
        // gives null.
        return recyclerView?.focusedChild?.getTag(R.id.position) as? Int
    }

    private fun renderListView(data: List<out ICardInfo>?) {
        // The list is cleared even when data is null, so a null result leaves it empty.
        itemDatas.clear()
        if (data == null) return
        adapter.items = itemDatas
        adapter.set(data)
        val context = activity
        // Each render creates a new four-column layout manager.
        layoutManager = CardListLayoutManager(context)
        recyclerView?.also {
            adapter.register(
                    ICardInfo::class.java, SmallCardItemBinder(WeakReference(this),
                    cardInfoProvider = getCardInfoProvider())
            )
            it.adapter = adapter
        }
        recyclerView?.layoutManager = layoutManager
        // When focus search finds no card below or above, the list scrolls 50 pixels that way to
        // bring more cards into view.
        recyclerView?.setFoucusListener(object : FocusListener {
            override fun onFocusFailed(view: View, direction: Int) {
                BLog.i(TAG, "onFocusFailed, direction = $direction")
                when (direction) {
                    View.FOCUS_DOWN -> {
                        recyclerView?.scrollBy(0, 50)
                    }
                    View.FOCUS_UP -> {
                        recyclerView?.scrollBy(0, -50)
                    }
                    else -> {
                    }
                }
            }

        })
        // Adds the spacing decoration only once, so repeated renders after a retry do not stack
        // gaps.
        if (recyclerView?.itemDecorationCount == 0) recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(0, 0, px17, px38)
            }
        })
        exposeHelper.setRecyclerItemExposeListener(recyclerView, object :
                com.galrator.tv.yst.util.OnItemExposeListener {
            override fun onItemViewRealVisible(position: Int) {
                // getOrNull passes null for positions outside itemDatas instead of throwing.
                cardExposeReport(itemDatas.getOrNull(position))
            }

        })
        exposeHelper.handleCurrentVisibleItems(500)
    }

    /**
     * Hook for exposure reporting; it does nothing by default.
     */
    open fun cardExposeReport(info: ICardInfo?) {
    }

    fun isLoadingError(): Boolean {
        return loadingView?.isLoadError() ?: false
    }

    override fun onItemClick(position: Int, view: View?) {

    }

    private fun loadNext(position: Int) {
        //如果正在第一次加载，则直接return
        if (loadingView?.isRefreshing() == true) {
            BLog.i(TAG, "loadNext: 加载未结束，无法加载更多")
            return
        }
        // Requests a page only when the helper's loadMore() returns true; a null helper means
        // there is nothing to page.
        if (loadMoreHelper?.loadMore() == true) {
            BLog.i(TAG, "loadNext() called next,position:$position, page: ${loadMoreHelper?.getNextPn()}")
            Task.callInBackground {
                getCardListSync(loadMoreHelper!!.getNextPn())
            }
                    .continueWith({
                        if (!it.isFaulted && !it.isCancelled) {
                            // The result goes to the helper even when its card list is empty.
                            loadMoreHelper?.loadMoreComplete(it.result)
                            if (it.result.cards.isNullOrEmpty()) {
                                BLog.e(TAG, "loadNext: 加载下一页数据为空")
                            } else {
                                adapter.add(it.result.cards!!)
                            }
                        } else {
                            // Tells the helper about the failure so its paging state can recover.
                            loadMoreHelper?.loadMoreFail()
                            BLog.e(TAG, "loadNext: 加载下一页失败")
                        }
                    }, Task.UI_THREAD_EXECUTOR)
        }
    }

    fun retryLoadData() {
        loadData()
    }

    fun getLoadMoreData(): LoadMoreData? {
        return loadMoreHelper?.getLoadMoreDatas()
    }

    fun focusInCardList(): Boolean {
        return getFocusedPosition() != null
    }

    fun focusInLeftEdge(): Boolean {
        // With no focus, -1 % 4 is -1, so the result is false; position 8 gives 0, which is true.
        return (getFocusedPosition() ?: -1) % SPAN_COUNT == 0
    }

    fun focusInTopEdge(): Boolean {
        // Positions 0 to 3 make up the top row; no focus gives false.
        return getFocusedPosition()?.let { it < SPAN_COUNT } ?: false
    }

    companion object {
        private const val TAG = "AbsCardListFragment"
        private const val SPAN_COUNT = 4
    }

    // Logs and swallows exceptions thrown while laying out or recycling children
    private class CardListLayoutManager(activity: FragmentActivity?) :
            GridLayoutManager(activity, SPAN_COUNT, LinearLayoutManager.VERTICAL, false) {

        /**
         * The exception is logged and that layout pass is dropped.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                BLog.e(TAG, "onLayoutChildren: ${e.message}")
            }
        }
        override fun removeAndRecycleViewAt(index: Int, recycler: RecyclerView.Recycler) {
            try {
                super.removeAndRecycleViewAt(index, recycler)
            } catch (e: Exception) {
                BLog.e(TAG, "removeAndRecycleViewAt: ${e.message}")
            }
        }
    }
}
