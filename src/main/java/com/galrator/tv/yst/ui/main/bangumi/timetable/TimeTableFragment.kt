/*
 * Shows a broadcast timetable as two linked vertical lists: dates on the left and, on the right,
 * date headers each followed by that date's episodes. The fragment asks TimeTablePresenter to load
 * data, then onLoadComplete or onError updates the loading view and the host TimeTableActivity's
 * loading flag. bindTimeTableData turns the presenter's date groups into one flat list for the
 * right side and a list of header items for the left side. Date focus changes scroll the episode
 * list, and handleDirectionKey walks up or down between cards that share the same card slot.
 */
package com.galrator.tv.yst.ui.main.bangumi.timetable

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import bl.DimenRes
import bl.EpisodeClickListener
import bl.FragmentCallback
import bl.IdRes
import bl.LayoutRes2
import bl.ReportUtils
import bl.StringIds
import bl.TimeTablePresenter
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.bangumi.timetable.api.bean.TimeTableBean.DateGroup
import com.galrator.tv.yst.ui.main.bangumi.timetable.api.bean.TimeTableBean.Episode
import com.galrator.tv.yst.ui.main.bangumi.timetable.layoutmanager.LinearTopSmoothLayoutManger
import com.galrator.tv.yst.ui.main.bangumi.timetable.rv.TimeTableDateLeftAdapter
import com.galrator.tv.yst.ui.main.bangumi.timetable.rv.TimeTableShowAdapter
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.widget.IndexLeftLinearLayoutManger
import com.galrator.tv.yst.widget.scrollToPositionCenter2
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.BaseSideFragment
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * The layout itself drives focus: TvRecyclerView, adapters and the loading view are all null until
 * onCreateView and onViewCreated have run.
 */
class TimeTableFragment : BaseSideFragment(), FragmentCallback {
    private var dateRecyclerView: TvRecyclerView? = null
    private var showRecyclerView: TvRecyclerView? = null
    private var dateAdapter: TimeTableDateLeftAdapter? = null
    var showAdapter: TimeTableShowAdapter? = null
        private set
    private var loadingView: LoadingImageView? = null
    /**
     * The presenter receives only a weak reference to this fragment, and it is created on first
     * use.
     */
    val presenter by lazy { TimeTablePresenter(WeakReference(this)) }
    /**
     * Null when the fragment has no arguments bundle. newInstance always sets this key.
     */
    val timeLineLabelType by lazy { arguments?.getInt(TIME_LINE_LABEL_TYPE) }

    val rcvContent: TvRecyclerView?
        get() = showRecyclerView

    /**
     * 重新加载数据
     */
    fun reloadLater() {
        // Posts the reload instead of running it at once, so callers can trigger it from any point
        // in their own work.
        HandlerThreads.post(0) {
            reloadOnRetry()
        }
    }

    fun enableDateFocus() {
        dateAdapter?.unFocusBackgroundEnabled = true
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        return true
    }

    override fun offsetFocusByNotifyDataChange() {}

    /**
     * Called by the presenter once data arrives. It marks the fragment as not needing a reload,
     * then binds the data only while the host activity is neither finishing nor destroyed. An
     * empty or missing list only clears the activity's loading flag.
     */
    override fun onLoadComplete() {
        loadingView?.setRefreshComplete()
        setNeedReload(false)
        val context = activity
        var isFinishOrDestroy = true
        // The flag reads true only when the activity exists, is not finishing, and TvUtils does
        // not report it destroyed. A null activity also leaves the flag true unless
        // isActivityDestroy says otherwise.
        if (context != null && context.isFinishing || TvUtils.isActivityDestroy(context)) {
            isFinishOrDestroy = false
        }
        if (isFinishOrDestroy) {
            if (presenter.getData()?.mDataList == null || (presenter.getData()?.mDataList?.size ?: 0) == 0) {
                (activity as? TimeTableActivity)?.setLoading(false)
                return
            }
            presenter.getData()?.mDataList?.let {
                bindTimeTableData(it)
            }
        }
    }

