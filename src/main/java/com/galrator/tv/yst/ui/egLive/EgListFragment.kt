/*
 * Shows a vertically scrolling, paged list of competition entries for one game id, fetched 50 at a
 * time from egLiveIndex with the user's access key. onRecyclerViewReady builds the adapter,
 * binders, key handling and scroll listener, then requests page 1. The scroll listener advances
 * page and requests again near the end of the list. EgListFragmentCallback routes each reply to
 * handleListData or finishLoading, which share the loading, hasMore and page fields with the
 * listener. Clicking an item in EgListAdapter either opens it or books it through
 * EgBookingCallback, and reports the click.
 */
package com.galrator.tv.yst.ui.egLive

import android.graphics.Color
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.eg.Booking
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.api.eg.EgList
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseSideRecyclerViewFragment
import com.galrator.tv.yst.widget.NormalEgItemBinder
import com.galrator.tv.yst.widget.SpecialEgItemBinder
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.yst.widget.side.SideRightLinearLayoutManger

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import tv.danmaku.android.log.BLog

class EgListFragment : BaseSideRecyclerViewFragment() {
    /**
     * Game id read from the arguments written by newInstance; sent as a string in each list
     * request.
     */
    private var gid: Int? = null

    private var adapter: EgListAdapter? = null
    /**
     * One callback instance is reused by every request; it holds the fragment weakly and is
     * cleared in onDestroyView.
     */
    private var callback: EgListFragmentCallback? = null
    /**
     * Set by requestList and cleared by handleListData or finishLoading; while true the scroll
     * listener issues no request.
     */
    private var loading = false
    /**
     * Cleared once the loaded page reaches totalPage and set again only by reload.
     */
    private var hasMore = true
    /**
     * Position from the first page's data that scrollToToday jumps to; left unchanged when the
     * server's index is negative.
     */
    private var todayIndex = 0
    private var layoutManager: LinearLayoutManager? = null

    /**
     * 1-based page number of the latest request; incremented before a paged request and stepped
     * back on failure.
     */
    private var page: Int = 1

    /**
     * Applies a list reply: page 1 with items replaces the list and scrolls to today, a later page
     * appends, and page 1 with no items clears the list and shows the empty toast. For example,
     * page 3 of totalPage 3 sets hasMore false, so page 4 is never asked for.
     */
    private fun handleListData(response: GeneralResponse<EgList>?) {
        // Adapter is null after onDestroyView, so a reply that lands after the view is gone
        // changes nothing.
        if (adapter == null) return
        setRefreshComplete()
        loading = false
        val egList: EgList? = response?.data
        if (egList == null) {
            TvToastHelper.showToastShort(context, R.string.loading_error)
            return
        }
        // Entered for any non-empty reply or any page after the first, so an empty later page only
        // updates hasMore and never wipes the list.
        if (!egList.contests.isNullOrEmpty() || page != 1) {
            if (page >= egList.totalPage) {
                hasMore = false
            }
            if (!egList.contests.isNullOrEmpty()) {
                if (page == 1) {
                    egList.handleDate(true)
                    adapter?.replaceItems(egList.contests)

                    // A negative index leaves the scroll position and the previous todayIndex as
                    // they were.
                    val index: Int = egList.todayIndex
                    if (index >= 0) {
                        todayIndex = index
                        scrollToToday()
                    }
                } else {
                    egList.handleDate(false)
                    adapter?.add(egList.contests)
                }
            }
            return
        }
        // Only page 1 with a null or empty contest list reaches here; null becomes an empty list
        // so replaceItems gets a non-null list.
        adapter?.replaceItems(egList.contests ?: arrayListOf())
        TvToastHelper.showToastShort(context, R.string.index_nothing)
    }

    /**
     * Holds the fragment weakly so a pending request does not keep it alive; each reply is dropped
     * when the fragment is gone or its activity is finishing or destroyed.
     */
    class EgListFragmentCallback(fragmentWr: WeakReference<EgListFragment>) : BiliApiCallback<GeneralResponse<EgList>>() {
        private val fragmentRef: WeakReference<EgListFragment> = fragmentWr

        /**
         * Reports the call as cancelled under the same conditions that onError and onSuccess
         * check.
         */
        override fun isCancel(): Boolean {
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(t: Throwable?) {
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            fragment?.finishLoading()
        }

        override fun onSuccess(result: GeneralResponse<EgList>?) {
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            fragment?.handleListData(result)
        }
    }

