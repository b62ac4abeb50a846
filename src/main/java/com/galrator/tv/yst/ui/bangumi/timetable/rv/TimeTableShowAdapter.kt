/*
 * Drives a TV timetable list in a RecyclerView. Each episode in dataList is shown either as a date
 * title row or as a card with a cover, text and an action button, chosen by the episode's
 * displayMode. Card clicks open a video or a live room. The button sends booking or favorite
 * requests, and their callbacks update the episode's userStatus and, if the holder still shows
 * that episode, its button text. setData, focusEpisode and scrollToIndex move focusPosition and
 * scroll the list; onViewAttachedToWindow then sends one exposure report per position per data set
 * and, at focusPosition, can request focus and notify the TimetableCallback.
 */
package com.galrator.tv.yst.ui.bangumi.timetable.rv

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CodeMapper
import app.core.ColorIds
import app.core.ResourceIds2
import app.core.DrawableIds
import app.core.StringIds
import app.core.StringResIds
import app.core.TimetableCallback
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.jump.LiveDetailJumpExtra
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.prompt.BookingFavConstants
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.bangumi.timetable.api.bean.TimeTableBean
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

/**
 * tabType selects the card click path: value 10 opens a live room, any other value, including
 * null, routes to the video page. It is also sent in every report as the first_tab field.
 * fromSpmid is copied unchanged into every click and exposure report.
 */
