/*
 * Shows play history as a four-column grid of cards, with delete-one and clear-all actions that
 * also restyle the hosting VideoHistoryActivity. onCreateView reads the fragment arguments and
 * calls loadHistory, which picks a source from `business`. The "series" business goes through the
 * sync model; every other business goes through PlayerHistoryStorage. Results are merged into
 * playHistories and pushed into historyAdapter by updateList. A long click sets inDeleteMode and
 * updateItemsSelection switches the cards and the activity's title and clear button. In delete
 * mode a click opens a confirm dialog, and deleteHistory removes the chosen row through
 * selectedPosition and updateFlag.
 */
package com.galrator.tv.yst.ui.main.history

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bl.DimenRes
import bl.DrawableRes
import bl.ColorRes
import bl.IdRes
import bl.IdRes2
import bl.LayoutRes2
import bl.StringIds

import bolts.Task

import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ui.BaseFragment
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.history.goto
import com.galrator.tv.yst.api.history.grpc.HistoryModel
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.dialog.YstDialog

import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig

/**
 * Acts as the AdapterListener for SmallCardItemBinder, which receives this fragment through a
 * WeakReference, so clicks, long clicks, exposures and the deleteMode query all come back here.
 */
class HistoryFragment : BaseFragment(), AdapterListener {
    /**
     * Readable from outside but assigned only here; it is null before onCreateView and again after
     * onDestroyView, so every use goes through a null-safe call.
     */
    var recyclerView: TvRecyclerView? = null
        private set
    private var layoutManager: GridLayoutManager? = null
    private var loadingView: LoadingImageView? = null
    private var loadingContainer: FrameLayout? = null
    private var business: String? = null

    /**
     * Set by a long click; cleared when the fragment becomes visible, when a single delete empties
     * the list, and after a successful clear-all.
     */
    private var inDeleteMode = false

    private val edgeSpacing = TvUtils.getDimensionPixelSize(DimenRes.history_item_spacing)
    private val rightOffset = TvUtils.getDimensionPixelSize(DimenRes.history_item_right)
    private val bottomOffset = TvUtils.getDimensionPixelSize(DimenRes.history_item_bottom)

    /**
     * Lazily created on first load, so constructing the fragment does no storage work.
     */
    private val historyStorage: PlayerHistoryStorage by lazy {
        PlayerHistoryStorage(FoundationAlias.getFapp())
    }

    /**
     * The merged list from the last load; deleteSingleHistoryAsync also receives it, alongside the
     * item being deleted.
     */
    private val playHistories = PlayHistoryList()

    val historyAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * Adapter index of the row being deleted, or -1 when no delete is pending or the item was not
     * found in the adapter.
     */
    private var selectedPosition = -1
    private var scene: String? = ""

    /**
     * updateFlag is true from the start of a single delete until its focus restore finishes or the
     * delete fails.
     */
    fun getUpdateFlag(): Boolean? {
        return updateFlag
    }

    fun setUpdateFlag(p: Boolean?) {
        updateFlag = p
    }

    private var updateFlag: Boolean? = false
    private val model: HistoryModel by lazy { HistoryModel(FoundationAlias.getFapp()) }

    /**
     * Created on first use without synchronization; its resume callback reloads history and its
     * refresh callback scrolls to the top.
     */
    private val refreshHelper: RefreshHistoryHelper by lazy(LazyThreadSafetyMode.NONE) {
        RefreshHistoryHelper(this)
    }

    fun isInDeleteMode(): Boolean {
        return inDeleteMode
    }

    fun setInDeleteMode(h: Boolean) {
        inDeleteMode = h
    }

    /**
     * True only when the host is a VideoHistoryActivity whose clear button shows the label set by
     * showDeleteModeUi and inDeleteMode is also set, so the flag alone is not enough.
     */
    override val deleteMode: Boolean
        get() = (activity as? VideoHistoryActivity)?.clearButton?.text == "清空历史" && inDeleteMode

