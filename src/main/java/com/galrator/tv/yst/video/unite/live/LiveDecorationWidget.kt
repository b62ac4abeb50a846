/*
 * Shows a live-room overlay on the player with a cover, title, labels, popularity, a chat list fed
 * by broadcasts, and a button that follows or unfollows the streamer. LiveDecorationService drives
 * it by pushing configurations into onConfigurationChanged, and a new card is bound through
 * updateCard and bindVideoCard. onWidgetShow registers two broadcast receivers and a key listener
 * on TipService, and onWidgetDismiss removes them again. A timed chain runs from
 * scheduleWatchNotice to showNoticeText, then showLiveNotify, then hideNoticeTask, and it works on
 * the shared card, focusPending and recentMessageIds state. bindPlayerContainer and
 * createContentView must run before anything else, because the container and the views are
 * lateinit.
 */
package com.galrator.tv.yst.video.unite.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.core.DrawableIds
import app.core.DrawableIds5
import app.core.FunctionWidget
import app.core.IdRes
import app.core.LayoutRes
import app.core.TipService

import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.alibaba.fastjson.JSONObject
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.eg.EgBroadcastTopPeople
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.dm.model.DmLiveElemData
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.ui.egLive.TopPeopleSumReceiver
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.network.BaseApiCallBack

import java.lang.ref.WeakReference
import java.util.concurrent.ArrayBlockingQueue

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * Gets live data through two broadcast receivers that hold it only through WeakReference, so a
 * registered receiver does not keep the widget strongly reachable.
 */
