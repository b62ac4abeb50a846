/*
 * Shows a paged, vertically scrolling list of esports contests for one game id, loaded 50 at a
 * time from EsportsApi, and handles remote-control focus and clicks on a TV. onViewCreated sets up
 * the adapter, key interception and an infinite-scroll listener, then requests page 1.
 * ListCallback hands results to handleResponse, which replaces the list on page 1 and appends on
 * later pages; on failure it calls finishLoading instead. The fields page, loading and hasMore are
 * shared paging state: page is raised before each next-page request and stepped back on error,
 * loading blocks overlapping requests, and hasMore stops paging after the server's last page.
 * Clicking an item either books the contest through BookingCallback or opens it, and in both cases
 * reports the click.
 */
package com.galrator.tv.yst.ui.main.live

import android.graphics.Color
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.EsportsApi
import app.core.IdRes6
import app.core.StringResources3
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.eg.Booking
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.api.eg.EgList
import com.galrator.tv.yst.ui.main.content.esport.EgUtils
import com.galrator.tv.yst.ui.main.content.esport.jump
import com.galrator.tv.yst.ui.widget.SideRightLinearLayoutManger
import com.galrator.tv.yst.widget.BaseSideRecyclerViewFragment
import com.galrator.tv.yst.widget.NormalEgItemBinder
import com.galrator.tv.yst.widget.SpecialEgItemBinder
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.set
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class EgListFragment : BaseSideRecyclerViewFragment() {
    /**
     * Set to null in onDestroyView, so every late network callback can test this field to learn
     * that the view is gone.
     */
    private var adapter: EgAdapter? = null
    /**
     * Read from the "key_gid" argument that newInstance writes; it stays null when the fragment
     * has no arguments.
     */
    private var gid: Int? = null
    /**
     * True from requestList until handleResponse or finishLoading runs, so the scroll listener
     * cannot start a second page request meanwhile.
     */
    private var loading: Boolean = false
    /**
     * One-based index of the page most recently requested, not of the page last received.
     */
    private var page = 1
    private var hasMore = true
    private var todayIndex = 0
    private var listCallback: ListCallback? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Ignores responses that arrive after the view is destroyed. It always ends the refresh
     * indicator and the loading flag before it looks at the data.
     */
    private fun handleResponse(response: GeneralResponse<EgList>?) {
        if (adapter == null) {
            return
        }
        setRefreshComplete()
        clearLoading()
        if (response?.data == null) {
            TvToastHelper.showToastShort(context, StringResources3.loading_error)
            return
        }

        // An empty or null first page still clears the list, so a reload that now finds nothing
        // doesn't leave the old contests on screen.
        if ((response.data.contests == null || response.data.contests?.isEmpty() == true) && page == 1) {
            adapter?.setData(response.data.contests ?: ArrayList())
            TvToastHelper.showToastShort(context, StringResources3.index_nothing)
            return
        }

        // On later pages this branch runs even for an empty result, so hasMore can still switch
        // off.
        if ((response.data.contests != null && response.data.contests?.isEmpty() == false) || page != 1) {
            // For example, with totalPage 3, receiving page 3 sets hasMore to false and the scroll
            // listener stops asking for more.
            if (page >= response.data.totalPage) {
                hasMore = false
            }

            if (response.data.contests?.isEmpty() == false) {
                if (page == 1) {
                    response.data.handleDate(true)
                    adapter?.setData(response.data.contests)
                    // A negative todayIndex leaves both the stored index and the scroll position
                    // unchanged.
                    if (response.data.todayIndex >= 0) {
                        todayIndex = response.data.todayIndex
                        scrollToTodayIndex()
                    }
                } else {
                    response.data.handleDate(false)
                    adapter?.addData(response.data.contests)
                }
            }
        }
    }

    /**
     * The caller sets page beforehand. The result goes through listCallback, which holds the
     * fragment only weakly.
     */
    private fun requestList() {
        loading = true
        ServiceGenerator.createService(EsportsApi::class.java)
            .fetchEsports(BiliAccount.get(FoundationAlias.getFapp()).accessKey, gid.toString(), page, 50)
            .enqueue(listCallback)
    }

    /**
     * Nulling adapter and listCallback before the base teardown makes handleResponse and
     * finishLoading skip their UI work for requests still in flight.
     */
    override fun onDestroyView() {
        adapter = null
        listCallback = null
        recyclerView?.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(recyclerView: RecyclerView, bundle: Bundle?) {
        super.onViewCreated(recyclerView, bundle)

        arguments?.let {
            gid = it.getInt("key_gid")
        }

        // The callback is created anew for each view, so it always points at this fragment
        // instance.
        listCallback = ListCallback(WeakReference(this))
        val layoutManager = SideRightLinearLayoutManger(context, OrientationHelper.VERTICAL, false)
        this.layoutManager = layoutManager

        val adapter = EgAdapter()
        val pool = adapter.register(EgDetail::class)
        // Both binders get the adapter as their AdapterListener, so item clicks come back to
        // EgAdapter.onItemClick.
        pool.to(
            NormalEgItemBinder(WeakReference<AdapterListener>(adapter)),
            SpecialEgItemBinder(WeakReference<AdapterListener>(adapter))
        )
            .withKotlinClassLinker{position, egItem->
            if (egItem.gameType == 1) {
                // Contests with gameType 1 use the special layout; every other gameType falls
                // through to the normal binder.
                SpecialEgItemBinder::class
            } else {
                NormalEgItemBinder::class
            }
        }
        this.adapter = adapter
        adapter.items = ArrayList<Any>()
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        // The cast assumes the base fragment always provides a TvRecyclerView.
        val tvRecyclerView = recyclerView as TvRecyclerView
        tvRecyclerView.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(keyEvent: KeyEvent, parent: TvRecyclerView, focused: View): Int {
                when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Moves focus to the item above and scrolls so that its vertical center
                        // lands at the middle of the list. For example, with a list 1000 px high
                        // and the new item centered at 300 px, the list scrolls by -200. The
                        // handler returns 2 when no item is found above.
                        FocusFinder.getInstance()
                            .findNextFocus(parent, focused, View.FOCUS_UP)
                            ?.run {
                                requestFocus()
                                val location = IntArray(2)
                                getLocationOnScreen(location)
                                // height - height / 2 rounds the half-height up for odd heights,
                                // for example 51 for a 101 px item, while the down branch rounds
                                // down to 50.
                                val top = location[1] + height - height / 2
                                val parentCenterY = parent.height / 2
                                parent.smoothScrollBy(0, -(parentCenterY - top))
                            } ?: return 2
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Scrolling only happens when the new item's center is below the list's
                        // middle, so moving down never scrolls the list backwards. The handler
                        // returns 1 whether or not an item is found below.
                        FocusFinder.getInstance()
                            .findNextFocus(parent, focused, View.FOCUS_DOWN)
                            ?.run {
                                requestFocus()
                                val location = IntArray(2)
                                getLocationOnScreen(location)
                                val top = location[1] + height / 2
                                val parentCenterY = parent.height / 2
                                val scrollOffset = top - parentCenterY
                                if (scrollOffset > 0) {
                                    parent.smoothScrollBy(0, scrollOffset)
                                }
                            }
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        // Inside EgLiveListActivity, Back returns focus to the left list and hides
                        // the index layer. In any other host it returns 3, as unhandled keys do.
                        if (context is EgLiveListActivity) {
                            (context as EgLiveListActivity).run {
                                requestFocusInLeftRecyclerViewSelectedItem()
                                showIndexLayer(false)
                            }
                        } else {
                            return 3
                        }
                    }
                    else -> {
                        return 3
                    }
                }
                return 1
            }
        })
        tvRecyclerView.disableHorizontalTouch = true


        // Padding comes from dimension resources: equal start and bottom values are not used;
        // start and end come from different resources, with a wider right inset and no top inset.
        val startAndEndPadding = TvUtils.getDimensionPixelSize(DimenRes5.px_36)
        val bottomPadding = TvUtils.getDimensionPixelSize(DimenRes5.px_50)
        recyclerView.setPadding(startAndEndPadding, 0, TvUtils.getDimensionPixelSize(DimenRes5.px_350), bottomPadding)

        tvRecyclerView.adapter = this.adapter
        // Paging is checked only when the scroll state changes, not on every scrolled pixel.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (!loading && hasMore && this@EgListFragment.adapter != null) {
                    val lastPosition = layoutManager.findLastVisibleItemPosition() //找到最后一个可见Item的位置
                    if (layoutManager.childCount > 0) {
                        // For example, with 50 items loaded and item 39 the last one visible, 39 +
                        // 10 >= 49 triggers the next page. The childCount check keeps a list that
                        // fits on screen from paging.
                        if (lastPosition + 10 >= layoutManager.itemCount - 1 && layoutManager.itemCount > layoutManager.childCount) { //倒数第10个Item
                            // The page number goes up before the request; finishLoading undoes
                            // this if the request fails.
                            page++
                            requestList()
                        }
                    }
                }
            }
        })
        setRefreshing()
        resetPage()
        requestList()
    }

    /**
     * Restarts from page 1 and lets paging resume. The old items stay until the page-1 response
     * replaces them through setData.
     */
    override fun reload() {
        super.reload()

        resetPage()
        hasMore = true
        requestList()
    }

    /**
     * 聚焦页面第一个完全可见的item
     */
    fun focusFirstVisibleItem() {
        val target = ViewUtils.findFirstCompletelyVisible(recyclerView)
        target?.run {
            requestFocus()
        }
    }

    /**
     * Only rewinds the page counter; callers reset hasMore themselves where needed.
     */
    private fun resetPage() {
        page = 1
    }

    private fun clearLoading() {
        loading = false
    }

    /**
     * Runs on request failure. Stepping page back keeps page 1 as the floor, so a failed first
     * load is not decremented to 0.
     */
    private fun finishLoading() {
        clearLoading()
        if (page > 1) page -= 1
        if (adapter == null) return
        setRefreshComplete()
        TvToastHelper.showToastShort(context, StringResources3.loading_error)
    }

    /**
     * Focus may enter this fragment only while it is visible and holds at least one contest.
     */
    override fun isAllowFragmentRequestFocus(): Boolean {
        return isVisible && adapter != null && (adapter as MultiTypeAdapter).itemCount > 0
    }

    /**
     * The adapter is its own AdapterListener, so item binders forward clicks here and booking,
     * navigation and reporting all start from onItemClick.
     */
    private class EgAdapter : MultiTypeAdapter(), AdapterListener {
        fun addData(data: List<EgDetail>) {
            add(data)
        }

        fun setData(data: List<EgDetail>) {
            set(data)
        }

        @Suppress("NAME_SHADOWING")
        override fun onItemClick(position: Int, view: View?) {
            // Without a wrapping activity, the click is dropped and nothing is reported.
            val activity = TvUtils.getWrapperActivity(view?.context) ?: return
            // The binders are expected to store the bound EgDetail in the view's tag. A tag of any
            // other type is ignored.
            view?.tag?.let { item ->
                (item as? EgDetail)?.let { item ->
                    if (item.bookingExt?.booked!=null&&item.bookingExt?.booked == false) {
                        // Booking is offered only when a booking record exists and its booked flag
                        // is explicitly false. A null flag, a missing record or an already booked
                        // contest opens the contest instead.
                        bookCompetition(item, view)
                    } else {
                        item.jump(activity, generateLiveFrom(item.cid.toString()), "in", "indexl", "", "")
                    }

                    reportCompetitionClick(item.cid.toString())

                    val statusCode: Int = when {
                        // A booking record decides the reported status on its own, giving 5 when
                        // booked and 4 otherwise; the jumpTo check and the game state only apply
                        // without one.
                        item.bookingExt != null -> if (item.bookingExt!!.booked == true) 5 else 4
                        item.modConStat.jumpTo == 3 -> 8
                        else -> EgUtils.getGameStateStr(item.stime, item.etime, item.liveRoom, item.collection, item.replay).run { getStatusCode(this) }
                    }
                    reportListClick(item.gid, item.gameTitle, item.cid, item.seasonTitle, statusCode, getStatusText(statusCode), item.bookingExt?.bookingId)
                }
            }
        }

        /**
         * Builds the live-source marker for the jump, tagged with the competition index page and
         * the contest id.
         */
        private fun generateLiveFrom(reportId: String): String {
            return InfoEyesReportHelper.generateLiveFrom(
                "tv_competition_index",
                null,
                reportId,
                null
            )
        }

        /**
         * Turns the state text from EgUtils.getGameStateStr into a report code. Any unknown text
         * also gives 0.
         */
        private fun getStatusCode(status: String): Int {
            return when (status) {
                "未开始" -> 1
                "直播中" -> 2
                "回放" -> 3
                "集锦" -> 6
                "已结束" -> 7
                "敬请期待" -> 0
                else -> 0
            }
        }

        /**
         * Reverse of getStatusCode for codes 1, 2, 3, 6 and 7. Codes 4, 5 and 8 come only from the
         * booking and jumpTo branches of onItemClick, and every other code gives the same text as
         * 0.
         */
        private fun getStatusText(status: Int): String {
            return when (status) {
                1 -> "未开始"
                2 -> "直播中"
                3 -> "回放"
                4 -> "预约"
                5 -> "已预约"
                6 -> "集锦"
                7 -> "已结束"
                8 -> "竞猜"
                else -> "敬请期待"
            }
        }

        /**
         * subscribe_id is always present in the map and is blank when there is no booking id.
         */
        private fun buildParams(competitionTypeId: Int, competitionTypeName: String, competitionId: Long, competitionName: String, buttonTypeId: Int, buttonTypeName: String, subscribeId: Int?): Map<String, String> {
            return mapOf(
                "competition_type_id" to competitionTypeId.toString(),
                "competition_type_name" to competitionTypeName,
                "competition_id" to competitionId.toString(),
                "competition_name" to competitionName,
                "button_type_id" to buttonTypeId.toString(),
                "button_type_name" to buttonTypeName,
                //可选项
                "subscribe_id" to (subscribeId?.toString() ?: "")
            )
        }

        /**
         * Sends the same click to two reporting channels: a general event that carries the contest
         * id, and a click event with a fixed option value.
         */
        private fun reportCompetitionClick(eventId: String) {
            val arg = HashMap<String, String>()
            arg["competition"] = eventId
            InfoEyesReportHelper.reportGeneral(
                "tv_competition_index_click",
                "1",
                InfoEyesReportHelper.handleArgs3(arg)
            )
            val map = mapOf(
                "option" to "1"
            )
            NeuronReportHelper.reportClick("ott-platform.index-competition.index-competition-list.all.click", map)
        }

        private fun reportListClick(competitionTypeId: Int, competitionTypeName: String, competitionId: Long, competitionName: String, buttonTypeId: Int, buttonTypeName: String, subscribeId: Int?) {
            val params = buildParams(competitionTypeId, competitionTypeName, competitionId, competitionName, buttonTypeId, buttonTypeName, subscribeId)
            NeuronReportHelper.reportClick("ott-platform.index-competition.list.all.click", params)
        }

        /**
         * onItemClick方法含有预约
         */
        fun bookCompetition(item: EgDetail, view: View?) {
            val cb = BookingCallback(view, item)
            ServiceGenerator.createService(BiliApiApiService::class.java).booking(BiliAccount.get(FoundationAlias.getFapp()).accessKey, BiliConfig.touristAccessKey, item.bookingExt!!.bookingId, item.bookingExt!!.bookingTp).enqueue(cb)
        }
    }

    /**
     * Holds the clicked view and its contest so that it can update that row once booking succeeds.
     */
    class BookingCallback(private val view: View?, private val detail: EgDetail) : BiliApiCallback<GeneralResponse<Booking>>() {
        /**
         * Both branches mark the contest as booked and refresh the row; they differ only in
         * whether the server's toast text or a fixed message is shown.
         */
        override fun onSuccess(response: GeneralResponse<Booking>?) {
            val tvSate = (view as View).findViewById<TextView>(IdRes6.tv_state_text)
            val tvTime = view.findViewById<TextView>(IdRes6.tv_time)
            if (response?.data?.toast != null) {
                TvToastHelper.showToastLong(FoundationAlias.getFapp(), response.data!!.toast)
                detail.bookingExt?.booked = true
                setBookedState(tvSate, tvTime)
            } else {
                TvToastHelper.showToastLong(FoundationAlias.getFapp(), "预约成功，比赛开始会提醒你")
                detail.bookingExt?.booked = true
                setBookedState(tvSate, tvTime)
            }
        }

        /**
         * Failure is only logged, so booked stays false and the next click on the item tries
         * booking again.
         */
        override fun onError(e: Throwable?) {
            BLog.i("EgUtils", "request /x/tv/dm/booking error：$e")
        }

        private fun setBookedState(stateText: TextView?, tvTime: TextView?) {
            // A recycled view now bound to another contest is left as it is.
            if (view?.tag !== detail) return
            // Recolors the state and time texts to the same fixed color after setting the booked
            // label.
            stateText?.text = "已预约"
            stateText?.setTextColor(Color.parseColor("#66eeeeee"))
            tvTime?.setTextColor(Color.parseColor("#66eeeeee"))
        }
    }

    /**
     * Keeps the fragment weakly, so a pending list request does not keep a closed fragment alive.
     */
    class ListCallback(private val fragment: WeakReference<EgListFragment>) : BiliApiCallback<GeneralResponse<EgList>>() {
        /**
         * Reports the request as canceled once the fragment or its activity is gone, finishing or
         * destroyed.
         */
        override fun isCancel(): Boolean {
            val innerFragment = fragment.get()
            val activity = innerFragment?.activity
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onSuccess(response: GeneralResponse<EgList>?) {
            val innerFragment = fragment.get()
            val activity = innerFragment?.activity
            // Repeats the liveness check, since the activity can finish between the cancel check
            // and delivery.
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity) && innerFragment != null) {
                innerFragment.handleResponse(response)
            }
        }

        override fun onError(t: Throwable?) {
            val innerFragment = fragment.get()
            val activity = innerFragment?.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity) && innerFragment != null) {
                // Clearing loading and stepping the failed page back lets the next scroll retry
                // the same page.
                innerFragment.finishLoading()
            }
        }
    }

    /**
     * Puts the day's first contest at the very top of the list, with no offset.
     */
    fun scrollToTodayIndex() {
        layoutManager?.scrollToPositionWithOffset(todayIndex, 0)
    }

    companion object {
        /**
         * The gid is stored in the arguments, so it survives fragment re-creation and
         * onViewCreated reads it back from there.
         */
        fun newInstance(gid: Int): EgListFragment {
            val args = Bundle().apply {
                putInt("key_gid", gid)
            }
            return EgListFragment().apply {
                arguments = args
            }
        }
    }
}
