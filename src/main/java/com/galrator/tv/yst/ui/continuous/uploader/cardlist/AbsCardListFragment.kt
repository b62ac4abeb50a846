/*
 * Loads paged card data off the UI thread and shows it in a four-column grid, with subclasses
 * supplying each page through loadCardsPage. The first onResume calls loadData, which fetches page
 * 1; onCardsLoaded then either shows an error or empty state, or creates a LoadMoreHelper and
 * calls renderCards to set up the adapter, layout manager, focus handling, spacing and exposure
 * tracking. After that, checkLoadMore compares the items left after the focused position with the
 * helper's threshold and calls loadNext, whose result onNextPageLoaded appends to the adapter. The
 * loading view's refreshing state blocks overlapping loads, and a null loadMoreHelper turns paging
 * off.
 */
package com.galrator.tv.yst.ui.continuous.uploader.cardlist

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import app.core.StringIds
import app.core.ViewIds
import bolts.Task
import com.bilibili.lib.ui.BaseFragment
import com.bilibili.okretro.BiliApiParseException
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.LoadMoreData
import com.galrator.tv.yst.util.LoadMoreHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.FocusListener
import com.galrator.tv.yst.widget.scrollAndFocus
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.set
import java.io.IOException
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

abstract class AbsCardListFragment : BaseFragment(), AdapterListener {
    private var recyclerView: TvRecyclerView? = null
    private var loadingView: LoadingImageView? = null