class LiveDecorationWidget(context: Context) : AbsFunctionWidget(context), AdapterListener,
    FunctionWidget, PageListShowingListener, TopPeopleSumReceiver.ItopPeopleSumReceiver,
    LiveRoomClientReceiver.IReceiver {

    override fun getTag(): String = "LiveDecorationWidget"
    private lateinit var mPlayerContainer: PlayerContainer
    private lateinit var mBaseView: ViewGroup
    private lateinit var cover: BiliImageView
    private lateinit var titleContent: LinearLayout
    private lateinit var videoTitle: TextView
    private lateinit var subTitle: UniteCategoryLayout
    private lateinit var tvLiveHot: TextView
    private lateinit var liveHotDivider: View

    private lateinit var liveFullScreen: TextView
    private lateinit var liveChatTitle: AppCompatTextView
    private lateinit var liveNotify: AppCompatTextView
    private lateinit var chatList: LiveChatList
    private lateinit var llLiveNotify: LinearLayout
    private lateinit var tvLiveNotify: TextView
    private lateinit var ivLiveNotify: ImageView

    /**
     * The bound card, or null. Room-id checks compare against it, and follow state is read from
     * and written into its uploader in place.
     */
    private var card: AutoPlayCard? = null
    /**
     * Set to true once onKey consumes a D-pad or Enter key, and reset when a new card is bound.
     * While it is true, refreshLiveState leaves the focus where the user moved it.
     */
    private var focusPending: Boolean = false

    /**
     * Registered in onWidgetShow and unregistered in onWidgetDismiss, so the two calls must stay
     * paired.
     */
    private val topPeopleReceiver = TopPeopleSumReceiver(WeakReference(this))
    private val liveRoomReceiver = LiveRoomClientReceiver(WeakReference<LiveRoomClientReceiver.IReceiver>(this))
    /**
     * Filled by bindPlayerContainer and emptied in onRelease. The service can be absent, so every
     * access goes through ?.
     */
    private val liveServiceClient = PlayerServiceManager.Client<TipService>()
    private val liveDecorationClient = PlayerServiceManager.Client<LiveDecorationService>()

    /**
     * Posted on HandlerThreads thread 0 by showTitle and removed from that same thread queue in
     * onWidgetDismiss.
     */
    private val hideTitleTask = Runnable {
        hideTitleAction()
    }

    /**
     * Posted by scheduleWatchNotice and removed by cancelPendingTasks.
     */
    private val watchNoticeTask = Runnable {
        showNoticeText()
    }

    /**
     * Posted on the liveNotify view itself rather than on HandlerThreads, so only
     * liveNotify.removeCallbacks can cancel it.
     */
    private val hideNoticeTask = Runnable {
        showChatTitle()
    }

    // Ids of the latest chat messages, used to skip duplicates
    private val recentMessageIds = ArrayBlockingQueue<String>(10)

    /**
     * Inflates with no parent and caches every child view. Any other method that touches a view
     * depends on this having run first.
     */
    override fun createContentView(context: Context): View {
        val rootView = LayoutInflater.from(mContext).inflate(LayoutRes.layout_live_decoration_widget, null)
        mBaseView = rootView.findViewById(IdRes.liveDecorationRoot)
        cover = rootView.findViewById(IdRes.bg_cover)
        titleContent = rootView.findViewById(IdRes.titleContent)
        videoTitle = rootView.findViewById(IdRes.video_title)
        subTitle = rootView.findViewById(IdRes.subtitle)
        tvLiveHot = rootView.findViewById(IdRes.tvLiveHot)
        liveHotDivider = rootView.findViewById(IdRes.liveHotDivider)
        liveFullScreen = rootView.findViewById(IdRes.liveFullScreen)
        liveChatTitle = rootView.findViewById(IdRes.liveChatTitle)
        liveNotify = rootView.findViewById(IdRes.liveNotify)
        chatList = rootView.findViewById(IdRes.chatList)
        llLiveNotify = rootView.findViewById(IdRes.liveNotification)
        tvLiveNotify = rootView.findViewById(IdRes.tvLiveNotify)
        ivLiveNotify = rootView.findViewById(IdRes.ivLiveNotify)
        liveFullScreen.setOnClickListener { v -> onFullScreenClicked(v) }
        // Sets only the start (left) compound drawable and clears the other three.
        liveFullScreen.setCompoundDrawablesWithIntrinsicBounds(DrawableIds5.selector_live_full_screen, 0, 0, 0)
        llLiveNotify.setOnClickListener { v -> onNotifyClicked(v) }
        return rootView
    }

    /**
     * Passes the chatroom action to LiveDecorationService and then hides this widget by its own
     * token.
     */
    private fun onFullScreenClicked(view: View) {
        liveDecorationClient.service?.onChatroomClick()
        mPlayerContainer.functionWidgetService.hideWidget(token)
    }

    /**
     * Toggles the follow state. A missing hasFollow counts as false, so this requests a follow,
     * and followUploader returns early if there is no uploader at all.
     */
    private fun onNotifyClicked(view: View) {
        val card = this.card ?: return
        val hasFollow = card.uploader?.hasFollow ?: false
        followUploader(!hasFollow, card)
    }

    private fun reportClick(itemId: String, extra: MutableMap<String, String>) {
        NeuronReportHelper.reportClick(itemId, extra)
    }

    private fun reportExposure(itemId: String, extra: MutableMap<String, String>) {
        NeuronReportHelper.reportExposure(itemId, extra)
    }

    /**
     * Builds a new mutable map on every call, so callers can add keys without affecting each
     * other. A missing uploader or missing report data gives an empty string, for example ruid ""
     * when card is null.
     */
    private fun buildReportParams(): MutableMap<String, String> = mutableMapOf(
        "room_id" to AutoPlayUtils.getRoomID(card),
        "ruid" to (card?.uploader?.upMid?.toString() ?: ""),
        "vider_type" to "5",
        "spmid" to (getReportData()?.spmid ?: "")
    )

    /**
     * Returns null unless the current data source is a CommonPlayerDataSource.
     */
    private fun getReportData(): CommonData.ReportData? =
        (mPlayerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource)?.reportData

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        val builder = FunctionWidgetConfig.Builder()
        builder.setChronosLevel(0).persistent(true)
        return builder.build()
    }

    /**
     * Stores the container and binds both service clients. Nearly every other method reads
     * mPlayerContainer, so this must be called before them.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
        this.mPlayerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            liveServiceClient
        )
        this.mPlayerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(LiveDecorationService::class.java),
            liveDecorationClient
        )
    }

    /**
     * Dispatches on the configuration's runtime type. Any type other than the four listed has no
     * effect here beyond super.
     */
    override fun onConfigurationChanged(newConfig: AbsFunctionWidget.Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig) {
            is LiveDecorationService.LiveWidgetConfiguration ->
                updateCard(newConfig.autoPlayCard, newConfig.isAutoShow, newConfig.isForceShow)

            is LiveDecorationService.StatusRefreshConfiguration ->
                cover.visibility = View.GONE

            is LiveDecorationService.ChatroomRefreshConfiguration ->
                chatList.clearMessages()

            is LiveDecorationService.FollowRefreshConfiguration ->
                refreshLiveState()
        }
    }

    /**
     * Takes the room id from the last element of the batch and adds the whole batch only if that
     * id matches the bound card. An empty list ends at lastOrNull and adds nothing.
     */
    override fun onDecorationMsg(intent: Intent?) {
        if (intent == null) {
            return
        }
        val chatData = intent.getParcelableArrayListExtra<DmLiveElemData>("msg") ?: return
        val roomid = chatData.lastOrNull()?.roomId ?: return
        if (roomid.toString() == AutoPlayUtils.getRoomID(card)) {
            chatList.addMessages(chatData)
        }
    }

    override fun onReceive(intent: Intent?) {}

    /**
     * Reads the cmd and data string extras. Join messages and like/image messages are parsed into
     * different types but use the same room check and the same duplicate check.
     */
    override fun onReceiveCommon(intent: Intent?) {
        intent ?: return
        val cmd = intent.getStringExtra("cmd")
        val data = intent.getStringExtra("data")
        when (cmd) {
            "LIVE_DM_JOIN" -> {
                val joinChatMsg = JSON.parseObject(data, LiveRoomMsg::class.java)
                runCatching {
                    if (joinChatMsg.roomId.toString() == AutoPlayUtils.getRoomID(card) &&
                        !recentMessageIds.contains(joinChatMsg.messageId)
                    ) {
                        chatList.addMessage(joinChatMsg)
                        // Keeps at most ten ids. When the queue of capacity 10 is full, the oldest
                        // id is polled first so that offer succeeds. After ids 1 to 10, id 11
                        // evicts id 1, and a later repeat of id 1 is shown again.
                        recentMessageIds.apply {
                            if (this.size >= 10) {
                                this.poll()
                            }
                            this.offer(joinChatMsg.messageId)
                        }
                    }
                }
            }
            "LIVE_DM_LIKE", "LIVE_DM_IMG" -> {
                val imgChatMsg = JSON.parseObject(data, LiveImgMsg::class.java)
                runCatching {
                    if (imgChatMsg.roomId.toString() == AutoPlayUtils.getRoomID(card) &&
                        !recentMessageIds.contains(imgChatMsg.messageId)
                    ) {
                        chatList.addMessage(imgChatMsg)
                        recentMessageIds.apply {
                            if (this.size >= 10) {
                                this.poll()
                            }
                            this.offer(imgChatMsg.messageId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches the broadcast against the room id of the current playable params, not against the
     * card, and updates only the popularity text.
     */
    override fun setUpTopWidget(data: EgBroadcastTopPeople) {
        val videoParams = mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        if (videoParams != null && data.roomid == videoParams.roomId) {
            setPopularity(data.text)
        }
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are handled, and D-pad left, right and center are consumed on
     * both of them. Left and right move between the two buttons: left goes from full screen to
     * notify, and right goes back. Any of these keys sets focusPending.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN && event.action != KeyEvent.ACTION_UP) {
            return false
        }

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (mBaseView.focusedChild == liveFullScreen) {
                    llLiveNotify.requestFocus()
                }
                focusPending = true
                return true
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (mBaseView.focusedChild == llLiveNotify) {
                    liveFullScreen.requestFocus()
                }
                focusPending = true
                return true
            }

            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                // Clicking only on ACTION_UP means that one down-and-up press fires a single
                // click.
                if (event.action == KeyEvent.ACTION_UP) {
                    mBaseView.focusedChild?.performClick()
                }
                focusPending = true
                return true
            }

            else -> return false
        }
    }

    /**
     * Rebinds only when the cardId changes. A null card replacing a null card counts as unchanged,
     * because null equals null. Cover visibility, icon and focus are refreshed every time. force
     * is passed as bindVideoCard's auto flag, which decides whether the watch notice is scheduled.
     */
    private fun updateCard(card: AutoPlayCard?, auto: Boolean, force: Boolean) {
        if (card?.cardId != this.card?.cardId) {
            bindVideoCard(card, force)
        }
        cover.visibility = if (auto) View.VISIBLE else View.GONE
        updateNotifyIcon()
        requestInitialFocus()
    }

    /**
     * Restarts the watch-notice timer, moves the focus only if the user has not yet navigated, and
     * redraws the follow icon.
     */
    private fun refreshLiveState() {
        scheduleWatchNotice()
        if (!focusPending) {
            requestInitialFocus()
        }
        updateNotifyIcon()
    }

    /**
     * Returns silently, with no request and no click report, when the card has no uploader or the
     * container context is not an Activity. The callbacks reach the activity only through a
     * WeakReference.
     */
    private fun followUploader(attention: Boolean, card: AutoPlayCard) {
        val uploader = card.uploader ?: return
        val mid = uploader.upMid
        val activity = mPlayerContainer.context as? Activity ?: return
        val actionKey = PlayerReportUtil.getActionId()
        val trackId = PlayerReportUtil.getTrackId(mPlayerContainer)
        val followEntity = PlayerReportUtil.getFollowEntity(mPlayerContainer)
        val followEntityId = PlayerReportUtil.getFollowEntityId(mPlayerContainer)
        if (attention) {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .upFollow(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    mid,
                    402,
                    getReportData()?.spmid ?: "",
                    0L,
                    getReportData()?.fromSpmid,
                    actionKey,
                    trackId,
                    followEntity,
                    followEntityId
                )
                .enqueue(
                    BaseApiCallBack<GeneralResponse<JSONObject?>>(
                        WeakReference(activity),
                        ui@{
                            // A successful follow marks the card, redraws the icon and cancels the
                            // pending watch notice, which only runs for unfollowed streamers.
                            card.uploader?.hasFollow = true
                            updateNotifyIcon()
                            cancelPendingTasks()
                            TvToastHelper.showToastShort(
                                FoundationAlias.getFapp(),
                                "已添加开播提醒～下次开播提醒你～"
                            )
                        },
                        error@{
                            TvToastHelper.showToastShort(
                                FoundationAlias.getFapp(),
                                "添加开播提醒失败，请稍后再试～"
                            )
                        }
                    )
                )
        } else {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .upUnfollow(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    mid,
                    402,
                    getReportData()?.spmid,
                    0L,
                    getReportData()?.fromSpmid,
                    actionKey,
                    trackId,
                    followEntity,
                    followEntityId
                )
                .enqueue(
                    BaseApiCallBack<GeneralResponse<JSONObject?>>(
                        WeakReference(activity),
                        ui@{
                            // A successful unfollow only updates the flag and the icon. The watch
                            // notice is not rescheduled here, and refreshLiveState reschedules it.
                            card.uploader?.hasFollow = false
                            updateNotifyIcon()
                            TvToastHelper.showToastShort(
                                FoundationAlias.getFapp(),
                                "已取消开播提醒～"
                            )
                        },
                        error@{
                            TvToastHelper.showToastShort(
                                FoundationAlias.getFapp(),
                                "添加开播提醒失败，请稍后再试～"
                            )
                        }
                    )
                )
        }
        // The click is reported right after the request is enqueued, before any result arrives.
        // result therefore records the requested action: 1 for follow and 0 for unfollow.
        val exposureParams = buildReportParams()
        exposureParams["result"] = if (attention) "1" else "0"
        exposureParams["position_type"] = "1"
        exposureParams["component_name"] = "开播提醒"
        reportClick("ott-platform.live-play-control.follow.all.click", exposureParams)
    }

    /**
     * Removing the scroll listener breaks the chain before showLiveNotify. A top notice already
     * posted with hideNoticeTask on liveNotify is left untouched.
     */
    private fun cancelPendingTasks() {
        HandlerThreads.remove(0, watchNoticeTask)
        chatList.removeScrollListener()
    }

    /**
     * The title is shown every time, but its auto-hide is scheduled only while the widget is
     * showing, after UniteTitleCoverLayout.HIDE_INTERVAL.
     */
    private fun showTitle() {
        titleContent.visibility = View.VISIBLE
        if (isShowing) {
            HandlerThreads.postDelayed(0, hideTitleTask, UniteTitleCoverLayout.HIDE_INTERVAL)
        }
    }

    private fun hideTitleAction() {
        titleContent.visibility = View.GONE
    }

    /**
     * Clears any earlier timer first, so repeated calls never stack. watchDru is in seconds: 30
     * becomes 30000 ms. No timer is set if there is no uploader, the uploader is already followed,
     * or watchDru is null or not positive.
     */
    private fun scheduleWatchNotice() {
        cancelPendingTasks()
        val threshold = card?.liveExt?.openNotify?.watchDru ?: 0
        val uploader = card?.uploader
        if (uploader != null && !uploader.hasFollow && threshold > 0) {
            HandlerThreads.postDelayed(0, watchNoticeTask, threshold * 1000L)
        }
    }

    /**
     * Blank text stops everything, with no chat line and no exposure report. showDruChat is in
     * seconds and becomes 0 ms when null. Once the chat list fires its scroll callback, the top
     * notice follows.
     */
    private fun showNoticeText() {
        val openNotify = card?.liveExt?.openNotify
        val text = openNotify?.text
        val duration = (openNotify?.showDruChat ?: 0) * 1000L
        if (text.isNullOrBlank()) {
            return
        }
        chatList.addMessage(text)
        val exposureParams = buildReportParams()
        exposureParams["notice_type"] = "follow"
        reportExposure("ott-platform.live-play-control.chatroom.notice.show", exposureParams)
        chatList.addScrollCallback(duration) {
            showLiveNotify()
        }
    }

    /**
     * Swaps the chat title for the notice view. The notice reverts after showDruTop seconds, for
     * example 5 becomes 5000 ms, but only when the text is non-blank and showDruTop is positive.
     */
    private fun showLiveNotify() {
        liveChatTitle.visibility = View.GONE
        liveNotify.visibility = View.VISIBLE
        val openNotify = card?.liveExt?.openNotify ?: return
        val text = openNotify.text
        val showDruTop = openNotify.showDruTop
        if (!text.isNullOrBlank() && showDruTop > 0) {
            liveNotify.text = openNotify.text
            liveNotify.postDelayed(hideNoticeTask, showDruTop * 1000L)
        }
    }

    private fun showChatTitle() {
        liveChatTitle.visibility = View.VISIBLE
        liveNotify.visibility = View.GONE
    }

    /**
     * Chooses the icon from uploader.hasFollow. A missing uploader or flag shows the not-notified
     * icon.
     */
    private fun updateNotifyIcon() {
        val hasFollow = card?.uploader?.hasFollow ?: false
        ivLiveNotify.setImageResource(
            if (hasFollow) DrawableIds.selector_icon_live_notified else DrawableIds.selector_icon_live_notify
        )
    }

    /**
     * Does nothing while the widget is hidden. A followed streamer puts the focus on full screen,
     * and otherwise it goes to the notify button.
     */
    private fun requestInitialFocus() {
        if (!isShowing) {
            return
        }
        val hasFollow = card?.uploader?.hasFollow == true
        if (hasFollow) {
            liveFullScreen.requestFocus()
        } else {
            llLiveNotify.requestFocus()
        }
    }

    /**
     * Stores the card and resets focusPending. Only labels of type 2 or 3 become subtitles, and
     * the notify button takes its text from the first button of type 1.
     */
    private fun bindVideoCard(card: AutoPlayCard?, auto: Boolean) {
        this.card = card
        focusPending = false
        AutoPlayUtils.dealVideoCover(cover, card)
        videoTitle.text = AutoPlayUtils.getVideoMainTitleWithoutSplit(card)
        val subtitle = card?.labels?.filter {
            it.labelType == 2 || it.labelType == 3
        }
        subTitle.setNewStyleData(subtitle, AutoPlayUtils.isOGV(card?.cardType), card)
        setPopularity(card?.liveExt?.popularityText)
        liveChatTitle.text = card?.liveExt?.chatTitle
        val button = card?.liveExt?.button?.find { it.type == 1 }
        tvLiveNotify.text = button?.text
        if (auto) {
            scheduleWatchNotice()
        }
    }

    /**
     * Hides the divider when the text is null or blank, so a missing popularity shows no stray
     * separator.
     */
    private fun setPopularity(text: String?) {
        tvLiveHot.text = text
        liveHotDivider.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Undoes onWidgetShow. hideNoticeTask runs at once to restore the chat title, and its pending
     * post is then removed so it cannot fire again. Both receivers are unregistered and the key
     * listener is removed.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        HandlerThreads.remove(0, hideTitleTask)
        cancelPendingTasks()
        hideNoticeTask.run()
        liveNotify.removeCallbacks(hideNoticeTask)
        mPlayerContainer.context.unregisterReceiver(topPeopleReceiver)
        mPlayerContainer.context.unregisterReceiver(liveRoomReceiver)
        liveServiceClient.service?.removeKeyListener(this)
    }

    override fun onServiceRestart() {}

    /**
     * Unbinds the two service clients bound in bindPlayerContainer, using the same descriptors.
     */
    override fun onRelease() {
        mPlayerContainer.playerServiceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            liveServiceClient
        )
        mPlayerContainer.playerServiceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(LiveDecorationService::class.java),
            liveDecorationClient
        )
    }

    /**
     * Both receivers are registered as not exported, so they only receive broadcasts from inside
     * the app. Adding the key listener here is what routes D-pad keys to onKey.
     */
    override fun onWidgetShow() {
        super.onWidgetShow()
        showTitle()
        ContextCompat.registerReceiver(
            mPlayerContainer.context,
            topPeopleReceiver,
            IntentFilter("intent.action.top.people.sum"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            mPlayerContainer.context,
            liveRoomReceiver,
            IntentFilter("action_live_room_client_broadcast"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        liveServiceClient.service?.addKeyListener(this)
    }
}