    /**
     * On error the loading flag is reset and the failed page is stepped back. That lets the scroll
     * listener request the same page again on the next scroll.
     */
    private fun finishLoading() {
        loading = false
        // Page never drops below 1.
        if (page > 1) page -= 1
        // The page and flag are reset even after the view is gone; only the UI feedback needs the
        // adapter.
        if (adapter == null) return
        setRefreshComplete()
        TvToastHelper.showToastShort(context, R.string.loading_error)
    }

    /**
     * Requests the current page with size 50; the reply arrives on callback, which routes it to
     * handleListData or finishLoading.
     */
    private fun requestList() {
        loading = true
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .egLiveIndex(BiliAccount.get(FoundationAlias.getFapp()).accessKey, gid.toString(), page, 50)
            .enqueue(callback)
    }

    private fun resetPage() {
        page = 1
    }

    override fun onRecyclerViewReady(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onRecyclerViewReady(recyclerView, savedInstanceState)
        arguments?.apply {
            gid = getInt(KEY_GID)
        }

        callback = EgListFragmentCallback(WeakReference(this))

        val manager = SideRightLinearLayoutManger(context, RecyclerView.VERTICAL, false)
        layoutManager = manager
        val a = EgListAdapter()
        adapter = a

        // Every item is an EgDetail; the linker picks the binder per item, gameType 1 getting
        // SpecialEgItemBinder and any other value NormalEgItemBinder. Both binders hold the
        // adapter weakly.
        adapter?.register<EgDetail>()
            ?.to( // 数据分发绑定类
                NormalEgItemBinder(WeakReference(a)),
                SpecialEgItemBinder(WeakReference(a)),
            )
            ?.withKotlinClassLinker { _, item: EgDetail ->
                when (item.gameType) {
                    1 -> SpecialEgItemBinder::class
                    else -> NormalEgItemBinder::class // 数据绑定类
                }
            }
        // Starts empty so the adapter has a list before the first reply.
        adapter?.items = ArrayList()
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = manager
        (recyclerView as TvRecyclerView).setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            // Takes focus movement from the list for up, down and back keys and returns an int
            // code to TvRecyclerView; other keys return 3.
            override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {

                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val nextView: View? = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_UP)
                        if (nextView != null) {
                            nextView.requestFocus()
                            val nextViewLocation = IntArray(2)
                            nextView.getLocationOnScreen(nextViewLocation)
                            // Scrolls so the new focus's centre moves to half the list's height:
                            // list height 1000, view top 100 and view height 200 give -(500 - 200)
                            // = -300, scrolling up 300 px. With no view above, 2 is returned
                            // instead of 1.
                            recyclerView.smoothScrollBy(0, -(recyclerView.height / 2 - (nextViewLocation[1] + nextView.height - nextView.height / 2)))
                            return 1
                        }
                        return 2
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val nextView: View? = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                        if (nextView != null) {
                            nextView.requestFocus()
                            val nextViewLocation = IntArray(2)
                            nextView.getLocationOnScreen(nextViewLocation)
                            // Scrolls only when the new focus's centre lies below half the list's
                            // height: top 800, height 200 and list height 1000 give 800 + 100 -
                            // 500 = 400 px down. Down returns 1 whether or not a view was found.
                            val scrollHeight = nextViewLocation[1] + nextView.height / 2 - recyclerView.height / 2
                            if (scrollHeight > 0) recyclerView.smoothScrollBy(0, scrollHeight)
                        }
                        return 1
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        // Back hands focus to the activity's left list and hides the index layer;
                        // under any other host it falls through to return 3.
                        if (context is EgLiveListActivity) {
                            (context as EgLiveListActivity).requestFocusInLeftRecyclerViewSelectedItem()
                            (context as EgLiveListActivity).showIndexLayer(false)
                            return 1
                        }
                    }
                    else -> return 3
                }
                return 3
            }
        })
        (recyclerView as TvRecyclerView).setDisableHorizontalTouch(true)

        recyclerView.setPadding(
            TvUtils.getDimensionPixelSize(R.dimen.px_36), 0,
            TvUtils.getDimensionPixelSize(R.dimen.px_350),
            TvUtils.getDimensionPixelSize(R.dimen.px_50)
        )

        (recyclerView as TvRecyclerView).setAdapter(adapter)

        // Loads the next page when a scroll state changes and the last visible position is within
        // 10 of the end, provided the list is longer than its laid-out children. With 50 items, 8
        // children and last visible 39, 39 + 10 >= 49 requests page 2.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (loading || !hasMore || adapter == null) return
                val lastPosition = manager.findLastVisibleItemPosition()
                val pageSize = manager.childCount
                // No laid-out children means nothing has been laid out yet, so nothing is
                // requested.
                if (pageSize <= 0) return
                if (lastPosition + 10 >= manager.itemCount - 1 && manager.itemCount > manager.childCount) {
                    page += 1
                    requestList()
                }
            }
        })

        // The first load always starts from page 1.
        setRefreshing()
        resetPage()
        requestList()
    }

    fun scrollToToday() {
        // Puts todayIndex at the top edge of the list with offset 0.
        layoutManager?.scrollToPositionWithOffset(todayIndex, 0)
    }

    fun focusFirstVisibleItem() {
        val view = ViewUtils.findFirstCompletelyVisible(recyclerView)
        // Does nothing when no item is fully visible.
        view?.requestFocus()
    }

    override fun isContentReady(): Boolean {
        // Ready means visible with at least one loaded item.
        return isVisible && adapter != null && adapter!!.itemCount > 0
    }

    override fun onDestroyView() {
        // Clearing adapter makes later replies return early in handleListData, and removing the
        // scroll listener stops further page requests.
        adapter = null
        callback = null
        recyclerView?.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun reload() {
        // Restarts from page 1 and re-enables paging; the page 1 reply replaces the current items.
        super.reload()
        resetPage()
        hasMore = true
        requestList()
    }

    /**
     * Holds the EgDetail items and handles item clicks: opening or booking the competition and
     * sending two click reports.
     */
    private class EgListAdapter : MultiTypeAdapter(), AdapterListener {
        private fun liveFrom(data: String): String =
            InfoEyesReportHelper.generateLiveFrom(
                "tv_competition_index",
                null,
                data,
                null
            )

        /**
         * Maps a state label from EgUtils.getGameStateStr to an operation type id; an unknown
         * label gets 0, the same id as the fourth listed label.
         */
        private fun stateCode(stateStr: String): Int = when (stateStr) {
            "未开始" -> 1
            "直播中" -> 2
            "回放" -> 3
            "敬请期待" -> 0
            "集锦" -> 6
            "已结束" -> 7
            else -> 0
        }

        /**
         * Gives the reported button name for an operation type id; it also covers the booking ids
         * 4 and 5 and id 8, and any other id, including 0, gets the default label.
         */
        private fun stateName(state: Int): String = when (state) {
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

        private fun buildReportParams(
            competitiontypeid: Int,
            competitiontypename: String,
            competitionid: Long,
            competitioname: String,
            operationtypeid: Int,
            operationtypename: String,
            subscribeid: Int?
        ): Map<String, String> {
            // A missing booking id is sent as an empty string, so the map holds no nulls.
            val safeSubscribeId = subscribeid?.toString().orEmpty()
            return mapOf(
                "competition_type_id" to competitiontypeid.toString(),
                "competition_type_name" to competitiontypename,
                "competition_id" to competitionid.toString(),
                "competition_name" to competitioname,
                "button_type_id" to operationtypeid.toString(),
                "button_type_name" to operationtypename,
                "subscribe_id" to safeSubscribeId
            )
        }

        private fun reportIndexClick(
            competitiontypeid: Int,
            competitiontypename: String,
            competitionid: Long,
            competitioname: String,
            operationtypeid: Int,
            operationtypename: String,
            subscribeid: Int?
        ) {
            val params = buildReportParams(
                competitiontypeid = competitiontypeid,
                competitiontypename = competitiontypename,
                competitionid = competitionid,
                competitioname = competitioname,
                operationtypeid = operationtypeid,
                operationtypename = operationtypename,
                subscribeid = subscribeid
            )
            NeuronReportHelper.reportClick(
                "ott-platform.index-competition.list.all.click",
                params
            )
        }

        /**
         * Sends the competition id to InfoEyes under the key competition, then a separate Neuron
         * click with a fixed option value.
         */
        private fun reportCompetitionClick(ext: String) {
            val datas: MutableMap<String, String> = HashMap()
            datas["competition"] = ext
            InfoEyesReportHelper.reportGeneral("tv_competition_index_click", "1", InfoEyesReportHelper.handleArgs3(datas))

            val neuronParams = mapOf("option" to "1")
            NeuronReportHelper.reportClick(
                "ott-platform.index-competition.index-competition-list.all.click",
                neuronParams
            )
        }

        /**
         * These members forward to AdapterListener's defaults; the super qualifier picks that
         * interface's implementation.
         */
        override val deleteMode: Boolean
            get() = super<AdapterListener>.deleteMode

        override fun onItemClick(position: Int, view: View?) {
            // Needs an activity from the view's context and the EgDetail stored in the view's tag;
            // either missing ends the click silently.
            val context = TvUtils.getWrapperActivity(view?.context) ?: return

            val detail = view?.tag as? EgDetail ?: return

            val isBook = detail.bookingExt?.booked

            // With no booking info or an existing booking the item opens; only an unbooked entry
            // sends a booking request instead.
            if (isBook == null || isBook) {
                detail.jump(context, liveFrom(detail.cid.toString()), "in", "indexl", "", "")
            } else {
                booking(detail, view)
            }

            // Reported on every click that got past the two checks, whichever branch ran.
            reportCompetitionClick(detail.cid.toString())

            // 根据item进行上报
            val operationtypeid = when {
                // Booking info takes precedence: booked gives 5, unbooked 4; otherwise jumpTo 3
                // gives 8, else the id comes from the time-derived state label. An unbooked click
                // reports 4 because the booking reply has not arrived yet.
                detail.bookingExt != null -> if (detail.bookingExt.booked) 5 else 4
                detail.modConStat.jumpTo == 3 -> 8
                else -> stateCode(EgUtils.getGameStateStr(detail.stime, detail.etime, detail.liveRoom, detail.collection, detail.replay))
            }
            reportIndexClick(
                competitiontypeid = detail.gid,
                competitiontypename = detail.gameTitle,
                competitionid = detail.cid,
                competitioname = detail.seasonTitle,
                operationtypeid = operationtypeid,
                operationtypename = stateName(operationtypeid),
                subscribeid = detail.bookingExt?.bookingId
            )
        }

        override fun onItemLongClick(position: Int, view: View?): Boolean {
            return super<AdapterListener>.onItemLongClick(position, view)
        }

        override fun onItemShow(position: Int, view: View?) {
            super<AdapterListener>.onItemShow(position, view)
        }

        override fun onFocusChange(position: Int, view: View?, focused: Boolean) {
            super<AdapterListener>.onFocusChange(position, view, focused)
        }

        /**
         * Appends a later page.
         */
        fun add(items: List<EgDetail>) {
            (this as MultiTypeAdapter).add(items)
        }

        /**
         * Replaces all items; used for page 1.
         */
        fun replaceItems(items: List<EgDetail>) {
            (this as MultiTypeAdapter).set(items)
        }

        /**
         * Books with both the user and tourist access keys; bookingExt is read without a null
         * check, so it is called only when bookingExt is present, as onItemClick does.
         */
        fun booking(detail: EgDetail, v: View?) {
            val callback = EgBookingCallback(v, detail)
            ServiceGenerator.createService(BiliApiApiService::class.java).booking(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                BiliConfig.touristAccessKey,
                detail.bookingExt.bookingId,
                detail.bookingExt.bookingTp
            ).enqueue(callback)
        }
    }

    /**
     * Keeps the clicked view and detail so a successful reply can mark the entry booked and
     * restyle that item's state and time text.
     */
    class EgBookingCallback(v: View?, detail: EgDetail) : BiliApiCallback<GeneralResponse<Booking>>() {

        private var targetView = v
        private var detail = detail

        /**
         * Sets the state text to the booked label and dims both texts to the same translucent
         * color.
         */
        private fun setBookedText(text_state: TextView?, text_time: TextView?) {
            text_state?.text = "已预约"
            text_state?.setTextColor(Color.parseColor("#66eeeeee"))
            text_time?.setTextColor(Color.parseColor("#66eeeeee"))
        }

        /**
         * On success the detail's booked flag flips, so the next click opens the entry instead of
         * booking again; the toast uses the server's text when present, else a fixed message.
         */
        override fun onSuccess(data: GeneralResponse<Booking>?) {
            val text_state: TextView? = (targetView as View).findViewById(R.id.tv_state_text)
            val text_time: TextView? = (targetView as View).findViewById(R.id.tv_time)

            val text = data?.data?.toast

            detail.bookingExt?.booked = true

            if (text != null) {
                TvToastHelper.showToastLong(FoundationAlias.getFapp(), text)
                setBookedText(text_state, text_time)
            } else {
                TvToastHelper.showToastLong(FoundationAlias.getFapp(), "预约成功，比赛开始会提醒你")
                setBookedText(text_state, text_time)
            }
        }

        /**
         * Failure is only logged; the entry stays unbooked, so a later click books again.
         */
        override fun onError(t: Throwable?) {
            BLog.i("EgUtils", "request /x/tv/dm/booking error：$t")
        }
    }

    companion object {
        private const val KEY_GID = "key_gid"
        /**
         * Stores gid in the arguments, where onRecyclerViewReady reads it back.
         */
        fun newInstance(gid: Int): EgListFragment {
            val args = Bundle()
            args.putInt(KEY_GID, gid)

            val fragment = EgListFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