    private var layoutManager: GridLayoutManager? = null
    private var loadMoreHelper: LoadMoreHelper? = null
    /**
     * Read once when the fragment is constructed, and applied in renderCards as each item's right
     * and bottom offsets.
     */
    private val horizontalSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes.px_17)
    private val verticalSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes.px_38)

    private val adapterLazy: Lazy<MultiTypeAdapter> = lazy {
        MultiTypeAdapter()
    }
    val adapter: MultiTypeAdapter
        get() = adapterLazy.value

    /**
     * Only the first onResume loads; later resumes keep the current data unless reload() is
     * called.
     */
    private var firstLoad = true
    /**
     * Set as the adapter's items list, and checkLoadMore uses its size to count how many items
     * follow the focused one.
     */
    private val cards: MutableList<ICardInfo> = mutableListOf()

    /**
     * A null list empties cards and returns before any adapter, layout manager or decoration
     * setup.
     */
    private fun renderCards(list: List<ICardInfo>?) {
        cards.clear()
        if (list == null) {
            return
        }
        adapter.items = cards
        adapter.set(list)
        // The span count of 4 must match the 4 used by focusRowAbove, isFirstColumn and
        // isInFirstRow. Exceptions from layout and recycling are logged and dropped, so a failed
        // pass does not crash the app.
        layoutManager = object : GridLayoutManager(activity, 4, LinearLayoutManager.VERTICAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Exception) {
                    BLog.e(TAG, "onLayoutChildren: " + e.message)
                }
            }

            override fun removeAndRecycleViewAt(index: Int, recycler: RecyclerView.Recycler) {
                try {
                    super.removeAndRecycleViewAt(index, recycler)
                } catch (e: Exception) {
                    BLog.e(TAG, "removeAndRecycleViewAt: " + e.message)
                }
            }

        }
        recyclerView?.let {
            adapter.register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this), cardInfoProvider = getCardInfoProvider()))
            it.adapter = adapter
        }
        recyclerView?.layoutManager = layoutManager
        // When focus cannot move up or down, the list scrolls 50 px that way so rows past the edge
        // can come into view.
        recyclerView?.setFoucusListener(object : FocusListener {
            override fun onFocusFailed(recyclerView: View, direction: Int) {
                BLog.i(TAG, "onFocusFailed, direction = $direction")
                when (direction) {
                    View.FOCUS_UP -> {
                        getRecyclerView()?.scrollBy(0, -50)
                    }
                    View.FOCUS_DOWN -> {
                        getRecyclerView()?.scrollBy(0, 50)
                    }
                }
            }
        })
        // The count check stops repeated renderCards calls, for example after reload, from
        // stacking decorations. Each item gets only a right and a bottom gap, with none on the
        // left or top.
        if (recyclerView?.itemDecorationCount == 0) recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(0, 0,
                        horizontalSpacing,
                        verticalSpacing)
            }
        })
        exposeHelper.setRecyclerItemExposeListener(recyclerView) {
            onItemExposed(this, it)
        }
        exposeHelper.handleCurrentVisibleItems(500)
    }

    private fun loadData() {
        BLog.i(TAG, "loadData() called")
        // This runs before the busy check, so it also happens on calls that return early.
        exposeHelper.clean()
        if (loadingView?.isRefreshing() == true) {
            BLog.e(TAG, "loadData: 加载中。。。")
            return
        }
        loadingView?.setRefreshing()
        // loadFirstPage runs on a background thread, and onCardsLoaded runs on the UI thread
        // because it touches views.
        Task.callInBackground {
            loadFirstPage(this@AbsCardListFragment)
        }.continueWith({ task ->
            onCardsLoaded(this@AbsCardListFragment, task)
            return@continueWith
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun loadNext(position: Int) {
        if (loadingView?.isRefreshing() == true) {
            BLog.i(TAG, "loadNext: 加载未结束，无法加载更多")
            return
        }
        // A null helper means the first page failed, came back empty or has not loaded yet, so no
        // paging happens. When loadMore() returns false, no request is started.
        loadMoreHelper ?: return
        if (!loadMoreHelper!!.loadMore()) {
            return
        }
        BLog.i(TAG, "loadNext() called next,position:$position, page: ${loadMoreHelper!!.getNextPn()}")
        Task.callInBackground {
            loadNextPage(this@AbsCardListFragment)
        }.continueWith({ task ->
            onNextPageLoaded(this@AbsCardListFragment, task)
            return@continueWith
        }, Task.UI_THREAD_EXECUTOR)
    }

    open fun initView(view: View?) {
        // A missing recycler view is only logged, and every later use of it is null-safe. The
        // loading view is attached only when the root is a ViewGroup.
        recyclerView = view?.findViewById(ViewIds.recycler_view)
        if (recyclerView == null) {
            BLog.e(TAG, "initView: recyclerview is null")
        }
        recyclerView?.enableFrescoScrollListener()
        if (view is ViewGroup) {
            loadingView = LoadingImageView.attachTo(view)
        }
    }

    /**
     * 检查是否需要加载下一页
     */
    fun checkLoadMore() {
        val position = getFocusedPosition()
        position ?: return
        loadMoreHelper ?: return

        // Example: with 20 cards and focus on position 17, 3 items are left, so with a threshold
        // of 4 loadNext runs.
        val lefItemCount = cards.size - position
        if (lefItemCount <= loadMoreHelper!!.loadMoreThreshold()) {
            loadNext(position)
        }
    }

    fun focusRowAbove(): Boolean {
        val focusedPosition = getFocusedPosition()
        return if (focusedPosition != null) {
            // Example: focus on position 9 targets position 5, the same column one row up. This
            // returns false when nothing is focused or there is no recycler view.
            recyclerView?.scrollAndFocus(focusedPosition - 4) ?: false
        } else {
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutResId(), container, false)
        initView(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            loadData()
        }
        firstLoad = false
    }

    fun isFirstColumn(): Boolean {
        val position = getFocusedPosition()
        // Example: positions 0, 4 and 8 are in the first column, and position 5 is not.
        return position != null && position % 4 == 0
    }

    fun isInFirstRow(): Boolean {
        val position = getFocusedPosition()
        return position != null && position < 4
    }

    private fun getFocusedPosition(): Int? {
        // Only the recycler's direct focused child counts. A missing tag or one that is not an Int
        // gives null.
        return recyclerView?.focusedChild?.getTag(IdRes.position) as? Int
    }

    fun getLoadedData(): LoadMoreData? {
        return loadMoreHelper?.getLoadMoreDatas()
    }

    fun isLoadError(): Boolean {
        return loadingView?.isLoadError() ?: false
    }

    open fun getCardInfoProvider(): CardInfoProvider? {
        return null
    }

    protected fun getRecyclerView(): TvRecyclerView? {
        return recyclerView
    }

    fun reload() {
        loadData()
    }

    override fun onItemClick(position: Int, view: View?) {}

    open fun onCardClick(info: ICardInfo?) {

    }

    abstract fun isEmpty(): Boolean

    @Throws(BiliApiParseException::class, IOException::class)
    abstract fun loadCardsPage(pn: Int = 1) : LoadMoreData

    fun hasFocusedItem() = getFocusedPosition() != null

    private val exposeHelperLazy: Lazy<RecyclerViewItemExposeHelper> = lazy {
        RecyclerViewItemExposeHelper()
    }
    private val exposeHelper: RecyclerViewItemExposeHelper by exposeHelperLazy

    open fun getLayoutResId() = LayoutRes.fragment_card_list

    companion object {
        private const val TAG: String = "AbsCardListFragment"

        private fun loadFirstPage(fragment: AbsCardListFragment): LoadMoreData {
            return fragment.loadCardsPage()
        }

        private fun loadNextPage(fragment: AbsCardListFragment): LoadMoreData {
            // This relies on loadMoreHelper being set, which loadNext checks before it starts the
            // task.
            return fragment.loadCardsPage(fragment.loadMoreHelper!!.getNextPn())
        }

        private fun onCardsLoaded(fragment: AbsCardListFragment, task: Task<LoadMoreData>) {
            // A failed or cancelled first load clears the helper, which stops paging, and shows
            // the error state.
            if (task.isFaulted || task.isCancelled) {
                fragment.loadMoreHelper = null
                fragment.loadingView?.setRefreshError()
            } else {
                // An empty first page also turns paging off and shows the empty tip without
                // calling renderCards.
                if (task.result.cards.isNullOrEmpty()) {
                    fragment.loadMoreHelper = null
                    fragment.loadingView?.setRefreshNothing()
                    fragment.loadingView?.showEmptyTips(StringIds.nothing_show)
                } else {
                    fragment.loadMoreHelper = LoadMoreHelper(task.result, TAG)
                    fragment.loadingView?.setRefreshComplete()
                    fragment.renderCards(task.result.cards)
                }
            }
        }

        private fun onNextPageLoaded(fragment: AbsCardListFragment, task: Task<LoadMoreData>) {
            if (task.isFaulted || task.isCancelled) {
                // On failure nothing is appended, and the helper is told through loadMoreFail.
                fragment.loadMoreHelper?.loadMoreFail()
                BLog.e(TAG, "loadNext: 加载下一页失败")
            } else {
                // The helper gets the result before the empty check, so an empty page still goes
                // through loadMoreComplete.
                fragment.loadMoreHelper?.loadMoreComplete(task.result)
                if (task.result!!.cards.isNullOrEmpty()) {
                    BLog.e(TAG, "loadNext: 加载下一页数据为空")
                } else {
                    fragment.adapter.add(task.result!!.cards!!)
                }
            }
        }

        private fun onItemExposed(fragment: AbsCardListFragment, position: Int) {
            // getOrNull passes null when the exposed position is outside cards.
            fragment.onCardClick(fragment.cards.getOrNull(position))
        }
    }
}