    override fun onError(error: Throwable?) {
        val context = activity
        // Shows the error state and marks the fragment for reload, so reload() will retry later.
        // This only happens while the activity is still alive.
        if (context?.isFinishing != true && !TvUtils.isActivityDestroy(context)) {
            loadingView?.setRefreshError()
            setNeedReload(true)
            (activity as? TimeTableActivity)?.setLoading(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment layout is inflated into a full-size FrameLayout, so the loading view can be
        // attached above it in the same container.
        val baseFrameLayout = FrameLayout(inflater.context)
        baseFrameLayout.id = IdRes.time_table_root
        baseFrameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With attachToRoot true, inflate returns the root, so the view returned below is
        // baseFrameLayout.
        val inflateView = inflater.inflate(LayoutRes2.fragment_time_table, baseFrameLayout, true)
        loadingView = LoadingImageView.attachTo(baseFrameLayout, true)
        (activity as? TimeTableActivity)?.setLoading(true)
        return inflateView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the date adapter's focus listener, because that listener captures this fragment
        // and its adapters.
        dateAdapter?.clearFocusChangedListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dateRecyclerView = view.findViewById(IdRes.rv_date)
        // moveDateSelection checks this tag on a focused view's parent to tell date items apart
        // from episode cards.
        dateRecyclerView?.tag = "right"
        showRecyclerView = view.findViewById(IdRes.rv_content)
        activity?.also { activity ->
            dateRecyclerView?.let {
                it.layoutManager = IndexLeftLinearLayoutManger(activity, LinearLayoutManager.VERTICAL, false)
                dateAdapter = TimeTableDateLeftAdapter(it)
                it.adapter = dateAdapter
                it.setFocusable(false)
                it.setHasFixedSize(true)
            }
            showRecyclerView?.let {
                it.layoutManager = LinearTopSmoothLayoutManger(activity, LinearLayoutManager.VERTICAL, false)
                showAdapter = TimeTableShowAdapter(it, timeLineLabelType)
                it.adapter = showAdapter
                it.setFocusable(false)
                it.setHasFixedSize(true)
            }
            // Each focus change on a date reports the chosen date, then scrolls the episode list
            // to that date's header.
            dateAdapter?.focusChangedListener = object : EpisodeClickListener {
                override fun onEpisodeChanged(episode: Episode) {
                    val maps: HashMap<String, Any> = hashMapOf()
                    maps["first_tab"] = ReportUtils.getFirstTab(timeLineLabelType)
                    maps["paly-date"] = episode.formatDate()
                    NeuronReportHelper.reportClick("ott-platform.broadcast.broadcast-list.screening-condition.click", maps)
                    showAdapter?.scrollToDate(episode)
                }
            }
            // When the episode side reports a change, the activity's loading flag is cleared 100
            // ms later. The delay is posted on the recycler view, so it is skipped if that view is
            // gone.
            showAdapter?.setOnEpisodeListener(object : EpisodeClickListener {
                override fun onEpisodeChanged(episode: Episode) {
                    val rcvContent = this@TimeTableFragment.rcvContent
                    if (rcvContent != null) {
                        val runnable = Runnable { updateActivityState() }
                        rcvContent.postDelayed(runnable, 100L)
                    }
                }

                private fun updateActivityState() {
                    (activity as? TimeTableActivity)?.setLoading(false)
                }
            })
        }
        loadingView?.setRefreshing()
        // requireContext throws if the fragment is detached. In that case the load is skipped and
        // only logged.
        try {
            presenter.loadData(requireContext(), timeLineLabelType)
        } catch (e: Exception) {
            BLog.e("require context error in TimeTable Fragment onViewCreated e: ${e.message}")
        }
        (activity as? TimeTableActivity)?.setLoading(true)
    }

    /**
     * Handles up and down keys. For a card in the first or second slot, it finds the nearest
     * focusable card in the same slot above or below. It returns true when the key is consumed.
     * Any other view goes to moveDateSelection, which always returns false and leaves focus
     * movement to the system.
     */
    fun handleDirectionKey(direction: Int, view: View): Boolean {
        if (isFirstCardView(view) || isSecondCardView(view)) {
            when (direction) {
                View.FOCUS_UP -> {
                    // While reduceSpeed(210) returns true, fast repeated up presses are swallowed
                    // without moving.
                    if (KeyReduceHelper.reduceSpeed(210)) {
                        return true
                    }
                    val manager = showRecyclerView?.layoutManager as? LinearLayoutManager
                    val p = findFocusTarget(manager, showAdapter?.getCurrentPosition(), direction, view)
                    val focusView = p.first
                    val jumpPosition = p.second
                    showAdapter ?: return false
                    // No target was found, typically because the card above is not laid out yet.
                    // The current card is scrolled into view, then the upward search runs again
                    // after 100 ms.
                    if (jumpPosition == null) {
                        // Positions 0 and 1 are the top header and its first episode, so there is
                        // nothing above to reach.
                        if (showAdapter?.getCurrentPosition() == 0 || showAdapter?.getCurrentPosition() == 1) {
                            return true
                        }
                        val dataPosition = showAdapter!!.getCurrentPosition()
                        val lastPosition = showAdapter!!.getCurrentPosition()
                        scrollCardIntoView(dataPosition, lastPosition)
                        // 滚动后延迟重新向上查找可获焦的卡片
                        HandlerThreads.postDelayed(0, {
                            val retryManager = showRecyclerView?.layoutManager as? LinearLayoutManager
                            findFocusTarget(retryManager, showAdapter?.getCurrentPosition(), View.FOCUS_UP, view).first?.requestFocus()
                        }, 100)
                        return true
                    }
                    val dataPosition = jumpPosition
                    val lastPosition = showAdapter!!.getCurrentPosition()
                    scrollCardIntoView(dataPosition, lastPosition)
                    return if (focusView?.requestFocus() == true) true else false
                }

                View.FOCUS_DOWN -> {
                    val manager = showRecyclerView?.layoutManager as? LinearLayoutManager
                    val p = findFocusTarget(manager, showAdapter?.getCurrentPosition(), direction, view)
                    val focusView = p.first
                    val jumpPosition = p.second
                    // Both values are null only when the search runs past the list end or the
                    // current position is invalid. The key is consumed so focus cannot leave the
                    // list downward.
                    if (focusView == null && jumpPosition == null) {
                        return true
                    }
                    showAdapter ?: return false
                    jumpPosition?.let {
                        scrollCardIntoView(it, showAdapter!!.getCurrentPosition())
                    }
                    return if (focusView?.requestFocus() == true) true else false
                }
            }
        } else {
            return moveDateSelection(direction, view)
        }
        return false
    }

    /**
     * Show 处于无焦点区域
     */
    fun restoreShowFocus() {
        // Called when the episode side should hold focus. If the current episode row is laid out
        // it takes focus. Otherwise the adapter is asked to focus the selected date instead.
        dateAdapter?.unFocusBackgroundEnabled = true
        val showView = showRecyclerView?.layoutManager?.findViewByPosition(showAdapter?.getCurrentPosition() ?: 0)
        if (showView == null) {
            dateAdapter?.selectedItem?.let { date ->
                showAdapter?.focusDate(date, true)
            }
        } else {
            showView.requestFocus()
        }
    }

    /**
     * Date 处于有焦点区域
     */
    fun restoreDateFocus() {
        // Gives focus back to the selected date. When that row is not laid out, the date list
        // scrolls to it instead. The episode list also scrolls to the date if its current row is
        // off screen. Nothing happens when no date is selected.
        dateAdapter?.selectedItem?.let { date ->
            dateAdapter?.unFocusBackgroundEnabled = false
            val dateView = dateRecyclerView?.layoutManager?.findViewByPosition(dateAdapter?.selectedIndex ?: 0)
            if (dateView == null) {
                ViewUtils.scrollToPosition(dateRecyclerView, dateAdapter?.selectedIndex ?: 0)
            } else {
                dateView.requestFocus()
            }
            val showView = showRecyclerView?.layoutManager?.findViewByPosition(showAdapter?.getCurrentPosition() ?: 0)
            if (showView == null) {
                showAdapter?.scrollToDate(date)
            }
        }
    }

    /**
     * Builds both lists. Each valid group adds a cloned first episode, marked DISPLAY_MODE_DATE,
     * as its header to both lists. Its episodes follow in the right list only, with lastState set
     * to their 1-based order. Example: groups A (2 episodes), B (today, empty) and C (1 episode)
     * give a valid list [A, C] and findEarliestDate 1. The right list becomes [Ahdr, A1, A2, Chdr,
     * C1] and the left list [Ahdr, Chdr]. C's header is selected, so the date index is 1 and the
     * show index is 3.
     */
    private fun bindTimeTableData(dateList: List<DateGroup>) {
        val selectedItems = arrayListOf<Episode>()
        val totalShowList = arrayListOf<Episode>()
        // Must run before the loop, because it resets and sets findEarliestDate.
        val validDateList = getValidDateList(dateList)
        var selectedDay: Episode? = null
        validDateList.forEachIndexed { index, dateGroup ->
            val dateItem = dateGroup.episodes!![0].clone() // 日期item
            dateItem.displayMode = DISPLAY_MODE_DATE
            if (dateGroup.isTodayDate()) {
                selectedDay = dateItem
            }
            // index counts the filtered list, while findEarliestDate was recorded from the
            // unfiltered list.
            if (findEarliestDate > -1 && index == findEarliestDate && selectedDay == null) { // 没有选中对象，且存在沾空时间块
                selectedDay = dateItem
            }
            totalShowList.add(dateItem)
            selectedItems.add(dateItem) // 左侧日期列表
            dateGroup.episodes!!.forEachIndexed { subIndex, episode ->
                episode.displayMode = DISPLAY_MODE_EPISODE
                episode.lastState = subIndex + 1
                totalShowList.add(episode)
            }
        }
        when {
            selectedItems.isEmpty() -> {
                (activity as? TimeTableActivity)?.setLoading(false)
                loadingView?.setRefreshNothing()
                loadingView?.showEmptyTips(StringIds.time_table_empty)
            }

            else -> {
                if (selectedDay != null) {
                    // indexOf finds the same header object in both lists, which gives the left and
                    // right selection positions.
                    val selectDateIndex = selectedItems.indexOf(selectedDay)
                    val selectShowIndex = totalShowList.indexOf(selectedDay)
                    dateAdapter?.setData(selectedItems, selectDateIndex) // 刷新日期
                    showAdapter?.setData(totalShowList, selectShowIndex) // 刷新组件显示
                } else {
                    // Without today or a recorded empty today, the last date is selected by
                    // default.
                    val selectDateIndex = selectedItems.size - 1
                    val selectShowIndex = totalShowList.indexOf(selectedItems[selectDateIndex])
                    dateAdapter?.setData(selectedItems, selectDateIndex) // 刷新日期
                    showAdapter?.setData(totalShowList, selectShowIndex) // 刷新组件显示
                }

                // 上报初始化日期
                val maps: HashMap<String, Any> = hashMapOf()
                maps["first_tab"] = ReportUtils.getFirstTab(timeLineLabelType)
                // Reads back the index the date adapter kept after setData, and falls back to 0 if
                // the adapter is missing.
                maps["paly-date"] = selectedItems[dateAdapter?.selectedIndex ?: 0].formatDate()
                NeuronReportHelper.reportClick("ott-platform.broadcast.broadcast-list.screening-condition.click", maps)
            }
        }
    }

    /**
     * Index in the unfiltered date list of today's group when that group has no episodes, else -1.
     * If several such groups exist, the last one wins.
     */
    private var findEarliestDate = -1
    /**
     * Drops groups whose episode list is null or empty, keeping order. Only non-empty groups are
     * returned, which bindTimeTableData relies on when it reads episodes[0].
     */
    private fun getValidDateList(dateList: List<DateGroup>): ArrayList<DateGroup> {
        val resultList = arrayListOf<DateGroup>()
        findEarliestDate = -1
        dateList.forEachIndexed { index, dateGroup ->
            if (dateGroup.episodes?.size == 0 || dateGroup.episodes.isNullOrEmpty()) {
                if (dateGroup.isTodayDate()) {
                    findEarliestDate = index // 当天无数据时记录其index
                }
            } else {
                resultList.add(dateGroup)
            }
        }
        return resultList
    }

    private fun reloadOnRetry() {
        try {
            presenter.loadData(requireContext(), timeLineLabelType)
        } catch (e: Exception) {
            BLog.e("require context error in TimeTable Fragment reload e: ${e.message}")
        }
    }

    /**
     * Retries loading only while the loading view shows an error. A successful or in-progress load
     * is left alone.
     */
    override fun reload() {
        val loadError = loadingView?.isLoadError
        if (loadError == true) {
            HandlerThreads.post(0) {
                reloadOnRetry()
            }
        }
    }

    /**
     * Only acts on items whose parent is the date list tagged "right". It scrolls the neighbouring
     * date to the centre when one exists in the pressed direction. Every path returns false, so
     * the system still performs the focus move.
     */
    private fun moveDateSelection(direction: Int, view: View): Boolean {
        val parentView = view.parent as? View ?: return false
        if (TextUtils.equals("right", parentView.tag as? CharSequence)) {
            val currentSelectDate = dateAdapter?.selectedIndex ?: return false

            when (direction) {
                View.FOCUS_UP -> {
                    if (currentSelectDate <= 0) {
                        return false
                    }
                    dateRecyclerView?.scrollToPositionCenter2(currentSelectDate - 1)
                    return false
                }

                View.FOCUS_DOWN -> {
                    if (currentSelectDate >= (dateAdapter?.itemCount ?: 0) - 1) {
                        return false
                    }
                    dateRecyclerView?.scrollToPositionCenter2(currentSelectDate + 1)
                    return false
                }
            }
        }
        return false
    }

    private fun isFirstCardView(view: View?): Boolean {
        return view != null && view.id == IdRes.first_card_layout
    }

    private fun isSecondCardView(view: View?): Boolean {
        return view != null && view.id == IdRes.second_card_layout
    }

    /**
     * Searches one step at a time in the given direction for the same card slot (first or second)
     * that is laid out and focusable. It recurses past rows without one, such as date headers or
     * rows not yet laid out. Example: from 5 going up, if row 4 is a header, row 3's card is tried
     * next, giving (card, 3). The result is (null, null) past either end, and (null, position)
     * when there is no layout manager.
     */
    private fun findFocusTarget(
        manager: LinearLayoutManager?,
        currentPosition: Int?,
        direction: Int,
        view: View?,
    ): Pair<View?, Int?> {
        currentPosition ?: return Pair(null, null)
        manager ?: return Pair(null, currentPosition)
        if (currentPosition < 0) {
            return Pair(null, null)
        }
        // The upper bound is the adapter's data size. Together with the < 0 check, this ends the
        // recursion at both ends of the list.
        if (currentPosition >= (showAdapter?.getDataList()?.size ?: 0)) {
            return Pair(null, null)
        }

        val targetPosition: Int
        val focusableParent: ViewGroup? = when (direction) {
            View.FOCUS_DOWN -> {
                targetPosition = currentPosition + 1
                if (isFirstCardView(view)) {
                    manager.findViewByPosition(targetPosition)?.findViewById<ConstraintLayout>(IdRes.first_card_layout)
                } else if (isSecondCardView(view)) {
                    manager.findViewByPosition(targetPosition)?.findViewById<ConstraintLayout>(IdRes.second_card_layout)
                } else {
                    null
                }
            }

            View.FOCUS_UP -> {
                targetPosition = currentPosition - 1
                if (isFirstCardView(view)) {
                    manager.findViewByPosition(targetPosition)?.findViewById<ConstraintLayout>(IdRes.first_card_layout)
                } else if (isSecondCardView(view)) {
                    manager.findViewByPosition(targetPosition)?.findViewById<ConstraintLayout>(IdRes.second_card_layout)
                } else {
                    null
                }
            }

            else -> {
                return Pair(null, null)
            }
        }

        if (focusableParent?.isFocusable == true) {
            return Pair(focusableParent, targetPosition)
        } else {
            return findFocusTarget(manager, targetPosition, direction, view)
        }
    }

    private fun requestFocusAtPosition(manager: LinearLayoutManager?, position: Int) {
        val focusTarget = manager?.findViewByPosition(position)
        focusTarget?.requestFocus()
    }

    /**
     * Brings the card at position into focus and centres it. If it is laid out and takes focus, it
     * smooth-scrolls its centre to half the list height plus focus_offset. Example: top 600 and
     * height 200 give a centre of 700. With a 1000-pixel list and an offset of 40 the target is
     * 540, so it scrolls 160 down. Returns true when a scroll was started.
     */
    private fun scrollCardIntoView(position: Int, currentPosition: Int): Boolean {
        try {
            val manager = showRecyclerView?.layoutManager as? LinearLayoutManager
            // A detached fragment must not touch its views, so it leaves at once.
            if (isDetached) return false
            val focusTarget = manager?.findViewByPosition(position)
            if (focusTarget?.requestFocus() == true) {
                showRecyclerView?.stopScroll()
                var itemViewCenterPosition = focusTarget.top + focusTarget.getHeight() / 2
                var recyclerViewCenterPosition =
                    (showRecyclerView?.getHeight() ?: 0) / 2 + TvUtils.getDimensionPixelSize(DimenRes.focus_offset)
                showRecyclerView?.smoothScrollBy(0, itemViewCenterPosition - recyclerViewCenterPosition)
                return true
            }
            // The target row is not laid out. The code then only acts when the first visible row
            // is the current one and not row 0.
            if (focusTarget == null) {
                if (position < 0 || position >= (manager?.itemCount ?: 0)) {
                    return false
                }

                val targetPosition = manager?.findFirstVisibleItemPosition() ?: 0
                if (targetPosition > 0 && targetPosition == currentPosition && manager != null) {
                    val visibleFocusTarget = manager.findViewByPosition(targetPosition)
                    if (visibleFocusTarget != null) {
                        val itemViewCenterPosition = visibleFocusTarget.top + visibleFocusTarget.getHeight() / 2
                        val recyclerViewCenterPosition =
                            (showRecyclerView?.getHeight() ?: 0) / 2 + TvUtils.getDimensionPixelSize(DimenRes.focus_offset)
                        // Jumps at once so the current row ends one item height above the centre
                        // line, which brings the row before it into layout. Focus is requested on
                        // the next loop pass, once layout has run.
                        showRecyclerView?.scrollBy(0, itemViewCenterPosition - recyclerViewCenterPosition - visibleFocusTarget.getHeight())
                        HandlerThreads.post(0) {
                            requestFocusAtPosition(manager, position)
                        }
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            // Scroll or focus failures are logged and reported as false instead of crashing key
            // handling.
            BLog.e(
                /* tag = */ "TimeTableFragment",
                /* msg = */ "scrollFocusCard error, message: ${e.message}, stack: ${e.stackTraceToString()}"
            )
        }
        return false
    }

    companion object Factory {
        private const val TIME_LINE_LABEL_TYPE = "timeline_label_type"
        /**
         * Display modes written onto each Episode so the right-side adapter can tell date headers
         * from episode cards.
         */
        private const val DISPLAY_MODE_DATE = 0
        private const val DISPLAY_MODE_EPISODE = 1

        /**
         * The label type travels in the arguments bundle, so timeLineLabelType can read it back
         * later.
         */
        fun newInstance(timeLineLabelType: Int): TimeTableFragment {
            val fragment = TimeTableFragment()
            val bundle = Bundle()
            bundle.putInt(TIME_LINE_LABEL_TYPE, timeLineLabelType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