    /**
     * With no laid-out children there are no holders to restyle, so the activity chrome is
     * switched directly. Otherwise each visible card is restyled, then every item is rebound so
     * cards outside the visible range also refresh.
     */
    fun updateItemsSelection(select: Boolean) {
        val layoutManager = layoutManager
        if (layoutManager == null || layoutManager.childCount == 0) {
            // 当没有子项时仍然需要处理退出删除模式的逻辑
            if (!select) {
                (activity as? VideoHistoryActivity)?.updateLoginViews()
                showNormalUi()
            } else {
                showDeleteModeUi()
            }
            return
        }
        // Both ends are inclusive. Positions without an attached view are skipped.
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        var position = firstVisibleItemPosition
        while (position <= lastVisibleItemPosition) {
            val view = layoutManager.findViewByPosition(position)
            if (view != null) {
                val holder = recyclerView?.getChildViewHolder(view)
                if (select) {
                    showCardDeleteState(holder as? BaseVideoInfoItemBinder.CardHolder)
                } else {
                    hideCardDeleteState(holder as? BaseVideoInfoItemBinder.CardHolder)
                }
            }
            position++
        }

        (activity as? VideoHistoryActivity)?.updateLoginViews()
        // Rebinds the whole range from 0 to itemCount; with no adapter the count is 0 and nothing
        // is notified.
        val recyclerView = recyclerView ?: return
        recyclerView.adapter?.notifyItemRangeChanged(0, recyclerView.adapter?.itemCount ?: 0)
    }

    /**
     * Hides the login view, shows the exit hint and a bold clear button, and moves the button to
     * the delete-mode margin. The layout params are set back on the button so the new margin is
     * applied.
     */
    private fun showDeleteModeUi() {
        (activity as? VideoHistoryActivity)?.historyLoginView?.visibility = View.GONE
        (activity as? VideoHistoryActivity)?.titleView?.visibility = View.VISIBLE
        (activity as? VideoHistoryActivity)?.clearButton?.visibility = View.VISIBLE
        (activity as? VideoHistoryActivity)?.titleView?.text = "按【返回键】退出历史管理"
        (activity as? VideoHistoryActivity)?.clearButton?.let {
            it.boldStyle()
        }
        (activity as? VideoHistoryActivity)?.clearButton?.text = "清空历史"
        val clearButton = (activity as? VideoHistoryActivity)?.clearButton
        val layoutParams = clearButton?.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.let {
            it.leftMargin = TvUtils.getDimensionPixelSize(DimenRes.clear_button_margin_delete)
        }
        (activity as? VideoHistoryActivity)?.clearButton?.layoutParams = layoutParams
    }

    /**
     * Runs showDeleteModeUi once per visible card; repeating it only resets the same values.
     */
    private fun showCardDeleteState(holder: BaseVideoInfoItemBinder.CardHolder?) {
        showDeleteModeUi()
        holder?.deleteHistoryBg?.visibility = View.VISIBLE
        holder?.deleteHistoryBtn?.visibility = View.VISIBLE
        holder?.ivCover?.setBackgroundColor(TvUtils.getColor(ColorRes.delete_cover_bg))
    }

    /**
     * True for adapter positions 0 to 3, the first row of the four-column grid. It is false when
     * focus is outside the grid or the recycler view is gone.
     */
    fun focusInTop(): Boolean {
        val recyclerView = recyclerView ?: return false
        val view = activity?.currentFocus
        if (view != null && view.parent === recyclerView) {
            val position = recyclerView.getChildAdapterPosition(view)
            return position < 4
        }
        return false
    }

    /**
     * Same check as focusInTop but with a bound of 2, so only positions 0 and 1 count.
     */
    fun isFocusAtTopRow(): Boolean {
        val recyclerView = recyclerView ?: return false
        val focusedView = activity?.currentFocus
        if (focusedView != null && focusedView.parent === recyclerView) {
            val position = recyclerView.getChildAdapterPosition(focusedView)
            return position < 2
        }
        return false
    }

