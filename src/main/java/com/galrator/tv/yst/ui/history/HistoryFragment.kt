/*
 * Shows play history as a four-column grid of cards and lets the user open an entry, delete one
 * entry or clear them all. onCreateView sets up the adapter, layout manager and key handling,
 * reads the business, scene and from_spmid arguments, then starts loadHistory. Entries come from
 * local plus cloud storage, or from a server model when business is "series", and land in
 * historyList before being shown. A long-click turns on deleteHistoryMode; clicks then open a
 * confirm dialog, and deleteHistory removes the card at pendingDeletePosition once storage reports
 * the update. When the host is a VideoHistoryActivity, its header, hint and manager views switch
 * between the manage layout and the delete layout.
 */
package com.galrator.tv.yst.ui.history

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
import app.core.CommonStrings
import app.core.Dimens
import app.core.Ids
import app.core.Layouts
import app.core.Strings
import app.core.TagIds
import bolts.Task
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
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
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.refresh
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.dialog.YstDialog
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Acts as the AdapterListener for SmallCardItemBinder, so card focus, click, long-click and show
 * events come back here keyed by adapter position.
 */
class HistoryFragment : BaseFragment(), AdapterListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. and does
     * nothing once the view is gone.
     */
    var recyclerView: TvRecyclerView? = null
        private set
    private var layoutManager: GridLayoutManager? = null
    /**
     * The binder reads this through deleteMode. Callers set it first and then call
     * enterDeleteHistoryMode, which reads it to pick the layout.
     */
    var deleteHistoryMode = false
    private var loadingView: LoadingImageView? = null
    private val spacingSmall = TvUtils.getDimensionPixelSize(Dimens.px_10)
    private val spacingHorizontal = TvUtils.getDimensionPixelSize(Dimens.px_17)
    private val spacingVertical = TvUtils.getDimensionPixelSize(Dimens.px_38)
    private var container: FrameLayout? = null
    private val playerHistoryStorage by lazy {
        PlayerHistoryStorage(
            FoundationAlias.getFapp()
        )
    }
    /**
     * The fragment's own copy of the loaded entries. enterDeleteHistoryMode shows it again, and
     * deleteHistory passes it to storage.
     */
    private var historyList = PlayHistoryList()
    val historyAdapter by lazy { MultiTypeAdapter() }
    /**
     * Adapter index of the card waiting to be deleted, or -1 when there is none. The confirm
     * dialog sets it and onUpdateHistory uses it up.
     */
    private var pendingDeletePosition = -1
    private var business: String? = null
    /**
     * Starts as "" but is replaced by the "scene" argument, which is null when that argument is
     * missing.
     */
    private var scene: String? = ""
    private var fromSpmid: String = ""
    private val historyModel by lazy { HistoryModel(FoundationAlias.getFapp()) }
    /**
     * True from the start of deleteHistory until the focus move after removal ends, the list turns
     * out empty, or the delete fails.
     */
    var pendingDelete: Boolean? = false
    /**
     * Created on first use without synchronisation. bindRefreshCallbacks sets its resumeAction and
     * refreshAction.
     */
    private val refreshHelper by lazy(LazyThreadSafetyMode.NONE) {
        RefreshHistoryHelper(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(Layouts.fragment_card_list, container, false)
        recyclerView = view.findViewById(Ids.recycler_view)
        recyclerView?.isVerticalScrollBarEnabled = false
        recyclerView?.isHorizontalScrollBarEnabled = false
        this.container = view.findViewById(Ids.fl_history_container)
        if (this.container != null) {
            // The loading overlay is attached only when the layout has the history container.
            loadingView = LoadingImageView.attachTo(this.container!!, false, false, false, true)
        }
        // Uses a fresh ArrayList so that showHistoryList and onUpdateHistory can later cast items
        // to MutableList<Any> and change them in place.
        historyAdapter.items = ArrayList()
        // The binder holds this fragment only weakly and sends card events back through the
        // AdapterListener methods below.
        val interactor = SmallCardItemBinder(WeakReference(this))
        historyAdapter.register(ICardInfo::class.java, interactor)
        recyclerView?.adapter = historyAdapter

        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every card gets spacing on its right and bottom edges only.
                outRect.set(0, 0, spacingHorizontal, spacingVertical)
            }
        })
        // Four spans, so a change of one row equals a change of four adapter positions. focusInTop
        // depends on this.
        layoutManager = object : GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false) {
            // Focus outside a direct child of the list stays where it is. On DOWN with no view
            // below, the list scrolls ahead and focus stays put. For example, focus at position 6
            // scrolls to position 11.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                if (focused.parent !is RecyclerView) {
                    return focused
                }
                val position = getPosition(focused)

                if (direction == View.FOCUS_DOWN &&
                    FocusFinder.getInstance().findNextFocus(
                        this@HistoryFragment.recyclerView,
                        focused,
                        direction
                    ) == null
                ) {
                    this@HistoryFragment.recyclerView?.smoothScrollToPosition(position + 4 + 1)
                    return focused
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

            override fun onLayoutChildren(
                recycler: RecyclerView.Recycler?,
                state: RecyclerView.State?
            ) {
                // An exception during layout is logged and swallowed, so the fragment does not
                // crash.
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Exception) {
                    BLog.e("HistoryFragment", "onLayoutChildren: ${e.message}")
                }
            }

            override fun removeAndRecycleViewAt(index: Int, recycler: RecyclerView.Recycler) {
                try {
                    super.removeAndRecycleViewAt(index, recycler)
                } catch (e: Exception) {
                    BLog.e("HistoryFragment", "removeAndRecycleViewAt: ${e.message}")
                }
            }
        }
        recyclerView?.layoutManager = layoutManager
        // UP always returns 3. Below the first row, when no view above can take focus, the list
        // first moves up by 50 px. BACK in delete mode leaves that mode and returns 1. Every other
        // key returns 3.
        recyclerView?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(
                event: KeyEvent,
                recyclerView: TvRecyclerView,
                currentFocus: View
            ): Int {
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (!focusInTop()) {
                        if (FocusFinder.getInstance().findNextFocus(
                                recyclerView,
                                currentFocus,
                                View.FOCUS_UP
                            ) == null
                        ) {
                            recyclerView.scrollBy(0, -50)
                        }
                    }
                    return 3
                }
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (deleteHistoryMode) {
                        deleteHistoryMode = false
                        enterDeleteHistoryMode()
                        return 1
                    }
                }
                return 3
            }
        })

        // Arguments are read before loadHistory because it branches on business, and the report
        // parameters use scene and fromSpmid.
        business = arguments?.getString("business")
        scene = arguments?.getString("scene")
        fromSpmid = arguments?.getString("from_spmid") ?: ""

        // The first load runs before bindRefreshCallbacks. Later reloads go through resumeAction,
        // which that call sets.
        loadHistory(business)
        loadingView?.setRefreshing()
        bindRefreshCallbacks()
        return view
    }

    override fun onDestroyView() {
        // Child views are removed before super runs. The references are cleared afterwards so that
        // late callbacks find null.
        recyclerView?.removeAllViews()
        super.onDestroyView()

        recyclerView = null
        loadingView = null
        container = null
    }

    override fun onFocusChange(cardPosition: Int, view: View?, hasFocus: Boolean) {
        super.onFocusChange(cardPosition, view, hasFocus)
    }

    /**
     * Lets the binder see whether cards should act as delete targets.
     */
    override val deleteMode: Boolean get() {
        return deleteHistoryMode
    }

    /**
     * In delete mode, a click opens the confirm dialog for the card's view. Otherwise it opens the
     * entry only when the view carries a PlayHistory tag and an Int position tag. The click report
     * is sent either way, with just option, tab and from_spmid when there is no entry. The refresh
     * request then lets the list update when the user comes back.
     */
    override fun onItemClick(cardPosition: Int, view: View?) {
        if (deleteHistoryMode) {
            layoutManager?.findViewByPosition(cardPosition)?.let {
                showDeleteDialog(it)
            }
        } else {
            val context = TvUtils.getWrapperActivity(view?.context) ?: return
            var history: PlayHistory? = null
            val position = view?.getTag(TagIds.position)
            val data = view?.getTag(TagIds.item_data)
            if (data is PlayHistory && position is Int) {
                sendSearchHistoryChanged(context)
                history = data
                history.goto(context, "ott-platform.ott-history.0.0", scene)
            }
            val reportParams = buildReportParams(history, "1")
            reportParams["from_spmid"] = fromSpmid
            NeuronReportHelper.reportClick(
                "ott-platform.ott-history.history-list.all.click",
                reportParams
            )
            refreshHelper.requestRefresh()
        }
    }

    /**
     * A long-click always enters delete mode and asks for focus on the pressed card.
     */
    override fun onItemLongClick(cardPosition: Int, view: View?): Boolean {
        deleteHistoryMode = true
        enterDeleteHistoryMode(cardPosition)
        return true
    }

    override fun onItemShow(cardPosition: Int, view: View?) {
        // Skips positions out of range and items that are not PlayHistory, so only real entries
        // are reported as shown.
        if (cardPosition < 0 || cardPosition >= historyAdapter.items.size || historyAdapter.items[cardPosition] !is PlayHistory) {
            return
        }
        val history = historyAdapter.items[cardPosition] as PlayHistory
        val reportParams = buildReportParams(history, null)
        reportParams["from_spmid"] = fromSpmid
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-history.history-list.all.show",
            reportParams
        )
    }

    /**
     * Becoming visible always leaves delete mode and restores the manage header. Becoming hidden
     * makes the root view GONE.
     */
    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            deleteHistoryMode = false
            enterDeleteHistoryMode()
        }
        view?.visibility = if (!isVisibleToUser) View.GONE else View.VISIBLE
    }

    /**
     * Returns early when the activity is null, finishing or destroyed.
     */
    fun showDeleteDialog(view: View?) {
        if (activity?.isFinishing == true || TvUtils.isActivityDestroy(activity) || activity == null) {
            return
        }
        // Confirm records the entry's adapter index, starts the delete and reports option "2".
        // Cancel only sends the general report with "3". In both cases the id is the season id for
        // bangumi and the aid otherwise.
        view?.let { v ->
            TvDialog.Builder(requireActivity())
                .setType(1)
                .setTitle(getString(Strings.delete_history_confirm))
                .setPositiveButton(getString(Strings.confirm)) { dialog, _ ->
                    val data = v.getTag(TagIds.item_data)
                    if (data is PlayHistory) {
                        // If the entry is not in the adapter, indexOf gives -1, and
                        // onUpdateHistory then skips the in-place removal.
                        pendingDeletePosition = historyAdapter.items.indexOf(data)
                        deleteHistory(data)
                        val sid = if (data.isBangumi()) {
                            InfoEyesReportHelper.fetchSid(data.seasonId.toString())
                        } else {
                            InfoEyesReportHelper.fetchAid(data.aid.toString())
                        }
                        InfoEyesReportHelper.reportGeneral("tv_history_click", "2", sid)
                        val reportParams = buildReportParams(data, "2")
                        reportParams["from_spmid"] = fromSpmid
                        NeuronReportHelper.reportClick(
                            "ott-platform.ott-history.history-list.all.click",
                            reportParams
                        )
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(getString(CommonStrings.logout_cancel)) { dialog2, _ ->
                    dialog2.dismiss()
                    val data = v.getTag(TagIds.item_data)
                    if (data is PlayHistory) {
                        val sid =
                            if (data.isBangumi()) {
                                InfoEyesReportHelper.fetchSid(data.seasonId.toString())
                            } else {
                                InfoEyesReportHelper.fetchAid(data.aid.toString())
                            }
                        InfoEyesReportHelper.reportGeneral("tv_history_click", "3", sid)
                    }
                }
                .create()
                .show()
        }
    }

    /**
     * Any exception while building or showing the dialog is printed and dropped. Confirm clears
     * everything through clearAllHistory.
     */
    fun showDeleteAllDialog() {
        if (activity?.isFinishing == true || TvUtils.isActivityDestroy(activity)) {
            return
        }
        if (activity == null) {
            return
        }

        try {
            YstDialog.Builder()
                .setTitle(getString(Strings.delete_all_history_confirm))
                .setPositiveButton(getString(Strings.confirm_all), { dialog, which ->
                    clearAllHistory()
                    dialog?.dismiss()
                })
                .setNegativeButton("取消", { dialog, which ->
                    dialog?.dismiss()
                })
                .setCancelable(true)
                .show(activity?.supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In delete mode it shows the delete header, binds historyList again and, when a position is
     * given, focuses that card after 500 ms. Otherwise it refreshes the adapter and shows the
     * manage header. Both branches then ask the host activity to update its views.
     */
    fun enterDeleteHistoryMode(requestFocusPos: Int = -1) {
        if (deleteHistoryMode) {
            showDeleteModeHeader()
            showHistoryList(historyList.list)
            if (requestFocusPos >= 0) {
                ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(
                    recyclerView,
                    requestFocusPos,
                    500
                ) {
                }
            }
        } else {
            (recyclerView?.adapter as? MultiTypeAdapter)?.let { it.refresh() }
            showManageHeader()
        }
        (activity as? VideoHistoryActivity)?.updateViewVisibility()
    }

    /**
     * True only when the focused view is a direct child of the list at an adapter position below
     * 2. focusedView!! cannot fail here, because matching a non-null parent means focusedView is
     * not null.
     */
    fun isFocusInFirstRow(): Boolean {
        if (recyclerView == null) {
            return false
        }

        val focusedView = activity?.currentFocus
        return if (focusedView?.parent == recyclerView) {
            val position: Int = recyclerView?.getChildAdapterPosition(focusedView!!) ?: 0
            position < 2
        } else {
            false
        }
    }

    /**
     * Position below 4 is the first row of the four-span grid. The UP key handler uses this to
     * avoid nudging the list from the top row.
     */
    fun focusInTop(): Boolean {
        if (recyclerView == null) {
            return false
        }

        val focusedView = activity?.currentFocus
        return if (focusedView?.parent == recyclerView) {
            val position: Int = recyclerView?.getChildAdapterPosition(focusedView!!) ?: 0
            position < 4
        } else {
            false
        }
    }

    /**
     * Checks the adapter items, not historyList.
     */
    fun isHistoryEmpty(): Boolean {
        return historyAdapter.items.isEmpty()
    }

    /**
     * Clears the cards, then reloads through resumeAction. Before bindRefreshCallbacks has run,
     * resumeAction may be unset and only the clear happens.
     */
    fun resetHistory() {
        loadingView?.setRefreshing()
        historyAdapter.clear()
        refreshHelper.resumeAction?.invoke()
    }

    /**
     * Focus is requested in a post, so it runs after the scroll has been laid out.
     */
    private fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
        recyclerView?.post {
            requestRecyclerFocus()
        }
    }

    /**
     * Ids equal to 0 are left out. For example, aid 123, cid 0, option "1" and business "archive"
     * give {option=1, tab=archive, avid=123}.
     */
    private fun buildReportParams(history: PlayHistory?, option: String?): HashMap<String, String> {
        val params = HashMap<String, String>()
        option?.let { params["option"] = it }
        business?.let { params["tab"] = it }
        if (history != null) {
            if (history.serialId != 0L) params["serial_id"] = history.serialId.toString()
            if (history.aid != 0L) params["avid"] = history.aid.toString()
            if (history.cid != 0L) params["cid"] = history.cid.toString()
            if (history.seasonId != 0L) params["seasonid"] = history.seasonId.toString()
            if (history.epid != 0L) params["epid"] = history.epid.toString()
        }
        return params
    }

    /**
     * Reload runs loadHistory for the current business. Refresh only scrolls to the top and moves
     * focus there.
     */
    private fun bindRefreshCallbacks() {
        val helper = refreshHelper
        helper.resumeAction = { loadHistory(business) }
        helper.refreshAction = { scrollToTop() }
    }

    /**
     * Shows the empty state on the main thread after all history was cleared.
     */
    private fun showEmptyHistoryOnMain() {
        // Posted to the main thread because clearHistoryRemote can call it from its background
        // thread.
        MainThread.runOnMainThread {
            historyAdapter.clear()
            loadingView?.setRefreshNothing()
            loadingView?.showEmptyTips(Strings.nothing_show)
            pendingDeletePosition = -1
            pendingDelete = false
            if (activity is VideoHistoryActivity) {
                (activity as VideoHistoryActivity).onHistoryCleared()
            }
        }
    }

    /**
     * Hides the hint, shows the manager view in normal style, and moves it to the px_82 left
     * margin. layoutParams is assigned back so the new margin takes effect.
     */
    private fun showManageHeader() {
        (activity as? VideoHistoryActivity)?.getHintView()?.visibility = View.GONE
        (activity as? VideoHistoryActivity)?.getManagerView()?.visibility = View.VISIBLE
        (activity as? VideoHistoryActivity)?.getManagerView()?.normalStyle()
        (activity as? VideoHistoryActivity)?.getManagerView()?.text = "历史管理"
        val params = (activity as? VideoHistoryActivity)?.getManagerView()?.layoutParams as? ConstraintLayout.LayoutParams
        params?.leftMargin = TvUtils.getDimensionPixelSize(Dimens.px_82)
        (activity as? VideoHistoryActivity)?.getManagerView()?.layoutParams = params
    }

    /**
     * Hides the header, shows the hint, and moves the bold manager view to the px_438 left margin.
     * showManageHeader undoes these changes, apart from the header visibility.
     */
    private fun showDeleteModeHeader() {
        (activity as? VideoHistoryActivity)?.getHeaderView()?.visibility = View.GONE
        (activity as? VideoHistoryActivity)?.getHintView()?.visibility = View.VISIBLE
        (activity as? VideoHistoryActivity)?.getManagerView()?.visibility = View.VISIBLE
        (activity as? VideoHistoryActivity)?.getHintView()?.text = "按【返回键】退出历史管理"
        (activity as? VideoHistoryActivity)?.getManagerView()?.boldStyle()
        (activity as? VideoHistoryActivity)?.getManagerView()?.text = "清空历史"
        val params = (activity as? VideoHistoryActivity)?.getManagerView()?.layoutParams as? ConstraintLayout.LayoutParams
        params?.leftMargin = TvUtils.getDimensionPixelSize(Dimens.px_438)
        (activity as? VideoHistoryActivity)?.getManagerView()?.layoutParams = params
    }

    /**
     * A filter switch value of "2" uses the tourist access key, and any other value uses the
     * account key. The network call is posted off the main thread.
     */
    private fun clearAllHistory() {
        val isFree = ContentFilterSwitch.getSwitchFilter() == "2"
        val accessKey = if (isFree) {
            BiliConfig.touristAccessKey
        } else {
            BiliAccount.get(context).accessKey
        }

        HandlerThreads.post(2) {
            clearHistoryRemote(accessKey)
        }
    }

    /**
     * Runs the request synchronously, so it must stay off the main thread. A thrown exception is
     * logged and ends the call. An unsuccessful HTTP response or a null body does nothing.
     */
    private fun clearHistoryRemote(accessKey: String?) {
        val call = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
            .clearTvVideoHistories(accessKey, business)
        val response = try {
            call.execute()
        } catch (e: Exception) {
            BLog.e("HistoryFragment", "clear sync failed: ${e.message}")
            return
        }
        if (response.isSuccessful) {
            response.body()?.let { data ->
                if (data.code == 0) {
                    // Code 0 leaves delete mode and shows the empty state on the main thread.
                    // Other codes are only logged.
                    MainThread.runOnMainThread {
                        deleteHistoryMode = false
                        enterDeleteHistoryMode()
                        showEmptyHistoryOnMain()
                    }
                    BLog.d("HistoryFragment", "clear sync success")
                } else {
                    BLog.dfmt("HistoryFragment", "clear sync failed: %d, %s", data.code, data.message)
                }
            }
        }
    }

    /**
     * "series" loads from the server model. Every other business, including null, reads from
     * storage, with null passed as "".
     */
    private fun loadHistory(business: String?) {
        if (business == "series") {
            loadHistoryFromServer()
            return
        }
        loadingView?.setRefreshing()
        playerHistoryStorage.readFirstAsync(
            1,
            200,
            true,
            false,
            object : PlayerHistoryStorage.Callback<PlayHistoryList> {
                override fun onReadHistory(
                    cloudSyncByForce: Boolean,
                    cloud: PlayHistoryList,
                    local: PlayHistoryList
                ) {
                    // Cloud entries go in before local ones, then the whole list is sorted and
                    // grouped by date. source is 0 when cloud has entries and 1 when only local
                    // does. When both are empty, source is left unchanged.
                    historyList.clear()
                    historyList.addAll(cloud)
                    historyList.addAll(local)
                    historyList.sort()
                    historyList.groupByDate()
                    if (!cloud.isEmpty()) {
                        historyList.source = 0
                    } else if (!local.isEmpty()) {
                        historyList.source = 1
                    }
                    if (historyList.isEmpty()) {
                        recyclerView?.visibility = View.GONE
                        loadingView?.setRefreshNothing()
                        loadingView?.showEmptyTips(Strings.nothing_show)
                    } else {
                        showHistoryList(historyList.list)
                        // The loading overlay is marked complete 200 ms after the cards are bound.
                        HandlerThreads.postDelayed(0, {
                            loadingView?.setRefreshComplete()
                        }, 200)
                    }
                }

                // Reads never need update events, so this is left empty.
                override fun onUpdateHistory(historyList: PlayHistoryList) {}

                // If entries are already shown, a failed reload keeps them and only ends the
                // loading state.
                override fun onErrorResponse(e: java.lang.Exception?) {
                    if (historyList.isEmpty()) {
                        recyclerView?.visibility = View.GONE
                        loadingView?.setRefreshError(false)
                    } else {
                        loadingView?.setRefreshComplete()
                    }
                }

                // The read is treated as cancelled once the activity is finishing.
                override fun isCancelled(): Boolean {
                    return activity?.isFinishing == true
                }
            },
            business ?: ""
        )
    }

    /**
     * During a pending refresh, a list that matches the current one is copied in place with a
     * range change. Any other list replaces the items and marks the refresh as a real reload. For
     * example, 12 old and 12 new entries with the same first aid give in-place updates and
     * finishRefresh(false).
     */
    private fun showHistoryList(list: List<PlayHistory>) {
        recyclerView?.visibility = View.VISIBLE
        val isRefreshing = refreshHelper.isPending
        if (isRefreshing) {
            var refreshed = false
            val currentItems = historyAdapter.items as? MutableList<Any>
            if (currentItems != null && isSameHistoryList(currentItems, list)) {
                currentItems.clear()
                currentItems.addAll(list)
                historyAdapter.notifyItemRangeChanged(0, list.size)
            } else {
                historyAdapter.set(list)
                refreshed = true
            }
            refreshHelper.finishRefresh(refreshed)
        } else {
            historyAdapter.set(list)
        }
    }

    // Same size and same first entry: the items can be updated in place.
    private fun isSameHistoryList(current: MutableList<Any>, next: List<PlayHistory>): Boolean {
        if (current.size != next.size) {
            return false
        }

        val oldFirst = current.firstOrNull() as? PlayHistory
        val newFirst = next.firstOrNull()
        if (oldFirst == null || newFirst == null) {
            return false
        }

        if (oldFirst.business != newFirst.business) {
            return false
        }

        // Compares the first entries by the id that fits their business. An unknown business
        // always counts as different, so the whole list is set again. For example, two "pgc"
        // entries with season id 42 match.
        return when (oldFirst.business) {
            "archive",
            "ott",
            "live" -> oldFirst.aid == newFirst.aid
            "pgc" -> oldFirst.seasonId == newFirst.seasonId
            "series" -> oldFirst.serialId == newFirst.serialId
            else -> false
        }
    }

    /**
     * Reflects the loading overlay; false when there is no overlay.
     */
    fun isRefreshing(): Boolean {
        return loadingView?.isRefreshing() ?: false
    }

    /**
     * The server result replaces historyList without sorting or grouping by date. Success switches
     * to the UI thread through the activity and is dropped when the activity is null or gone.
     */
    private fun loadHistoryFromServer() {
        loadingView?.setRefreshing()
        Task.callInBackground {
            historyModel.getHistoryForSync(
                "",
                business ?: "",
                ContentFilterSwitch.getSwitchFilter(),
                object : HistoryModel.Callback {
                    override fun onSuccess(historys: MutableList<PlayHistory>) {
                        activity?.runOnUiThread {
                            if (isActivityGone()) {
                                return@runOnUiThread
                            }
                            historyList.clear()
                            for (history in historys) {
                                historyList.add(history)
                            }
                            if (historyList.isEmpty()) {
                                loadingView?.setRefreshNothing()
                                loadingView?.showEmptyTips(Strings.nothing_show)
                            } else {
                                showHistoryList(historyList.list)
                                HandlerThreads.postDelayed(0, {
                                    loadingView?.setRefreshComplete()
                                }, 200)
                            }
                        }
                    }

                    override fun onFail(code: Int, message: String) {
                        // onFail only checks that the activity still exists before showing the
                        // error state.
                        if (isActivityGone()) {
                            return
                        }
                        loadingView?.setRefreshError(false)
                    }
                },
            )
            // The callable needs a result, so it returns Unit.
            Unit
        }
    }

    private fun isActivityGone(): Boolean {
        // Gone means null, finishing or destroyed.
        return activity == null || activity?.isFinishing == true || TvUtils.isActivityDestroy(activity)
    }

    /**
     * selected marks a delete in flight, so repeated confirms are ignored until an error clears
     * it.
     */
    private fun deleteHistory(history: PlayHistory) {
        if (history.selected) {
            return
        }

        loadingView?.setRefreshing()
        pendingDelete = true
        history.selected = true
        // The first flag is true for the "series" business. The second is true when the filter
        // switch is "2".
        playerHistoryStorage.deleteSingleHistoryAsync(
            business == "series",
            ContentFilterSwitch.getSwitchFilter() == "2",
            history,
            historyList,
            scene,
            object : PlayerHistoryStorage.Callback<PlayHistoryList> {
                override fun onReadHistory(
                    cloudSyncByForce: Boolean,
                    cloud: PlayHistoryList,
                    local: PlayHistoryList
                ) {}

                // Marks history as needing a refresh and sends the search-history broadcast. An
                // empty result shows the empty state and leaves delete mode. Otherwise the card at
                // pendingDeletePosition is removed, and focus moves to the card before it after
                // 500 ms. For example, deleting position 5 focuses 4, and deleting position 0
                // focuses 0.
                override fun onUpdateHistory(historyList: PlayHistoryList) {
                    loadingView?.setRefreshComplete()
                    activity?.let { sendSearchHistoryChanged(it) }
                    RefreshHelper.needHistoryRefresh = true
                    if (historyList.isEmpty()) {
                        historyAdapter.clear()
                        loadingView?.setRefreshNothing()
                        loadingView?.showEmptyTips(Strings.nothing_show)
                        pendingDeletePosition = -1
                        pendingDelete = false
                        deleteHistoryMode = false
                        enterDeleteHistoryMode()
                        (activity as? VideoHistoryActivity)?.onHistoryCleared()
                        return
                    }

                    if (pendingDeletePosition >= 0) {
                        val items = historyAdapter.items as? MutableList<Any>
                        items?.removeAt(pendingDeletePosition)
                        historyAdapter.notifyItemRemoved(pendingDeletePosition)
                        val positionTmp = (pendingDeletePosition - 1).coerceAtLeast(0)
                        ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(
                            recyclerView,
                            positionTmp,
                            500
                        ) {
                            // pendingDelete is cleared only after the focus request has run.
                            pendingDelete = false
                        }
                    } else {
                        pendingDelete = false
                    }
                    pendingDeletePosition = -1
                    // Tells the transition handler which video was deleted: the season id for
                    // bangumi, otherwise the aid.
                    val attrs = HashMap<String, Serializable>()
                    attrs["packageName"] = AppBuildConfig.APPLICATION_ID
                    attrs["videoId"] = if (history.isBangumi()) {
                        history.seasonId.toString()
                    } else {
                        history.aid.toString()
                    }
                    activity?.let { TransitionHandler.getInstance().deleHistoryInApp(it, attrs) }
                }

                // Resets the guard and the pending state so the same entry can be deleted again.
                override fun onErrorResponse(e: java.lang.Exception?) {
                    loadingView?.setRefreshComplete()
                    history.selected = false
                    pendingDeletePosition = -1
                    pendingDelete = false
                }

                // Cancelled once the activity is finishing or destroyed.
                override fun isCancelled(): Boolean {
                    return activity?.isFinishing == true || TvUtils.isActivityDestroy(activity)
                }
            }
        )
    }

    /**
     * Sent through the local broadcast manager, so only receivers registered in this app process
     * get it.
     */
    private fun sendSearchHistoryChanged(context: Context) {
        val intent = Intent()
        intent.action = "search_history_changed"
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun requestRecyclerFocus() {
        recyclerView?.requestFocus()
    }

    companion object {
        /**
         * A null scene or fromSpmid is stored as "". onCreateView reads these keys back.
         */
        fun newInstance(
            name: String,
            business: String,
            scene: String?,
            fromSpmid: String?
        ): HistoryFragment {
            val bundle = Bundle()
            val history = HistoryFragment()
            bundle.putString("name", name)
            bundle.putString("business", business)
            bundle.putString("scene", scene ?: "")
            bundle.putString("from_spmid", fromSpmid ?: "")
            history.arguments = bundle
            return history
        }
    }
}
