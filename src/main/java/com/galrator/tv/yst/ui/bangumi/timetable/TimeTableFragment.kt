/*
 * Shows a schedule as two vertical lists: days on the left and episode rows on the right. It also
 * moves TV remote focus between and within those lists. onViewCreated sets up both adapters and
 * their focus listeners, then asks the presenter to load; the presenter answers through onComplete
 * or onError. onComplete flattens the loaded days into a date list and a content list that share
 * one header object per day, and preselects today. handleKeyNavigation, focusShowContent and
 * focusDateContent are called from outside to move focus, and they toggle
 * interceptItemViewSelected on the date adapter as focus changes sides.
 */
package com.galrator.tv.yst.ui.bangumi.timetable

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CodeMapper
import app.core.LoadCallback2
import app.core.TimetableCallback
import app.core.TimeTablePresenter
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.R
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.bangumi.timetable.api.bean.TimeTableBean
import com.galrator.tv.yst.ui.bangumi.timetable.layoutmanager.LinearTopSmoothLayoutManger
import com.galrator.tv.yst.ui.bangumi.timetable.rv.TimeTableDateLeftAdapter
import com.galrator.tv.yst.ui.bangumi.timetable.rv.TimeTableShowAdapter
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.widget.IndexLeftLinearLayoutManger
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.yst.widget.scrollToPositionCenter2
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Implements LoadCallback2 so the presenter, which only holds this fragment through a
 * WeakReference, can report results via onComplete and failures via onError.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class TimeTableFragment : BaseSideFragment(), LoadCallback2 {
    /**
     * Readable from outside but assigned only in onViewCreated, and only when an activity is
     * present; until then it is null.
     */
    var showAdapter: TimeTableShowAdapter? = null
        private set
    private var dateAdapter: TimeTableDateLeftAdapter? = null
    /**
     * The right-hand list of headers and episode rows; scrollFocusCard and the focus helpers read
     * its layout manager.
     */
    var rcvContent: TvRecyclerView? = null
        private set
    private var rcvDate: TvRecyclerView? = null
    private var loadingView: LoadingImageView? = null
    /**
     * Bundle.getInt returns 0 when the key is absent, so this is null only when the fragment has
     * no arguments at all; the same value goes to the presenter, the show adapter and every
     * report.
     */
    val paramTimeLine: Int? by lazy { arguments?.getInt("timeline_label_type") }
    /**
     * Created on first use, so the first load in onViewCreated constructs it.
     */
    val presenter: TimeTablePresenter by lazy { TimeTablePresenter(WeakReference(this)) }
    private var fromSpmid: String? = null

    companion object {
        /**
         * Stores the two arguments under the keys that paramTimeLine and onViewCreated read back.
         */
        fun newInstance(type: Int, spmid: String?): TimeTableFragment {
            val fragment = TimeTableFragment()
            val arguments = Bundle()
            arguments.putInt("timeline_label_type", type)
            arguments.putString("from_spmid", spmid)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        return true
    }

    /**
     * inflate with attachToRoot true returns the FrameLayout itself, so the returned root is the
     * frame. LoadingImageView is then attached to that frame over the inflated layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frameLayout = FrameLayout(inflater.context)
        frameLayout.id = R.id.frame
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val root = inflater.inflate(R.layout.fragment_time_table, frameLayout, true)
        loadingView = LoadingImageView.attachTo(frameLayout, true)
        (activity as? TimeTableActivity)?.setLoading(true)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the date adapter's listener, which captures this fragment, once the views are
        // gone.
        dateAdapter?.clearFocusChangedListener()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // Defaults to an empty string, so reports and the show adapter never receive null.
        fromSpmid = arguments?.getString("from_spmid") ?: ""
        rcvDate = root.findViewById(R.id.rcv_date)
        // scrollDateByKey checks this tag on a focused view's parent to know that focus is in the
        // date list.
        rcvDate?.tag = "right"
        rcvContent = root.findViewById(R.id.rcv_content)
        val context = activity
        // Adapters and listeners are only created when an activity exists; otherwise they stay
        // null and every later ?. call on them does nothing.
        if (context != null) {
            val dateSize = rcvDate
            if (dateSize != null) {
                dateSize.layoutManager = IndexLeftLinearLayoutManger(context, RecyclerView.VERTICAL, false)
                dateAdapter = TimeTableDateLeftAdapter(dateSize)
                dateSize.adapter = dateAdapter
                // The lists themselves are not focusable, so focus lands on their item views.
                dateSize.isFocusable = false
                dateSize.setHasFixedSize(true)
            }
            val contentSize = rcvContent
            if (contentSize != null) {
                contentSize.layoutManager = LinearTopSmoothLayoutManger(context, RecyclerView.VERTICAL, false)
                showAdapter = TimeTableShowAdapter(contentSize, paramTimeLine, fromSpmid?:"")
                contentSize.adapter = showAdapter
                contentSize.isFocusable = false
                contentSize.setHasFixedSize(true)
            }
            // Each newly selected date reports a screening-condition click with tab code, date and
            // source spmid, then moves the content list to that day's header episode.
            dateAdapter?.setFocusChangedListener(object : TimetableCallback {

                override fun onTimetableItemSelected(item: TimeTableBean.Episode) {
                    val params = HashMap<String, String>()
                    params.put("first_tab", CodeMapper.toCodeString(paramTimeLine))
                    params.put("paly-date", item.formatDate())
                    params.put("from_spmid", fromSpmid ?: "")
                    NeuronReportHelper.reportClick("ott-platform.broadcast.broadcast-list.screening-condition.click", params)
                    showAdapter?.focusEpisode(item)
                }
            })
            // When content focus is first placed, the activity's loading state is cleared after a
            // 100 ms delay posted on rcvContent.
            showAdapter?.setFocusChangedListener(object : TimetableCallback {
                override fun onTimetableItemSelected(item: TimeTableBean.Episode) {
                    rcvContent?.postDelayed({
                        (activity as? TimeTableActivity)?.setLoading(false)
                    }, 100)
                }
            })
        }
        // The spinner starts before the request. If the fragment is not attached, requireContext
        // throws, and that is only logged, leaving the spinner running.
        loadingView?.setRefreshing()
        try {
            presenter.loadTimeTable(requireContext(), paramTimeLine)
        } catch (e: Exception) {
            BLog.e("require context error in TimeTable Fragment onViewCreated e: " + e.message)
        }
        (activity as? TimeTableActivity)?.setLoading(true)
    }

    /**
     * Re-requests only when the loading view is in its error state, which onError sets; the call
     * is posted through HandlerThreads rather than run inline.
     */
    override fun reload() {
        if (loadingView?.isLoadError() == true) {
            HandlerThreads.post(0) {
                try {
                    presenter.loadTimeTable(requireContext(), paramTimeLine)
                } catch (e: Exception) {
                    BLog.e("require context error in TimeTable Fragment reload e: " + e.message)
                }
            }
        }
    }

    /**
     * Returns true when it moved toward position. If that row is laid out, it focuses the row and
     * smooth-scrolls it to just above the list centre: for example, top 600, height 200 and list
     * height 1000 give 600+100-500 = 200 minus the px_11 offset. If the row is not laid out, it
     * jumps from the first visible row instead.
     */
    private fun scrollFocusCard(position: Int, focusBeforeMove: Int): Boolean {
        try {
            // Never changes, so every return of scrollComplete reports that nothing was scrolled.
            val scrollComplete = false
            val layoutManager = (rcvContent?.layoutManager as? LinearLayoutManager) ?: return false

            if (this.isDetached) {
                return scrollComplete
            }

            val focusView = layoutManager.findViewByPosition(position)
            if (focusView != null) {
                val complete = focusView.requestFocus()
                if (complete) {
                    rcvContent?.stopScroll()
                    val scrollY =
                        focusView.top + focusView.height / 2 - (rcvContent?.height ?: 0) / 2 - TvUtils.getDimensionPixelSize(R.dimen.px_11)
                    rcvContent?.smoothScrollBy(0, scrollY)
                    return true
                }
                return scrollComplete
            }

            // The jump is only attempted when the first visible row is past 0 and is the row focus
            // was on before the move; otherwise it returns false.
            if (position >= 0 && (position < layoutManager.itemCount)) {
                val firstVisPosi = layoutManager.findFirstVisibleItemPosition()
                if (firstVisPosi <= 0 || firstVisPosi != focusBeforeMove) {
                    return scrollComplete
                }
                val itemView: View? = layoutManager.findViewByPosition(firstVisPosi)
                return (itemView != null).also {
                    if (it) {
                        // Same centring formula as above, minus one extra item height, applied
                        // instantly with scrollBy. Focus on position is then requested in a posted
                        // task, after the list has laid out the new rows.
                        val scrollY: Int = (itemView?.top ?: 0) + (itemView?.height ?: 0) / 2 - (rcvContent?.height ?: 0) / 2 - TvUtils.getDimensionPixelSize(R.dimen.px_11) - (itemView?.height
                            ?: 0)
                        rcvContent?.scrollBy(0, scrollY)
                        HandlerThreads.post(0) {
                            layoutManager.findViewByPosition(position)?.requestFocus()
                        }
                        return@also
                    }
                }
            }

            return scrollComplete
        } catch (e: Exception) {
            val stack = e.stackTraceToString()
            BLog.e("TimeTableFragment", "scrollFocusCard error, message: ${e.message}, stack: $stack")
        }
        return false
    }

    /**
     * Sets interceptItemViewSelected without moving focus; focusDateContent is what sets it back
     * to false.
     */
    fun suspendDateSelection() {
        dateAdapter?.interceptItemViewSelected = true
    }

    /**
     * Unlike reload, this always re-requests the data, whatever state the loading view is in.
     */
    fun refreshData() {
        HandlerThreads.post(0) {
            try {
                presenter.loadTimeTable(requireContext(), paramTimeLine)
            } catch (e: Exception) {
                BLog.e("require context error in TimeTable Fragment reload e: " + e.message)
            }
        }
    }

    override fun onComplete() {
        loadingView?.setRefreshComplete()
        // Cleared so the base class does not ask for another load; onError sets it back to true.
        isNeedReload = false
        val activity = this.activity

        // Continues only while the activity is not finishing and TvUtils does not report it
        // destroyed.
        if (!(!(activity?.isFinishing == true) && !TvUtils.isActivityDestroy(
                activity
            ))
        ) {
            return
        }

        // A null or empty day list only clears the activity loading state; the empty tips below
        // are not shown in this case.
        if (presenter.timeTable?.mDataList == null || (presenter.timeTable?.mDataList != null && presenter.timeTable?.mDataList?.size == 0)) {
            (activity as? TimeTableActivity)?.setLoading(false)

            return
        }

        //标志位，无节目的今天所在索引
        var firstNotNull = -1
        //结果
        var retDateList: MutableList<TimeTableBean.Episode> = arrayListOf()
        var retAllShowList: MutableList<TimeTableBean.Episode> = arrayListOf()

        val dayIterator = presenter.timeTable?.mDataList?.withIndex()
        if (dayIterator == null) {
            return
        }

        // Only days with at least one episode are kept. When today has no episodes, firstNotNull
        // records today's index in mDataList, and that index is later compared with positions in
        // validDay.
        val validDay = mutableListOf<TimeTableBean.ScheduleDay>()
        dayIterator.forEach {
            val day = it.value
            if (day.episodes != null && day.episodes.isNotEmpty()) {
                validDay.add(day)
            } else if (day.isToday()) {
                firstNotNull = it.index
            }
        }

        var firstSelectShow: TimeTableBean.Episode? = null

        // Each kept day gives a clone of its first episode with displayMode 0, used as the day
        // header in both lists, followed by all its episodes with displayMode 1 and a 1-based
        // badgeType. For example, day A with two episodes and day B with one give dates [A', B']
        // and content [A', A0, A1, B', B0], with badges 1, 2, 1.
        validDay.withIndex().forEach { iterator ->
            val day = iterator.value
            // Setting displayMode 0 on the clone keeps the header mode off the first episode,
            // which the loop below also adds with displayMode 1.
            val firstEpisode = day.episodes[0].clone()
            firstEpisode.displayMode = 0
            // Today's header wins. The firstNotNull fallback applies only when no header has been
            // chosen yet, which happens when today had no episodes.
            if (day.isToday()) {
                firstSelectShow = firstEpisode
            }
            if (firstNotNull > -1 && iterator.index == firstNotNull && firstSelectShow == null) {
                firstSelectShow = firstEpisode
            }
            retAllShowList.add(firstEpisode) //日期做为第一个元素加在最前面
            retDateList.add(firstEpisode)

            day.episodes.forEachIndexed { episodeIndex, episode ->
                episode.displayMode = 1
                episode.badgeType = episodeIndex + 1
                retAllShowList.add(episode)
            }
        }
        // Every day was empty, so the empty-state message is shown instead of the lists.
        if (retDateList.isEmpty()) {
            (activity as? TimeTableActivity)?.setLoading(false)

            loadingView?.setRefreshNothing()
            loadingView?.showEmptyTips(R.string.nothing_show)
            return
        }

        // indexOf finds the same header object in both lists. Without a chosen day, both lists
        // select the last date's header.
        dateAdapter?.updateData(retDateList, retDateList.indexOf(firstSelectShow ?: retDateList[retDateList.size - 1]))
        showAdapter?.setData(retAllShowList, retAllShowList.indexOf(firstSelectShow ?: retDateList[retDateList.size - 1]))

        val params = HashMap<String, String>()
        params.put("first_tab", CodeMapper.toCodeString(paramTimeLine))
        // Reads focusPosition after updateData, so the initial report carries the preselected
        // date; it falls back to index 0 when the date adapter is null.
        params.put("paly-date", retDateList[dateAdapter?.focusPosition ?: 0]?.formatDate()?:"")
        params.put("from_spmid", fromSpmid ?: "")
        NeuronReportHelper.reportClick("ott-platform.broadcast.broadcast-list.screening-condition.click", params)


    }

    /**
     * Uses the same activity guard as onComplete. The error state set here is what lets reload
     * retry.
     */
    override fun onError(error: Throwable?) {
        val activity = this.activity
        if (!(!(activity?.isFinishing == true) && !TvUtils.isActivityDestroy(
                activity
            ))
        ) {
            return
        }
        loadingView?.setRefreshError()
        isNeedReload = true
        (activity as? TimeTableActivity)?.setLoading(false)
    }

    /**
     * Left empty on purpose, so notifying data changes does not shift focus.
     */
    override fun offsetFocusByNotifyDataChange() {
        // default do nothing
    }

    /**
     *   1. 前进一号
     *   2. 寻找是选集还是卡片
     */
    private fun findNextFocusable(
        layoutManager: LinearLayoutManager?,
        startPosition: Int?,
        direction: Int,
        currentFocusView: View?
    ): Pair<View?, Int?> {

        // Recursive walk: steps one row in the given direction and returns the first row whose
        // child of the same kind as the current focus (button or card) is laid out and focusable,
        // together with its position. Rows that are not laid out are skipped, so walking from 5
        // upward past an unbound row 4 tries 3, and reaching -1 or the list size ends with (null,
        // null).
        if (startPosition == null) {
            return Pair(null, null)
        }
        if (layoutManager == null) {
            // With no layout manager, the start position comes back unchanged and no view is
            // returned.
            return Pair(null, startPosition)
        }

        if (startPosition < 0) {
            return Pair(null, null)
        }
        // When showAdapter is null the bound is 0, so every start position ends the search.
        if (startPosition >= (showAdapter?.getEpisodes()?.size ?: 0)) {
            return Pair(null, null)
        }

        return when (direction) {
            View.FOCUS_UP -> {
                val nextPosition = startPosition.minus(1)
                val nextFocusView = when {
                    // Matching the current view's kind keeps focus moving among buttons or among
                    // cards, never across kinds.
                    isTimeTableButton(currentFocusView) -> {
                        layoutManager.findViewByPosition(nextPosition)
                            ?.findViewById<ConstraintLayout>(R.id.btn_item_time_table)
                    }

                    isCardView(currentFocusView) -> {
                        layoutManager.findViewByPosition(nextPosition)
                            ?.findViewById<ConstraintLayout>(R.id.cl_card)
                    }

                    else -> {
                        null
                    }
                }

                return if (nextFocusView != null && nextFocusView.isFocusable()) {
                    Pair(nextFocusView, nextPosition)
                } else {
                    findNextFocusable(layoutManager, nextPosition, direction, currentFocusView)
                }
            }

            View.FOCUS_DOWN -> {
                val nextPosition = startPosition.plus(1)
                val nextFocusView = when {
                    isTimeTableButton(currentFocusView) -> {
                        layoutManager.findViewByPosition(nextPosition)
                            ?.findViewById<ConstraintLayout>(R.id.btn_item_time_table)
                    }

                    isCardView(currentFocusView) -> {
                        layoutManager.findViewByPosition(nextPosition)
                            ?.findViewById<ConstraintLayout>(R.id.cl_card)
                    }

                    else -> {
                        null
                    }
                }
                return if (nextFocusView != null && nextFocusView.isFocusable()) {
                    Pair(nextFocusView, nextPosition)
                } else {
                    findNextFocusable(layoutManager, nextPosition, direction, currentFocusView)
                }
            }

            else -> {
                // Directions other than up and down never find a target.
                Pair(null, null)
            }
        }
    }

    /**
     *  进入时间表内容页面，如果有焦点保存，则获得焦点，否则获得 focus
     */
    fun focusShowContent() {
        // Focuses the content row at the adapter's saved focusPosition if it is laid out;
        // otherwise it asks the adapter to bring the selected date's episode into focus with the
        // true flag.
        dateAdapter?.interceptItemViewSelected = true
        val layoutManager = rcvContent?.layoutManager
        val content = if (rcvContent != null && layoutManager != null) {
            layoutManager.findViewByPosition(showAdapter?.focusPosition ?: 0)
        } else {
            null
        }
        if (content == null) {
            dateAdapter?.getSelectedItem()?.also {
                showAdapter?.focusEpisode(it, true)
            }
        } else {
            content.requestFocus()
        }
    }

    /**
     *  焦点进入日期选择部分
     *  根据 date focus 定位焦点
     */
    fun focusDateContent() {
        // Does nothing without a selected date. Otherwise it reopens date selection, focuses the
        // date row or scrolls it into view, and moves the content list to the selected date when
        // its focused row is not laid out.
        if (dateAdapter?.getSelectedItem() != null) {
            dateAdapter?.interceptItemViewSelected = false
            //date focus
            val layoutManager = rcvDate?.layoutManager
            val dateFoucsView = if (rcvDate != null && layoutManager != null) {
                layoutManager.findViewByPosition(dateAdapter?.focusPosition ?: 0)
            } else {
                null
            }
            if (dateFoucsView == null) {
                ViewUtils.scrollToPosition(rcvDate, dateAdapter?.focusPosition ?: 0)
            } else {
                dateFoucsView.requestFocus()
            }

            //content focus
            val contentLayoutMgr = rcvContent?.layoutManager
            val contentFocus = if (rcvContent != null && contentLayoutMgr != null) {
                contentLayoutMgr.findViewByPosition(showAdapter?.focusPosition ?: 0)
            } else {
                null
            }
            if (contentFocus == null) {
                dateAdapter?.getSelectedItem()?.also { showAdapter?.focusEpisode(it) }

            }
        }
    }

    /**
     * Runs 100 ms after an upward scroll: it repeats the upward search from the current
     * focusPosition and focuses the result, if any. The fragment is passed in explicitly from the
     * posted lambda.
     */
    private fun requestFocusAfterMove(self: TimeTableFragment, currentFocusView: View) {
        val foucsview = self.findNextFocusable(
            self.rcvContent?.layoutManager as? LinearLayoutManager,
            self.showAdapter?.focusPosition,
            View.FOCUS_UP,
            currentFocusView
        ).first
        foucsview?.requestFocus()
    }

    /**
     * Acts only when the focused view sits directly in the date list (tag "right"). It centres the
     * neighbouring date, but returns false on every path, so the key still reaches normal focus
     * handling. Position 0 going up, or the last position going down, scrolls nothing.
     */
    private fun scrollDateByKey(direction: Int, currentFocusView: View): Boolean {

        var parent = currentFocusView.parent as? View ?: return false
        if (TextUtils.equals(parent.tag as? CharSequence, "right")) {
            val focusPosition = dateAdapter?.focusPosition ?: return false
            when (direction) {
                View.FOCUS_UP -> {
                    if (focusPosition <= 0) {
                        return false
                    }
                    rcvDate?.scrollToPositionCenter2(focusPosition - 1)
                }
                View.FOCUS_DOWN -> {
                    if (focusPosition >= (dateAdapter?.itemCount ?: 0) - 1) {
                        return false
                    }
                    rcvDate?.scrollToPositionCenter2(focusPosition + 1)
                }
            }
        }
        return false

    }


    /**
     * Returns true when the key is consumed here. Up and down on content rows are handled in this
     * method; anything else goes to the date-list scroll.
     */
    fun handleKeyNavigation(direction: Int, currentFocusView: View): Boolean {
        //这里处理焦点在显示内容changeview上
        if (isTimeTableButton(currentFocusView) || isCardView(currentFocusView)) {
            when (direction) {
                View.FOCUS_UP -> {
                    // When reduceSpeed(210) returns true, the up key is consumed without moving.
                    if (KeyReduceHelper.reduceSpeed(210)) {
                        return true
                    }
                    val layoutManager =
                        rcvContent?.layoutManager as? LinearLayoutManager
                    val ret = findNextFocusable(
                        layoutManager,
                        showAdapter?.focusPosition,
                        View.FOCUS_UP,
                        currentFocusView
                    )

                    val nextCard = ret.first
                    val position = ret.second

                    if (showAdapter == null) {
                        return false
                    }

                    // A null position means no focusable row of this kind above. Unless focus is
                    // already on row 0 or 1, the list is scrolled and the search retried after 100
                    // ms. The key is consumed either way.
                    if (position == null) {
                        if (showAdapter?.focusPosition != 0 && showAdapter?.focusPosition != 1) {
                            val oldPosition = showAdapter?.focusPosition ?: 0
                            // Passing the same value for both arguments means the jump branch of
                            // scrollFocusCard runs only if the first visible row is the focused
                            // one.
                            scrollFocusCard(oldPosition, showAdapter?.focusPosition ?: 0)
                            HandlerThreads.postDelayed(
                                0,
                                { requestFocusAfterMove(this@TimeTableFragment, currentFocusView) },
                                100
                            )
                        }
                        return true
                    }
                    // The list scrolls toward the found row before that row's view takes focus;
                    // the result reports whether the focus request succeeded.
                    scrollFocusCard(position, showAdapter?.focusPosition ?: 0)
                    return nextCard?.requestFocus() == true
                }

                View.FOCUS_DOWN -> {
                    val layoutManager =
                        rcvContent?.layoutManager as? LinearLayoutManager
                    val ret = findNextFocusable(
                        layoutManager,
                        showAdapter?.focusPosition,
                        View.FOCUS_DOWN,
                        currentFocusView
                    )

                    val nextCard = ret.first
                    val position = ret.second

                    // Nothing focusable below, so the key is consumed and focus cannot fall out of
                    // the content list.
                    if (position == null && nextCard == null) {
                        return true
                    }

                    if (showAdapter == null) {
                        return false
                    }

                    position?.also { scrollFocusCard(it, showAdapter?.focusPosition ?: 0) }
                    return (nextCard?.requestFocus() == true)
                }
                else -> {


                }
            }
        } else {
            // Focus is not on a content row, so only the date list may scroll, and the key is
            // never consumed.
            return scrollDateByKey(direction, currentFocusView)
        }
        return false
    }

    /**
     * Focused views are told apart only by id: the row button or the card container.
     */
    private fun isTimeTableButton(focusView: View?) =
        focusView != null && focusView.id == R.id.btn_item_time_table

    private fun isCardView(focusView: View?) = focusView != null && focusView.id == R.id.cl_card

}
