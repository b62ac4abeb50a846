/*
 * Shows one category's rank entries as a vertical focusable list, loads them through a network
 * call, and drives video playback in the hosting RankActivity. onCreate reads the category,
 * onViewCreated builds the layout manager and adapter and starts the request, and onRankDataLoaded
 * or onRankLoadFailed record the outcome. currentPosition is the shared cursor that every select,
 * focus, scroll and play method reads or moves. dataLoaded gates wrapped selection and what
 * happens when the fragment becomes visible. Focus is held inside the list both by the custom
 * layout manager and by FocusInterceptListener, which moves and scrolls rows itself on up and down
 * keys.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.rank.RankCategory
import com.galrator.tv.yst.api.rank.TvRank
import com.galrator.tv.yst.api.rank.TvRankData
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.continuous.activity.RankActivity
import com.galrator.tv.yst.ui.continuous.adapter.RankItemVH
import com.galrator.tv.yst.ui.continuous.adapter.RankRvAdapter
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.cts.R
import java.lang.ref.WeakReference

class RankListFragment : BaseFragment() {
    companion object {
        private const val KEY_CATEGORY: String = "category"
    }

    /**
     * Pixel offset from the list's top that scrollToCurrentPosition leaves above the current row.
     */
    private val scrollOffset = TvUtils.getDimensionPixelSize(R.dimen.cts_rank_scroll_offset)
    private var loadingView: LoadingImageView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Captured when the fragment turns invisible and restored on return while the activity's list
     * is unfocused.
     */
    private var savedFocusView: View? = null
    private var category: RankCategory? = null
    private var rankCall: BiliCall<GeneralResponse<TvRankData>>? = null
    private var adapter: RankRvAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set after success and after failure alike, so it means a response arrived, not that rows
     * exist.
     */
    private var dataLoaded = false
    /**
     * Index into the adapter's items; setCurrentPosition does no range check, so readers must
     * clamp or check it themselves.
     */
    private var currentPosition = 0
    private var loadFailed = false

    /**
     * Created once and reused by every request; the weak reference does not keep the fragment
     * alive, and requestRank swaps in fresh perf params each time.
     */
    private var callback = RankDataCallback(WeakReference(this))

    /**
     * Handles up and down itself: it focuses the next row and scrolls so that row ends one row
     * height below the list's top. It returns 1 when it handled the key and 3 otherwise;
     * TvRecyclerView decides what those codes mean.
     */
    class FocusInterceptListener : TvRecyclerView.OnInterceptListener {

        override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
            val keyCode = event.keyCode

            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                val nextFocused = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                if (nextFocused != null) {
                    nextFocused.requestFocus()
                    // Example: top 300 and height 100 scroll by 200, so the row's top lands at
                    // 100, one row height from the top.
                    val offset = nextFocused.top - nextFocused.height
                    recyclerView.smoothScrollBy(0, offset)
                    return 1
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                val nextFocused = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_UP)
                if (nextFocused != null) {
                    nextFocused.requestFocus()
                    // Same value as top minus height. Example: top 40 and height 100 give -60,
                    // scrolling up until the row's top is at 100.
                    val offset = -(nextFocused.height - nextFocused.top)
                    recyclerView.smoothScrollBy(0, offset)
                    return 1
                }
            }

            // Reached for other keys, or when no row lies in that direction.
            return 3
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments this stays null, and then neither onViewCreated nor reload ever sends
        // a request.
        category = getArguments()?.getParcelable(KEY_CATEGORY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.cts_fragment_rank_list, container, false)
        // The layout's root must be a FrameLayout, or this cast throws.
        loadingView = LoadingImageView.attachTo(rootView as FrameLayout, true)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rv = view.findViewById<TvRecyclerView>(R.id.cts_rv_rank)
        layoutManager = object : LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            // Keeps focus inside the list at its edges and blocks horizontal moves
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val pos = getPosition(focused)
                return when (direction) {
                    View.FOCUS_UP -> if (pos <= 0) focused else super.onInterceptFocusSearch(focused, direction)
                    View.FOCUS_DOWN -> if (pos >= itemCount - 1) focused else super.onInterceptFocusSearch(focused, direction)
                    View.FOCUS_LEFT -> focused
                    View.FOCUS_RIGHT -> focused
                    else -> super.onInterceptFocusSearch(focused, direction)
                }
            }
        }

        rv.setLayoutManager(layoutManager)
        rv.setHasFixedSize(true)

        // The adapter gets only a weak reference back to the fragment.
        adapter = RankRvAdapter(WeakReference(this))
        rv.setAdapter(adapter)
        rv.setOnInterceptListener(FocusInterceptListener())

        recyclerView = rv

        // The request starts after loadingView and adapter exist, because the load callbacks use
        // both.
        val cat = category
        if (cat != null) {
            requestRank(cat.type, cat.categoryId)
        }
    }

    /**
     * An empty or null result shows the nothing state and leaves the adapter's earlier rows in
     * place. loadFailed is cleared either way, and playback and focus changes happen only while
     * the fragment is user-visible.
     */
    fun onRankDataLoaded(data: TvRankData?, performanceParams: BusinessPerfParams?) {
        loadFailed = false
        val list = data?.result
        if (list == null || list.isEmpty()) {
            loadingView?.setRefreshNothing()
        } else {
            loadingView?.setRefreshComplete()
            adapter?.setData(list)
            if (getUserVisibleHint()) {
                val rankActivity = this.rankActivity
                if (rankActivity != null && rankActivity.isListUnfocused) {
                    // Posted so focus is asked for after the current message, once the new rows
                    // have a chance to be laid out.
                    HandlerThreads.post(0) {
                        this@RankListFragment.focusCurrentItemOnShow()
                    }
                } else {
                    playCurrentRank(true, true, performanceParams)
                }
                this.rankActivity?.setRankList(list)
            }
        }
        dataLoaded = true
    }

    fun onRankLoadFailed() {
        loadFailed = true
        loadingView?.setRefreshError()
        dataLoaded = true
    }

    /**
     * position must lie within the adapter's items, or get throws; callers check it first. The
     * cursor moves even if the activity then declines to play, and the list scrolls only when
     * playback starts and the container is visible.
     */
    fun selectRank(position: Int, performanceParams: BusinessPerfParams?) {
        val rank = adapter?.items?.get(position)
        if (rank != null) {
            setCurrentPosition(position)
            val rankActivity = this.rankActivity
            if (rankActivity != null && rankActivity.playRankVideo(rank, performanceParams)) {
                if (rankActivity.isContainerVisible) {
                    scrollToCurrentPosition()
                }
            }
        }
    }

    /**
     * Does not wrap: with 20 items and the cursor at 19, it returns false.
     */
    fun selectNextRank(performanceParams: BusinessPerfParams?): Boolean {
        val a = adapter ?: return false
        val cur = getCurrentPosition()
        if (cur + 1 < a.items.size) {
            selectRank(cur + 1, performanceParams)
            return true
        }
        return false
    }

    fun selectPreviousRank(performanceParams: BusinessPerfParams?): Boolean {
        val a = adapter ?: return false
        val cur = getCurrentPosition()
        val itemsSize = a.items.size
        if (itemsSize == 0 || cur - 1 < 0) {
            return false
        }
        selectRank(cur - 1, performanceParams)
        return true
    }

    /**
     * Returns true whenever the cursor is within the item count, even if that row has no attached
     * view and focus does not move.
     */
    fun focusCurrentPosition(): Boolean {
        val pos = currentPosition
        val itemCount = layoutManager?.getItemCount() ?: 0
        if (pos < itemCount) {
            layoutManager?.findViewByPosition(currentPosition)?.let {
                it.requestFocus()
            }
            return true
        }
        return false
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun scrollToCurrentPosition() {
        layoutManager?.scrollToPositionWithOffset(currentPosition, scrollOffset)
        // The row at the new position may not exist until the scroll is laid out, so focus is
        // requested in a later message.
        HandlerThreads.post(0) {
            val lm = layoutManager ?: return@post
            val itemView = lm.findViewByPosition(currentPosition)
            itemView?.requestFocus()
        }
    }
    /**
     * Wraps to the start: with 20 items, a cursor at 19 goes to 0. It does nothing before any
     * response or with an empty list, and only then is the key-event node not ended.
     */
    fun selectNextWrapped() {
        val performanceParams = BusinessPerfParams()
        performanceParams.keyEventNode.start()
        if (dataLoaded) {
            val adapterItems = adapter?.items
            if (adapterItems != null && !adapterItems.isEmpty()) {
                val itemCount = adapter?.items?.size ?: 0
                val targetPosition = if (getCurrentPosition() < itemCount - 1) getCurrentPosition() + 1 else 0
                this.selectRank(targetPosition, performanceParams)
                performanceParams.keyEventNode.end()
            }
        }
    }

    /**
     * Returns true when it moved the cursor back and restarted playback. When already at 0 it only
     * refreshes the highlight without playing and returns false.
     */
    fun resetToFirst(): Boolean {
        val performanceParams = BusinessPerfParams()
        performanceParams.keyEventNode.start()
        var result = true
        if (getCurrentPosition() != 0) {
            recyclerView?.scrollToPosition(0)
            setCurrentPosition(0)
            playCurrentRank(true, true, performanceParams)
        } else {
            playCurrentRank(false, true, performanceParams)
            result = false
        }
        performanceParams.keyEventNode.end()
        return result
    }
    /**
     * Wraps forward by modulo: with 20 items, cursor 18 and offset 3 give index 1. A negative sum
     * keeps its sign under % in Kotlin, so cursor 0 with offset -1 gives -1 and returns null.
     */
    fun getRankAt(relativePosition: Int): TvRank? {
        val items = adapter?.items
        val size = items?.size ?: 0
        if (size <= 0) {
            return null
        }
        val index = (getCurrentPosition() + relativePosition) % size
        val list = adapter?.items ?: return null
        return if (index < list.size && index >= 0) list.get(index) else null
    }

    fun reload() {
        val cat = category
        if (cat != null) {
            requestRank(cat.type, cat.categoryId)
        }
    }

    fun isDataLoaded(): Boolean {
        return dataLoaded
    }

    private fun requestRank(type: Int, categoryId: Int) {
        val bpp = BusinessPerfParams()
        bpp.viewApiNode.start()
        // The shared callback takes the new perf params before the call is enqueued.
        callback.setPerfParams(bpp)

        loadingView?.setRefreshing()

        // Cancels any earlier call still in flight, so a slower old response does not race the new
        // one.
        rankCall?.cancel()

        val call = ServiceGenerator.createService(BiliApiApiService::class.java)
            .rank(type, categoryId, BiliAccount.get(FoundationAlias.getFapp()).accessKey,1,20)

        rankCall = call
        rankCall?.enqueue(callback)
    }

    /**
     * On show after a response, it plays the current rank unless the activity's list is unfocused.
     * In that case it restores the saved focus, or the first row, and then pushes the list to the
     * activity. On show before any response it hides the player. On hide it saves the focused
     * view.
     */
    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        val performanceParams = BusinessPerfParams()
        performanceParams.keyEventNode.start()
        if (isVisibleToUser) {
            val rankActivity = this.rankActivity

            if (dataLoaded) {
                if (rankActivity == null || !rankActivity.isListUnfocused) {
                    playCurrentRank(true, true, performanceParams)
                } else if (savedFocusView == null) {
                    layoutManager?.findViewByPosition(0)?.requestFocus()
                } else {
                    savedFocusView?.requestFocus()
                }
                adapter?.let {
                    val list = it.items
                    if (list != null && rankActivity != null) {
                        rankActivity.setRankList(list)
                    }
                }
            } else {
                rankActivity?.hidePlayerView()
            }
        } else {
            savedFocusView = recyclerView?.findFocus()
        }
        performanceParams.keyEventNode.end()
    }

    /**
     * Null when the fragment is detached or its host is some other activity, so every caller must
     * handle null.
     */
    private val rankActivity: RankActivity?
        get() {
            val activity = getActivity()
            return if (activity is RankActivity) {
                activity
            } else {
                null
            }
        }

    fun hasLoadFailed(): Boolean {
        return loadFailed
    }

    fun isAtFirstPosition(): Boolean {
        return getCurrentPosition() == 0
    }

    /**
     * An out-of-range cursor is replaced by 0 only for this call; currentPosition itself is not
     * changed. The highlight update is posted so it runs after pending layout.
     */
    fun playCurrentRank(shouldPlay: Boolean, highlight: Boolean, performanceParams: BusinessPerfParams?) {
        val a = adapter
        val itemsSize = a?.items?.size ?: 0
        if (itemsSize > 0) {
            var pos = getCurrentPosition()
            if (pos >= itemsSize) {
                pos = 0
            }
            val rank = a?.items?.get(pos)
            if (rank != null) {
                if (shouldPlay) {
                    this.rankActivity?.playRankDelayed(rank, performanceParams)
                }
                HandlerThreads.post(0) {
                    updateItemFocus(pos, highlight)
                }
            }
        }
    }

    private fun updateItemFocus(pos: Int, highlight: Boolean) {
        // Does nothing when that position has no bound view holder, such as a row scrolled off
        // screen.
        val vh = recyclerView?.findViewHolderForAdapterPosition(pos) ?: return
        (vh as? RankItemVH)?.setHighlighted(highlight)
    }

    /**
     * Called from onRankDataLoaded when data arrives while the activity's list is unfocused.
     */
    private fun focusCurrentItemOnShow() {
        val lm = layoutManager ?: return
        val itemView = lm.findViewByPosition(getCurrentPosition())
        itemView?.requestFocus()
    }
}