    /**
     * Restores the manage-mode label, normal font and normal left margin on the clear button, and
     * hides the title hint.
     */
    private fun showNormalUi() {
        (activity as? VideoHistoryActivity)?.titleView?.visibility = View.GONE
        (activity as? VideoHistoryActivity)?.clearButton?.visibility = View.VISIBLE
        (activity as? VideoHistoryActivity)?.clearButton?.normalStyle()
        (activity as? VideoHistoryActivity)?.clearButton?.text = "历史管理"
        val clearButton = (activity as? VideoHistoryActivity)?.clearButton
        val layoutParams = clearButton?.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.let {
            it.leftMargin = TvUtils.getDimensionPixelSize(DimenRes.clear_button_margin_normal)
        }
        (activity as? VideoHistoryActivity)?.clearButton?.layoutParams = layoutParams
    }

    /**
     * The `!!` cannot fail here, because the null check before it short-circuits.
     */
    private val isActivityGone: Boolean
        get() = activity == null || activity!!.isFinishing || TvUtils.isActivityDestroy(activity)

    /**
     * The resume callback reads `business` when it runs, so it uses the value stored from the
     * arguments in onCreateView.
     */
    private fun setupRefreshCallbacks() {
        refreshHelper.setResumeCallback {
            loadHistory(business)
        }
        refreshHelper.setRefreshCallback {
            scrollToTop()
        }
    }

    /**
     * "series" skips local storage entirely. For other businesses, cloud and local lists are
     * merged, sorted and grouped by date, and `source` records the origin. For example, an empty
     * cloud list with three local items gives source = 1; when both lists are empty, source is
     * left unchanged.
     */
    private fun loadHistory(business: String?) {
        if (business == "series") {
            loadSyncHistory()
            return
        }
        loadingView?.setRefreshing()
        historyStorage.readFirstAsync(1, 200, true, false, object : PlayerHistoryStorage.Callback<PlayHistoryList> {
            override fun onUpdateHistory(historyList: PlayHistoryList) {}
            // Cancellation is reported only when the activity is finishing; a null activity does
            // not cancel the read.
            override fun isCancelled(): Boolean {
                return activity != null && activity!!.isFinishing
            }

            override fun onReadHistory(more: Boolean, historyList: PlayHistoryList, localHistoryList: PlayHistoryList) {
                playHistories.clear()
                playHistories.addAll(historyList)
                playHistories.addAll(localHistoryList)
                playHistories.sort()
                playHistories.groupByDate()
                // 0: cloud, 1: local
                when {
                    historyList.isNotEmpty() -> playHistories.source = 0
                    localHistoryList.isNotEmpty() -> playHistories.source = 1
                }
                // An empty merge hides the grid and shows the empty tips instead of an empty grid.
                if (playHistories.isEmpty()) {
                    recyclerView?.visibility = View.GONE
                    loadingView?.setRefreshNothing()
                    loadingView?.showEmptyTips(StringIds.history_empty_tips)
                } else {
                    updateList(playHistories.list)
                    // The spinner is marked complete 200 ms after the list is handed to the
                    // adapter.
                    HandlerThreads.postDelayed(0, {
                        loadingView?.setRefreshComplete()
                    }, 200)
                }
            }

            // A failure shows the error state only when nothing was loaded before; otherwise the
            // earlier list stays on screen.
            override fun onErrorResponse(e: Exception?) {
                if (playHistories.isEmpty()) {
                    recyclerView?.visibility = View.GONE
                    loadingView?.setRefreshError(false)
                } else {
                    loadingView?.setRefreshComplete()
                }
            }
        }, business ?: "")
    }