class TimeTableShowAdapter(
    private val recyclerView: RecyclerView,
    private val tabType: Int?,
    private val fromSpmid: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delayMs = 200
    /**
     * Adapter position that should receive focus and the selection callback. It is set to one past
     * the index passed to setData, focusEpisode or scrollToIndex, and to the holder's position
     * whenever a card or its button gains focus.
     */
    var focusPosition = -1
        private set
    /**
     * Replaced as a whole by setData, never edited in place, while its Episode objects have their
     * userStatus changed by the request callbacks.
     */
    private var dataList: List<TimeTableBean.Episode> = listOf()
    /**
     * Read only in onViewAttachedToWindow. It is cleared after one focus request, and
     * scrollToIndex clears it on every in-range call.
     */
    private var needFocusRequest = true
    /**
     * Starts false and is set true by the first exposure report; until then, cards attaching above
     * focusPosition are skipped without a report.
     */
    private var attachGuard = false
    /**
     * Adapter positions already reported as exposed in the current data set, so re-attaching a
     * scrolled view does not report again; setData clears it.
     */
    private val exposedPositions = HashMap<Int, Boolean>()
    /**
     * Set by setFocusChangedListener; while it is null, the selection callback in
     * onViewAttachedToWindow is skipped.
     */
    private var focusChangedListener: TimetableCallback? = null

    companion object {
        /**
         * View type returned by getItemViewType for title rows; every other displayMode value
         * creates a card holder.
         */
        private const val TYPE_TITLE_TIMETABLE = 0
    }

    /**
     * displayMode comes from getItemViewType. For example, 0 gives a TimeTableTitleViewHolder,
     * while 1 or any other value gives a TimeTableViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE_TIMETABLE -> {
                TimeTableTitleViewHolder.create(parent)
            }

            else -> {
                TimeTableViewHolder.create(parent)
            }
        }
    }

    /**
     * Listeners are reassigned on every bind and capture this bind's data, so a recycled holder
     * acts on the episode it currently shows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataList[position]
        when (holder) {
            is TimeTableTitleViewHolder -> {
                holder.run {
                    dateText.text = data.formatDate()
                    // The divider is hidden only for the first row, so a title at position 0 has
                    // no line above it.
                    titleLine.visibility = if (position == 0) View.GONE else View.VISIBLE
                }
            }

            is TimeTableViewHolder -> {
                holder.run {
                    ivCover.apply {
                        BiliImageLoader.with(itemView.context).url(data.horizontalCover).into(this)
                    }
                    tvTitle.text = data.title
                    tvState.text = data.releaseTimeShow
                    tvUpdateTime.text = data.showIndex

                    // Card clicks report click_position 1; the live-room path reports here
                    // directly, while routeAndReport reports after routing.
                    holder.clCard.setOnClickListener {
                        if (tabType == 10) {
                            itemView.context.jumpLiveRoom(data)
                            reportClick(data, tvButtonText,1)
                        } else {
                            itemView.context.routeAndReport(data, tvButtonText)
                        }
                    }
                    // On focus loss the dimming is worked out from the episode's current
                    // userStatus, which the request callbacks may have changed since binding. For
                    // example, booking 1 gives alpha 0.4, while follow 1 gives 0.4 only when the
                    // button type passes isCode2.
                    holder.btnItemTimeTable.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            tvButtonText.boldStyle()
                            focusPosition = holder.bindingAdapterPosition
                            tvButtonText.alpha = 1f
                        } else {
                            tvButtonText.normalStyle()
                            if (data.userStatus.booking == 1) {
                                tvButtonText.alpha = 0.4f
                            } else if (data.userStatus.follow == 1){
                                if (CodeMapper.isCode2(data.button.type)) {
                                    tvButtonText.alpha = 0.4f
                                } else {
                                    tvButtonText.alpha = 1f
                                }
                            } else {
                                tvButtonText.alpha = 1f
                            }
                        }
                    }
                    // Card focus swaps the background drawable and title colour; gaining focus
                    // also moves focusPosition to this holder.
                    holder.clCard.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            holder.clCard.setBackgroundResource(DrawableIds.shape_personal_12corner_blackgrey_focused)
                            holder.tvTitle.setTextColor(TvUtils.getColor(ResourceIds2.grey_white))
                            focusPosition = holder.bindingAdapterPosition
                        } else {
                            holder.clCard.setBackgroundResource(DrawableIds.shape_personal_12corner_blackgrey_unfocused)
                            holder.tvTitle.setTextColor(TvUtils.getColor(ResourceIds2.grey_70))
                        }
                    }
                    holder.btnItemTimeTable.setOnClickListener {
                        itemView.context.handleButtonClick(data, this)
                    }

                    // Button label and alpha depend on the button type and the matching status
                    // field: booking for isCode1, follow for isCode2. A null server text falls
                    // back to a string resource, and a status other than 0 or 1 leaves the label
                    // as it was. For example, follow 1 with textAfter null shows the
                    // follow_success string at alpha 0.4.
                    val type = data.button.type
                    if (CodeMapper.isCode1(type)) {
                        when(data.userStatus.booking) {
                            0 -> {
                                tvButtonText.text = data.button.text ?: itemView.context.getText(StringIds.booking)
                                tvButtonText.alpha = 1f
                            }
                            1 -> {
                                tvButtonText.text = data.button.textAfter ?: itemView.context.getText(StringIds.booking_success)
                                tvButtonText.alpha = 0.4f
                            }
                            else ->{
                            }
                        }
                    } else if (CodeMapper.isCode2(type)) {
                        when(data.userStatus.follow) {
                            0->{
                                tvButtonText.text = data.button.text ?: itemView.context.getText(StringIds.follow)
                                tvButtonText.alpha = 1f
                            }
                            1->{
                                tvButtonText.text = data.button.textAfter ?: itemView.context.getText(StringIds.follow_success)
                                tvButtonText.alpha = 0.4f
                            }
                            else ->{}
                        }
                    } else if (CodeMapper.isCode3(type)) {
                        tvButtonText.text = itemView.context.getText(StringIds.go_and_see)
                        tvButtonText.alpha = 1f
                    }
                }
            }
        }
        // Stores the holder on its view so code holding only the view can reach the holder.
        holder.itemView.tag = holder
    }

    /**
     * Used for non-live card clicks: routes first, then reports with click_position 1.
     */
    private fun Context.routeAndReport(data: TimeTableBean.Episode, tvButtonText: TextView) {
        routeToVideo(data)
        reportClick(data, tvButtonText, 1)
    }

    /**
     * Compares by identity the episode at the holder's current adapter position with the one
     * captured at request time. An unbound holder gives position -1, getOrNull returns null and
     * the result is false, so late callbacks do not rewrite a recycled view's text.
     */
    private fun TimeTableViewHolder.isBoundTo(data: TimeTableBean.Episode): Boolean =
        dataList.getOrNull(bindingAdapterPosition) === data

    /**
     * The button type picks the action: isCode1 toggles booking, isCode2 toggles favorite and
     * isCode3 routes to the video page. Every click reports with click_position 2 using the label
     * shown at click time, even for other types or when a request is skipped.
     */
    private fun Context.handleButtonClick(data: TimeTableBean.Episode, holder: TimeTableViewHolder) {
        val type = data.button.type
        when {
            CodeMapper.isCode1(type) -> {
                // A null or non-numeric objectId becomes null through toLongOrNull, and
                // requestBooking then logs and returns. Status 1 means the
                // episode is currently booked, so the request cancels the booking.
                requestBooking(
                    holder,
                    data,
                    (data.button.objectId?.toLongOrNull()),
                    if (data.userStatus.booking == 1) 1 else 0
                )
            }
            // objectId is passed on as the season id; when it is null, requestFavorite logs and
            // returns without a request.
            CodeMapper.isCode2(type) -> {
                requestFavorite(
                    holder, data,
                    data.button.objectId,
                    if (data.userStatus.follow == 1) 1 else 0
                )
            }
            CodeMapper.isCode3(type) -> {
                holder.itemView.context.routeToVideo(data)
            }
            else -> {}
        }
        reportClick(data, holder.tvButtonText, 2)
    }

    /**
     * Builds the click report. epid falls back to an empty string when infocExt or its epid is
     * null, and button_type_name is the label currently shown on the given TextView.
     */
    private fun reportClick(data: TimeTableBean.Episode, textView: TextView, position: Int) {
        val reportParams = HashMap<String, String>()
        reportParams["first_tab"] = CodeMapper.toCodeString(tabType)
        reportParams["paly-date"] = data.formatDate()
        reportParams["seasonid"] = data.seasonId.toString()
        reportParams["roomid"] = data.roomId.toString()
        reportParams["epid"] = data.infocExt?.epid ?: ""
        reportParams["location"] = data.badgeType.toString()
        reportParams["button_type_id"] = data.button?.type?.toString() ?: ""
        reportParams["button_type_name"] = textView.text.toString()
        reportParams["click_position"] = "$position"
        reportParams["from_spmid"] = fromSpmid
        NeuronReportHelper.reportClick("ott-platform.broadcast.broadcast-list.video.click", reportParams)
    }

    /**
     * Opens the video page for the episode's season with the new-task and clear-top intent flags.
     * The from value is the generateFrom result with a fixed suffix appended.
     */
    private fun Context.routeToVideo(data: TimeTableBean.Episode) {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("bundle_season_id", data.seasonId.toString())
                    put("from", InfoEyesReportHelper.generateFrom("tv_time", false,
                        data.seasonId.toString(), null) + "ott-platform.broadcast.0.0")
                }
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .requestCode(110)
                .build(), this@routeToVideo
        )
    }

    /**
     * Opens the live room by roomId and liveType; the extra's from value is built the same way as
     * in routeToVideo, but from the room id.
     */
    private fun Context.jumpLiveRoom(data: TimeTableBean.Episode) {
        LiveJumpHelper.jumpLiveSquareCompat(
            this,
            data.roomId.toString(),
            data.liveType,
            null,
            "ott-platform.broadcast.0.0",
            LiveDetailJumpExtra(
                InfoEyesReportHelper.generateFrom("tv_time", false, data.roomId.toString(), null) + "ott-platform.broadcast.0.0"
            ))
    }

    /**
     * status 0 sends favorite and any other value sends unfavorite. On success, follow is set to
     * match even when the holder no longer shows this episode, and the response result is passed
     * to ChidBroadcastHelper. On error, it logs and shows a short toast, and userStatus stays
     * unchanged.
     */
    private fun requestFavorite(
        holder: TimeTableViewHolder,
        data: TimeTableBean.Episode,
        seasonId: String?,
        status: Int
    ) {
        if (seasonId == null) {
            BLog.e("season id is null: $seasonId in time table show adapter")
            return
        }
        if (status == 0) {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .favorite(BiliAccount.get(fapp).accessKey, seasonId)
                .enqueue(object : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
                    override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
                        // Only the label text changes here; the alpha is updated on the holder's
                        // next focus loss or rebind.
                        if (holder.isBoundTo(data)) {
                            holder.tvButtonText.text = holder.itemView.context.resources.getText(StringResIds.follow_success)
                        }
                        data.userStatus.follow = 1
                        ChidBroadcastHelper.handleFavouriteBroadcast(response?.result)
                    }

                    override fun onError(t: Throwable?) {
                        BLog.e("favorite failed in time table show adapter: $t")
                        TvToastHelper.showToastShort(holder.itemView.context, "请求失败")
                    }
                })
        } else {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .unfavorite(BiliAccount.get(fapp).accessKey, seasonId)
                .enqueue(object : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
                    override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
                        if (holder.isBoundTo(data)) {
                            holder.tvButtonText.text = holder.itemView.context.resources.getText(StringResIds.follow)
                        }
                        data.userStatus.follow = 0
                        ChidBroadcastHelper.handleFavouriteBroadcast(response?.result)
                    }

                    override fun onError(t: Throwable?) {
                        BLog.e("unfavorite failed in time table show adapter: $t")
                        TvToastHelper.showToastShort(holder.itemView.context, "请求失败")
                    }
                })
        }
    }

    /**
     * A null bookingId logs and returns. The last argument of timeTableBooking mirrors status: 0
     * books and 1 cancels. On success, booking is set to the new state and a toast is shown; on
     * error, only a toast is shown, with no log and no status change.
     */
    private fun requestBooking(
        holder: TimeTableViewHolder,
        data: TimeTableBean.Episode,
        bookingId: Long?,
        status: Int
    ) {
        if (bookingId == null) {
            BLog.e("booking id is null: $bookingId in time table show adapter")
            return
        }
        // The toast text is chosen before the request, from the state the click started in:
        // booking when status is 0, cancelling otherwise.
        val toastStr = if (status == 0) BookingFavConstants.bookingAfterToast() else BookingFavConstants.unBookingToast()
        if(status == 0) {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .timeTableBooking(
                    BiliAccount.get(fapp).accessKey,
                    BuvidHelper.getInstance().buvid,
                    bookingId,
                    0
                ).enqueue(object : BiliApiCallback<GeneralResponse<JSONObject>>() {
                    override fun onSuccess(response: GeneralResponse<JSONObject>?) {
                        if (holder.isBoundTo(data)) {
                            holder.tvButtonText.text = holder.itemView.context.resources.getText(StringResIds.booking_success)
                        }
                        data.userStatus.booking = 1
                        TvToastHelper.showToastShort(holder.itemView.context, toastStr)
                    }

                    override fun onError(t: Throwable?) {
                        TvToastHelper.showToastShort(holder.itemView.context, "请求失败")
                    }
                })
        } else {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .timeTableBooking(
                    BiliAccount.get(fapp).accessKey,
                    BuvidHelper.getInstance().buvid,
                    bookingId,
                    1
                ).enqueue(object : BiliApiCallback<GeneralResponse<JSONObject>>() {
                    override fun onSuccess(response: GeneralResponse<JSONObject>?) {
                        if (holder.isBoundTo(data)) {
                            holder.tvButtonText.text = holder.itemView.context.resources.getText(StringResIds.booking)
                        }
                        data.userStatus.booking = 0
                        TvToastHelper.showToastShort(holder.itemView.context, toastStr)
                    }

                    override fun onError(t: Throwable?) {
                        TvToastHelper.showToastShort(holder.itemView.context, "请求失败")
                    }
                })
        }
    }

    /**
     * Returns the current list itself, the same instance that setData stored.
     */
    fun getEpisodes(): List<TimeTableBean.Episode> = dataList

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The row type comes straight from the episode, so onCreateViewHolder gets displayMode as its
     * viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].displayMode
    }

    /**
     * Replaces the whole list, resets exposure tracking so the new set reports again, and rebinds
     * every row. For example, position 3 sets focusPosition to 4 and, after a 300 ms delay,
     * scrolls index 3 to the top.
     */
    fun setData(data: List<TimeTableBean.Episode>, position: Int) {
        dataList = data
        focusPosition = position + 1
        exposedPositions.clear()
        notifyDataSetChanged()
        recyclerView.postDelayed({
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }, 300)
    }

    /**
     * indexOf uses equals; an episode not in the list gives -1. With requestFocus true, that sets
     * focusPosition to 0 before scrollToIndex returns early. A found episode reaches
     * scrollToIndex, which clears needFocusRequest again.
     */
    fun focusEpisode(data: TimeTableBean.Episode, requestFocus: Boolean = false) {
        needFocusRequest = requestFocus
        val position = dataList.indexOf(data)
        if (requestFocus) {
            focusPosition = position + 1
        }
        scrollToIndex(position)
    }

    /**
     * Accepts indices 0 through size - 1. For example, with 5 items, index 4 passes and sets
     * focusPosition to 5, while index 5 or -1 returns with no change. The layout manager scroll is
     * skipped when it is not a LinearLayoutManager.
     */
    fun scrollToIndex(position: Int) {
        if (position < 0 || position + 1 > dataList.size) {
            return
        }
        focusPosition = position + 1
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        needFocusRequest = false
    }

    /**
     * Only card holders are handled here; title rows report nothing.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is TimeTableViewHolder -> {
                // Before the first report, a card above focusPosition is skipped without being
                // marked, so it can still report after it attaches again later.
                if (!attachGuard) {
                    if (holder.bindingAdapterPosition < focusPosition) {
                        return
                    }
                }
                // Marks the position before reporting, so each position reports at most once until
                // setData clears the map.
                if (exposedPositions[holder.bindingAdapterPosition] == true) {
                    return
                }
                exposedPositions[holder.bindingAdapterPosition] = true

                attachGuard = true
                val data = dataList[holder.bindingAdapterPosition]
                val reportParams = HashMap<String, String>()
                reportParams["first_tab"] = CodeMapper.toCodeString(tabType)
                reportParams["paly-date"] = data.formatDate()
                reportParams["seasonid"] = data.seasonId.toString()
                reportParams["roomid"] = data.roomId.toString()
                reportParams["epid"] = data.episodeId.toString()
                reportParams["location"] = data.badgeType.toString()
                reportParams["button_type_id"] = data.button.type.toString()
                reportParams["button_type_name"] = data.button.text
                reportParams["from_spmid"] = fromSpmid
                NeuronReportHelper.reportExposure("ott-platform.broadcast.broadcast-list.video.show", reportParams)

                // At focusPosition, the focus request runs once, and only if needFocusRequest is
                // still true; the selection callback fires on each attach that gets past the
                // checks above.
                if (holder.bindingAdapterPosition == focusPosition) {
                    if (needFocusRequest) {
                        needFocusRequest = false
                        // Looks up the view from the layout manager rather than using this
                        // holder's view, and requests focus only if the view is found and not
                        // already focused.
                        val requestFocusView = recyclerView.layoutManager?.findViewByPosition(focusPosition)
                        if (requestFocusView?.hasFocus() == false) {
                            requestFocusView.requestFocus()
                        }
                    }
                    focusChangedListener?.onTimetableItemSelected(data)
                }
            }

            is TimeTableTitleViewHolder -> {
            }

            else -> {

            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Replaces any earlier listener; only the most recent one receives onTimetableItemSelected.
     */
    fun setFocusChangedListener(listener: TimetableCallback) {
        focusChangedListener = listener
    }
}