    /**
     * A pending refresh is set by onItemClick. If the new list matches the current one, items are
     * replaced in place and rebound, which keeps positions. Otherwise the whole list is swapped
     * and completeChanged tells refreshHelper so. With no pending refresh the list is simply set.
     */
    private fun updateList(list: List<PlayHistory>) {
        recyclerView?.visibility = View.VISIBLE
        var completeChanged = false
        if (refreshHelper.isRefreshPending()) {
            // The in-place path works only because onCreateView installs a mutable ArrayList as
            // the adapter items.
            val oldItems = historyAdapter.items as? MutableList<Any>
            if (oldItems != null &&
                isSameHistoryList(oldItems, list)
            ) {
                oldItems.clear()
                oldItems.addAll(list)
                historyAdapter.notifyItemRangeChanged(0, list.size)
            } else {
                historyAdapter.set(list)
                completeChanged = true
            }
            refreshHelper.completeRefresh(completeChanged)
        } else {
            historyAdapter.set(list)
        }
    }

    /**
     * Compares only the size and the first entry's key for its business. For example, two 10-item
     * "archive" lists whose first aid is the same count as the same, even if later items differ.
     * An unknown business or an empty list gives false.
     */
    private fun isSameHistoryList(oldItems: MutableList<Any>, list: List<PlayHistory>): Boolean {
        if (oldItems.size != list.size) {
            return false
        }
        val historyItem = oldItems.firstOrNull() as? PlayHistory
        val playHistory = list.firstOrNull()
        if (historyItem == null || playHistory == null) {
            return false
        }
        if (historyItem.business != playHistory.business) {
            return false
        }
        when (historyItem.business) {
            "pgc" -> {
                return historyItem.seasonId == playHistory.seasonId
            }

            "series" -> {
                return historyItem.serialId == playHistory.serialId
            }

            "archive" -> {
                return historyItem.aid == playHistory.aid
            }

            "ott" -> {
                return historyItem.aid == playHistory.aid
            }

            "live" -> {
                return historyItem.aid == playHistory.aid
            }

            else -> return false
        }
    }

    /**
     * The model call starts on a background task. Success hops to the UI thread and checks the
     * activity again before touching views. Unlike loadHistory, the items are kept in model order
     * without sorting or grouping, and an empty result does not hide the grid.
     */
    private fun loadSyncHistory() {
        loadingView?.setRefreshing()
        Task.callInBackground {
            model.getHistoryForSync("", business ?: "", ContentFilterSwitch.getSwitchFilter(), object : HistoryModel.Callback {
                override fun onSuccess(historys: List<PlayHistory>) {
                    activity?.runOnUiThread {
                        if (isActivityGone) {
                            return@runOnUiThread
                        }
                        // Replaces the shared list wholesale, so a later single delete works
                        // against this result.
                        playHistories.clear()
                        for (item in historys) {
                            playHistories.add(item)
                        }
                        if (playHistories.isEmpty()) {
                            loadingView?.setRefreshNothing()
                            loadingView?.showEmptyTips(StringIds.history_empty_tips)
                        } else {
                            updateList(playHistories.list)
                            HandlerThreads.postDelayed(0, {
                                loadingView?.setRefreshComplete()
                            }, 200)
                        }
                    }
                }

                override fun onFail(code: Int, message: String) {
                    if (isActivityGone) {
                        return
                    }
                    loadingView?.setRefreshError(false)
                }
            })
        }
    }

    /**
     * The adapter gets a fresh ArrayList before the binder is registered, so updateList can cast
     * the items to a mutable list. Loading starts at the end, after the adapter and layout manager
     * are attached, so results have somewhere to go.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutRes2.fragment_history, container, false)
        recyclerView = view.findViewById(IdRes2.recycler_view)
        if (recyclerView == null) {
            BLog.e("HistoryFragment", "initView: recyclerview is null")
        }
        recyclerView?.isVerticalScrollBarEnabled = false
        recyclerView?.isHorizontalScrollBarEnabled = false
        loadingContainer = view.findViewById(IdRes2.loading_container)
        loadingContainer?.let {
            loadingView = LoadingImageView.attachTo(it, needResetTop = true)
        }
        historyAdapter.items = ArrayList<Any>()
        historyAdapter.register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this)))
        recyclerView?.adapter = historyAdapter
        // Every card gets rightOffset on its right and bottomOffset below; top and left are 0.
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(0, 0, rightOffset, bottomOffset)
            }
        })
        // Four columns, which is the row width that focusInTop and the +4 scroll below rely on.
        layoutManager = object : GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false) {
            // Focus that is not a direct child of a RecyclerView is kept where it is. When moving
            // down finds no target, focus stays put and the grid scrolls one row plus one ahead.
            // For example, a card at position 6 scrolls to 11.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                if (focused.parent !is RecyclerView) {
                    return focused
                }
                val position = getPosition(focused)
                if (direction == View.FOCUS_DOWN && FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction) == null) {
                    recyclerView?.let {
                        it.smoothScrollToPosition(position + 4 + 1)
                    }
                    return focused
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

            // Exceptions from layout are logged and dropped, so that pass is skipped instead of
            // crashing.
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Exception) {
                    BLog.e("HistoryFragment", "onLayoutChildren: " + e.message)
                }
            }

            // Same logging guard for view removal.
            override fun removeAndRecycleViewAt(index: Int, recycler: RecyclerView.Recycler) {
                try {
                    super.removeAndRecycleViewAt(index, recycler)
                } catch (e: Exception) {
                    BLog.e("HistoryFragment", "removeAndRecycleViewAt: " + e.message)
                }
            }
        }
        recyclerView?.layoutManager = layoutManager
        recyclerView?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            // When Up is pressed outside the first row and nothing is focusable above, the grid
            // scrolls up by 50 px. The listener returns 3 for every key.
            override fun onIntercept(event: KeyEvent, vg: TvRecyclerView, focused: View): Int {
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && !focusInTop() && FocusFinder.getInstance().findNextFocus(vg, focused, View.FOCUS_UP) == null) {
                    vg.scrollBy(0, -50)
                }
                return 3
            }
        })
        // Both values come from create(); scene defaults to an empty string there.
        business = arguments?.getString("business")
        scene = arguments?.getString("scene")
        loadHistory(business)
        loadingView?.setRefreshing()
        setupRefreshCallbacks()
        return view
    }

    /**
     * Focus is requested in a post so it runs after the jump to position 0 has been laid out.
     */
    private fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
        recyclerView?.post { recyclerView?.requestFocus() }
    }

    /**
     * Ids equal to 0 are left out. For example, option "1", business "archive", aid 5, cid 7 and
     * all other ids 0 give option, tab, avid and cid only.
     */
    private fun buildReportParams(historyItem: PlayHistory?, option: String?): HashMap<String, String>{
        val params = HashMap<String, String>()
        option?.let { params["option"] = it }
        business?.let { params["tab"] = it }
        historyItem?.let {
            if (it.serialId != 0L) {
                params["serial_id"] = it.serialId.toString()
            }
            if (it.aid != 0L) {
                params["avid"] = it.aid.toString()
            }
            if (it.cid != 0L) {
                params["cid"] = it.cid.toString()
            }
            if (it.seasonId != 0L) {
                params["seasonid"] = it.seasonId.toString()
            }
            if (it.epid != 0L) {
                params["epid"] = it.epid.toString()
            }
        }
        return params
    }

    /**
     * Undoes showCardDeleteState: hides the overlay and delete button and restores the default
     * cover background.
     */
    private fun hideCardDeleteState(holder: BaseVideoInfoItemBinder.CardHolder?) {
        showNormalUi()
        holder?.deleteHistoryBg?.visibility = View.GONE
        holder?.deleteHistoryBtn?.visibility = View.GONE
        holder?.ivCover?.background = TvUtils.getDrawable(DrawableRes.cover_default_bg)
    }

    /**
     * In delete mode the click opens the confirm dialog for the view at that position. Otherwise
     * playback starts only when both view tags are present. The click is reported either way, with
     * a null item when the tags are missing, and a refresh is marked pending for updateList.
     */
    override fun onItemClick(position: Int, vg: View?) {
        if (inDeleteMode) {
            layoutManager?.findViewByPosition(position)?.let {
                showDeleteDialog(it)
            }
        } else {
            val wrapperActivity = TvUtils.getWrapperActivity(vg?.context) ?: return
            val biTag = vg?.getTag(IdRes.tag_position)
            val tag = vg?.getTag(IdRes.tag_play_history)
            var historyItem: PlayHistory? = null
            if (tag is PlayHistory && biTag is Int) {
                notifySearchHistoryChanged(wrapperActivity)
                historyItem = tag
                goto(historyItem, wrapperActivity, "ott-platform.ott-history.0.0", scene)
            }
            val params: HashMap<String, String> = buildReportParams(historyItem, "1")
            NeuronReportHelper.reportClick("ott-platform.ott-history.history-list.all.click", params)
            refreshHelper.requestRefresh()
        }
    }

    /**
     * Any long click enters delete mode and consumes the event.
     */
    override fun onItemLongClick(position: Int, view: View?): Boolean {
        inDeleteMode = true
        updateItemsSelection(true)
        return true
    }

    /**
     * Guards the index and type, because exposures can arrive for positions that are out of range
     * or hold other card types.
     */
    override fun onItemShow(position: Int, vg: View?) {
        if (position >= 0 && position < historyAdapter.items.size && historyAdapter.items[position] is PlayHistory) {
            val historyItem = historyAdapter.items[position] as PlayHistory
            val params = buildReportParams(historyItem, null)
            NeuronReportHelper.reportExposure("ott-platform.ott-history.history-list.all.show", params)
        }
    }

    /**
     * Becoming visible always leaves delete mode; hiding only changes the root view's visibility.
     */
    override fun setUserVisibleCompat(isUserVisible: Boolean) {
        if (isUserVisible) {
            inDeleteMode = false
            updateItemsSelection(false)
        }
        view?.visibility = if (isUserVisible) View.VISIBLE else View.GONE
    }

    /**
     * The confirm path reads the item from the tag_play_history tag and records its adapter index
     * before deleting it, then reports with value "2". The cancel path reports with value "3"
     * using the item read from the view's plain tag.
     */
    fun showDeleteDialog(view: View?) {
        if (isActivityGone) {
            return
        }
        if (activity == null) { return } else {
            activity?.let { fragmentActivity ->
                view?.let { itemView ->
                    val builder = TvDialog.Builder(requireActivity())
                        .setType(1)
                        .setTitle(getString(StringIds.delete_history_title))
                        .setPositiveButton(getString(StringIds.delete_history_confirm)) { tvDialog: TvDialog, _: View ->
                            val historyItem = itemView.getTag(IdRes.tag_play_history) as? PlayHistory
                            historyItem?.let { deleteItem ->
                                selectedPosition = historyAdapter.items.indexOf(deleteItem)
                                // 删除历史记录
                                deleteHistory(deleteItem)
                                // 上报埋点
                                val avId = if(deleteItem.isBangumi()) InfoEyesReportHelper.fetchSid(deleteItem.seasonId.toString()) else InfoEyesReportHelper.fetchAid(deleteItem.aid.toString())
                                InfoEyesReportHelper.reportGeneral(
                                    "tv_history_click",
                                    "2",
                                    avId
                                )
                                NeuronReportHelper.reportClick("ott-platform.ott-history.history-list.all.click", buildReportParams(deleteItem, "2"))
                            }
                            tvDialog.dismiss()
                        }.setNegativeButton(getString(StringIds.delete_history_cancel)) { tvDialog: TvDialog, _: View ->
                            tvDialog.dismiss()
                            val historyItem = itemView.getTag() as? PlayHistory
                            historyItem?.let { cancelItem ->
                                val avId = if(cancelItem.isBangumi()) InfoEyesReportHelper.fetchSid(cancelItem.seasonId.toString()) else InfoEyesReportHelper.fetchAid(cancelItem.aid.toString())
                                InfoEyesReportHelper.reportGeneral(
                                    "tv_history_click",
                                    "3",
                                    avId
                                )
                            }
                        }
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
    }

    /**
     * The item's `selected` flag blocks a second delete of the same item while one is in flight,
     * and it is reset on error.
     */
    private fun deleteHistory(selectedHistory: PlayHistory) {
        if (selectedHistory.selected) {
            return
        }
        loadingView?.setRefreshing()
        updateFlag = true
        selectedHistory.selected = true
        historyStorage.deleteSingleHistoryAsync(business == "series", ContentFilterSwitch.getSwitchFilter() == "2",
            selectedHistory, playHistories, scene, object : PlayerHistoryStorage.Callback<PlayHistoryList> {
                override fun onReadHistory(
                    more: Boolean,
                    historyList: PlayHistoryList,
                    localHistoryList: PlayHistoryList
                ) {
                }

                // An empty result clears everything and leaves delete mode. Otherwise the row at
                // selectedPosition is removed and focus moves to the previous row after 500 ms;
                // updateFlag clears only once that finishes. For example, deleting position 3
                // focuses 2, and deleting position 0 focuses 0.
                override fun onUpdateHistory(historyList: PlayHistoryList) {
                    loadingView?.setRefreshComplete()
                    activity?.let {
                        notifySearchHistoryChanged(it)
                    }
                    RefreshHelper.needHistoryRefresh = true
                    if (historyList.isEmpty()) {
                        historyAdapter.clear()
                        loadingView?.setRefreshNothing()
                        loadingView?.showEmptyTips(StringIds.history_empty_tips)
                        selectedPosition = -1
                        setUpdateFlag(false)
                        inDeleteMode = false
                        updateItemsSelection(inDeleteMode)
                        (activity as? VideoHistoryActivity)?.focusLastOption()
                    } else {
                        // selectedPosition is -1 when the item was not in the adapter, so no row
                        // is removed and the flag clears at once.
                        if (selectedPosition >= 0) {
                            (historyAdapter.items as? MutableList<Any>)?.removeAt(selectedPosition)
                            historyAdapter.notifyItemRemoved(selectedPosition)
                            val requestPosition = (selectedPosition - 1).coerceAtLeast(0)
                            ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(recyclerView, requestPosition, 500) {
                                setUpdateFlag(false)
                            }
                        } else {
                            setUpdateFlag(false)
                        }
                        selectedPosition = -1
                        val paramsMap = HashMap<String, Serializable>()
                        paramsMap["packageName"] = AppBuildConfig.APPLICATION_ID
                        // Same id choice as the report: season id for bangumi, aid otherwise.
                        paramsMap["videoId"] = if (selectedHistory.isBangumi()) selectedHistory.seasonId.toString() else selectedHistory.aid.toString()
                        activity?.let {
                            TransitionHandler.getInstance().deleHistoryInApp(it, paramsMap)
                        }
                    }
                }

                override fun onErrorResponse(e: Exception?) {
                    loadingView?.setRefreshComplete()
                    selectedHistory.selected = false
                    selectedPosition = -1
                    setUpdateFlag(false)
                }

                // Unlike the load callback, a destroyed activity also cancels the delete.
                override fun isCancelled(): Boolean {
                    return (activity != null && activity!!.isFinishing) ||
                            TvUtils.isActivityDestroy(activity)
                }
            })
    }

    override fun onFocusChange(position: Int, vg: View?, focus: Boolean) {
        super.onFocusChange(position, vg, focus)
    }

    /**
     * The resume callback is loadHistory(business), so this runs a full reload after emptying the
     * grid; nothing happens if no callback is set.
     */
    fun clearAndRefresh() {
        loadingView?.setRefreshing()
        historyAdapter.clear()
        refreshHelper.getResumeCallback()?.invoke()
    }

    /**
     * The fragment outlives its view, so the view references are dropped here; loadingView is
     * null-checked in every async callback for that reason.
     */
    override fun onDestroyView() {
        recyclerView?.removeAllViews()
        super.onDestroyView()
        recyclerView = null
        loadingView = null
        loadingContainer = null
    }

    /**
     * Reflects the adapter items, not playHistories.
     */
    val isEmpty: Boolean
        get() = historyAdapter.items.isEmpty()

    fun isRefreshing(): Boolean {
        return loadingView?.isRefreshing() ?: false
    }

    /**
     * Clears only the adapter; playHistories keeps its last contents until the next load.
     */
    private fun showEmptyState() {
        MainThread.runOnMainThread {
            historyAdapter.clear()
            loadingView?.setRefreshNothing()
            loadingView?.showEmptyTips(StringIds.history_empty_tips)
            selectedPosition = -1
            setUpdateFlag(false)
            (activity as? VideoHistoryActivity)?.focusLastOption()
        }
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed.
     */
    fun showClearDialog() {
        if (isActivityGone) {
            return
        }
        if (activity == null) { return } else {
            try {
                YstDialog.Builder()
                    .setTitle(getString(StringIds.clear_history_title))
                    .setPositiveButton(getString(StringIds.clear_history_confirm)) { dialog, which ->
                        requestClearHistory()
                        dialog?.dismiss()
                    }
                    .setNegativeButton("取消") { dialog, which ->
                        dialog?.dismiss()
                    }
                    .setCancelable(true)
                    .show(activity?.supportFragmentManager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The tourist access key is used when the content filter is "2", and the account key
     * otherwise. The request runs synchronously on handler thread 2. An IO failure logs and
     * returns; an unsuccessful response or a null body does nothing; code 0 exits delete mode and
     * shows the empty state on the main thread.
     */
    private fun requestClearHistory() {
        val switchFilter = ContentFilterSwitch.getSwitchFilter()
        val accessKey = if (switchFilter == "2") {
            BiliConfig.touristAccessKey
        } else {
            BiliAccount.get(context).accessKey
        }
        HandlerThreads.post(2) {
            val result = try {
                ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
                    .clearTvVideoHistories(accessKey, business).execute()
            } catch (e: IOException) {
                BLog.e("HistoryFragment", "clear sync failed: " + e.message)
                return@post
            }
            if (result.isSuccessful) {
                val data = result.body()
                if (data != null) {
                    val code = data.code
                    if (code == 0) {
                        MainThread.runOnMainThread {
                            setInDeleteMode(false)
                            updateItemsSelection(isInDeleteMode())
                            // 清空本地数据和UI
                            showEmptyState()
                        }
                        BLog.d("HistoryFragment", "clear sync success")
                    } else {
                        BLog.dfmt("HistoryFragment", "clear sync failed: %d, %s", code, data.message)
                    }
                }
            }
        }
    }

    /**
     * Sends a local broadcast with action "search_history_changed"; it is called after a history
     * item is opened or deleted.
     */
    private fun notifySearchHistoryChanged(context: Context) {
        val it = Intent()
        val action = "search_history_changed"
        it.action = action
        LocalBroadcastManager.getInstance(context).sendBroadcast(it)
    }

    companion object {
        /**
         * A null scene is stored as an empty string, so the `scene` argument is never absent.
         */
        fun create(tabName: String, business: String, scene: String?): HistoryFragment {
            val args = Bundle()
            val fragment = HistoryFragment()
            args.putString("name", tabName)
            args.putString("business", business)
            args.putString("scene", scene ?: "")
            fragment.arguments = args
            return fragment
        }
    }

}
