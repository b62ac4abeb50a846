/*
 * Drives one header card in a category page's RecyclerView: binding shows a badge or corner image
 * and loads a preview clip, focus starts or stops that preview, and a click reports the event and
 * navigates. While a non-live clip plays, ProgressUpdateRunnable polls the player every
 * PROGRESS_UPDATE_PERIOD ms, and onProgressUpdate maps that progress into the item's focus window,
 * looping back to its start. Live items instead listen for live room broadcasts through a receiver
 * registered on the fragment's activity, and some statuses stop playback and ask the fragment to
 * refresh. The owning fragment is held only weakly, so it may be gone when a callback runs, and
 * setData must run before focus or click for the item and category fields to be set.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes2
import app.core.IdRes6
import app.core.LayoutIds
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.eg.EgBroadcastBody
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.BbcLiveClient
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.ui.main.content.ClickReporter
import com.galrator.tv.yst.ui.main.content.MainOtherFragment
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.IMain
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.FragmentType

/**
 * One instance serves as its own focus, click, key, attach-state, live-room and play-owner
 * listener, so all of that state lives in the fields below.
 */
class FocusPictureHeaderVH : RecyclerView.ViewHolder, View.OnFocusChangeListener, View.OnClickListener, IPlayOwner ,
    LiveRoomClientReceiver.IReceiver , View.OnKeyListener , View.OnAttachStateChangeListener{

     val type: Int
    private val playView: MainPlayView
    private val tvBadge: BadgeView
    private val ivMarker: BiliImageView
    /**
     * Set by setData; every use goes through get(), and a cleared reference turns
     * fragment-dependent steps into no-ops or null arguments.
     */
    var wrf: WeakReference<MainOtherFragment>? = null

    var mHeader: MainRecommendV3? = null
    var headData: MainRecommendV3.Data? = null
    var mCategory: CategoryMeta? = null

    /**
     * isRegisterLive makes registerBbcLive and unregisterBbcLive run at most once per pair, and
     * mReceiverContext remembers the activity the receiver was registered on.
     */
    private var isRegisterLive = false;
    private var mLiveRoomReceiver: LiveRoomClientReceiver? = null
    private var mReceiverContext: Context? = null
    companion object {

        const val TAG = "FocusPictureHeader"

        const val PROGRESS_UPDATE_PERIOD: Long = 800
        /**
         * Inflates the item layout without attaching it, as RecyclerView requires, and passes the
         * view type through to the holder.
         */
        fun create(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            val containerView: View = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_focus_picture_header, parent, false)
            return FocusPictureHeaderVH(containerView, type)
        }
    }

    constructor(itemView: View, type: Int) : super(itemView) {
        this.type = type
        tvBadge = itemView.findViewById(IdRes6.tv_badge)
        ivMarker = itemView.findViewById(IdRes6.iv_marker)
        playView = itemView.findViewById(IdRes6.play_view)
        // The play view holds this owner weakly and calls back the IPlayOwner overrides below,
        // such as onInitPlayer and onVideoPrepared.
        playView.setPlayOwner(WeakReference(this as IPlayOwner))
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(this)
        itemView.setOnKeyListener(this)
        itemView.addOnAttachStateChangeListener(this)
    }

    /**
     * Read from the current headData on every access, so a reused holder reports its current item.
     * A missing key or bad JSON yields null.
     */
    val launchTrackId: String? get() = run {
        try {
            if (headData?.regionSceneCard.isNullOrEmpty()) {
                null
            } else {
                JSONObject(headData?.regionSceneCard).getString("internal_track_id")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Progress values here are in the player's progress unit; the focus times are stored as
     * seconds times 1000, so a startTime of 12 becomes 12000.
     */
    private var lastPlayProgress: Int = 0
    var focusStartTime: Int = 0
    var focusEndTime: Int = 0
    /**
     * Set on the first detach and never cleared, so every later attach stops playback.
     */
    private var isReused = false
    override fun onClick(v: View?) {
        // 上报数据
        val accessKey = InfoEyesReportHelper.generateZoneType(mCategory?.tid ?: 0, true)
        val seasonId = headData?.seasonId.toString()
        val contentId = InfoEyesReportHelper.fetchId(seasonId, headData?.dataType ?: 0)
        InfoEyesReportHelper.reportGeneral(accessKey, "1", contentId, "")
        val regionId = mCategory?.tid.toString()
        val regionName = mCategory?.name.toString()
        val map =
            mapOf("regionid" to regionId, "region" to regionName, "title" to (mHeader?.reportName ?: ""))
        NeuronReportHelper.reportClick("ott-platform.ott-region.edition.all.click", map)
        val regionScenePage = wrf?.get()?.mResultData?.regionScenePage
        val regionSceneModule = mHeader?.regionSceneModule
        val regionSceneCard = headData?.regionSceneCard
        val scmid = wrf?.get()?.scmid ?: ""
        ClickReporter.get().reportClick(regionScenePage, regionSceneModule, regionSceneCard, scmid)
        // With no uri the item jumps through the category-aware jump extension with autoPlay on;
        // otherwise the uri is routed as a scheme.
        if (headData?.uri.isNullOrEmpty()) {
            headData?.jump(
                wrf?.get()?.activity,
                mCategory?.tid ?: 0, false, fromSpmid = mCategory?.spmid ?: "", autoPlay = true
            )
        } else {
            val routeHelper = RouteHelper(v?.context)
            val schemeUri: Uri = Uri.parse(headData?.uri)
            routeHelper.handleUri(schemeUri)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        // If the fragment is gone, focus changes neither start nor stop playback.
        wrf?.get()?.let {
            if (hasFocus) {
                processPlay(true, perfParams)
            } else {
                // Losing focus to the pager title keeps the preview playing.
                if (!it.pagerTitleFocused()) processPlay(false, perfParams)
            }
        }
        perfParams.keyEventNode.end()
    }

    private var currentPlayer: ICompatiblePlayer? = null
    private val isLive: Boolean
        get() = headData?.dataType == 11

    /**
     * Only the first entry of header.data is bound; an empty list or a null first entry leaves
     * headData and the focus times as they were.
     */
    fun setData(wrf: WeakReference<MainOtherFragment>, newSection: NewSection?, mCategory: CategoryMeta?) {
        this.wrf = wrf
        this.wrf?.get()?.let { playView.setHostFragment(it) }
        mHeader = newSection?.header
        itemView.tag = type.toString()
        itemView.setTag(IdRes6.sub_content_tag, newSection)
        this.mCategory = mCategory
        val header = newSection?.header
        if (header?.data?.isNotEmpty() == true) {
            val data = header.data[0]
            if (data != null) {
                // Exactly one of the two indicators is shown: the text badge when no corner mark
                // URL exists, the image marker otherwise.
                if (data.getCornerMarkUrl().isNullOrEmpty()) {
                    ivMarker.visibility = View.INVISIBLE
                    tvBadge.visibility = View.VISIBLE
                    tvBadge.setBadge(data.dataType, data.badge)
                } else {
                    ivMarker.visibility = View.VISIBLE
                    tvBadge.visibility = View.GONE
                    ivMarker.loadUrlWithHeight(
                        data.getCornerMarkUrl(),
                        TvUtils.getDimensionPixelSize(DimenRes2.px_40)
                    )
                }
                // When no playable card fits, the preview is not loaded and the focus times stay
                // unchanged.
                val card = PlayDataFitHandler.fitFocusVideo(data)
                if (card != null) {
                    val startTime = data.playFocus?.startTime ?: 0
                    playView.showContent(card, Pair(0, startTime.toLong()), false)
                    // The play view gets the raw startTime, while the fields store it scaled, e.g.
                    // startTime 10 and endTime 40 give 10000 and 40000.
                    focusStartTime = startTime * 1000
                    focusEndTime = (data.playFocus?.endTime ?: 0) * 1000
                }
                headData = data
            }
        }
    }

    fun recoverPlay() {
        if (!AppConfigManager.miniAutoPlay) return //小窗播放开关
        // Live items are not resumed in place; they stop and ask the fragment to refresh instead.
        if (isLive) liveRefresh() else processPlay(true, null)
    }

    fun releasePlayView() {
        lastPlayProgress = 0
        // Unlike processPlay(false), this only stops the view; the live receiver, progress
        // runnable and currentPlayer stay as they are.
        playView.stopPlaying(true, true)
    }

    fun processPlay(isPlay: Boolean, perfParams: BusinessPerfParams?) {
        if (!AppConfigManager.miniAutoPlay) return //小窗播放开关
        if (isPlay) {
            // Flags are set on the current content before autoPlay reads it; registerBbcLive then
            // returns at once for non-live items.
            playView.content?.perfParams = perfParams
            playView.content?.isSmallWindow = true
            playView.autoPlay()
            registerBbcLive()
        } else {
            lastPlayProgress = 0
            playView.stopPlaying(true)
            unregisterBbcLive()
            // The badge is restored only when no corner image is used, since onVideoPrepared hid
            // it.
            if (headData?.getCornerMarkUrl().isNullOrEmpty()) {
                tvBadge.setBadge(headData?.dataType ?: 0, headData?.badge)
            } else {
                tvBadge.visibility = View.INVISIBLE
            }
            // Removing the runnable ends the progress polling chain before the player reference is
            // dropped.
            if (proUpdateRun != null) {
                HandlerThreads.remove(0, proUpdateRun)
                proUpdateRun = null
            }
            currentPlayer = null
        }
    }

    override fun onServiceRestart() {
    }

    override fun getReportData(): CommonData.ReportData {
        return CommonData.ReportData().apply {
            // A blank category spmid falls back to the recommend default, giving a liveSpmid of
            // "ott-platform.ott-recommend.0.0.pv".
            spmid = if (mCategory?.spmid.isNullOrBlank()) "ott-platform.ott-recommend.0.0" else mCategory?.spmid
            fromSpmid = spmid
            autoPlay = "6"
            from = "1002"
            liveSpmid = "$fromSpmid.pv"//直播上报对应的spmid
            launchTrackId = this@FocusPictureHeaderVH.launchTrackId
        }
    }

    override fun onInitPlayer(player: ICompatiblePlayer) {
        currentPlayer = player
        currentPlayer?.disableLongPlayMsg(false)
    }

    private var proUpdateRun: ProgressUpdateRunnable? = null

    override fun needShowTitle(): Boolean = false
    /**
     * False when the fragment is gone or its activity does not implement IMain.
     */
    override val isFromOutSide: Boolean get() = (wrf?.get()?.activity as? IMain)?.isFromOutside() ?: false
    override fun onVideoPrepared(isSuccess: Boolean) {
        playView.showSeekBar(!isLive)
        tvBadge.visibility = View.GONE
        if (!isLive) {
            // An existing runnable has its pending post removed before re-posting, so only one
            // polling chain runs; otherwise one is created on the first prepared video.
            proUpdateRun?.let {
                HandlerThreads.remove(0, it)
            } ?: run {
                proUpdateRun = ProgressUpdateRunnable(WeakReference(this))
            }
            HandlerThreads.post(0, proUpdateRun)
        } else {
            proUpdateRun?.let {
                HandlerThreads.remove(0, it)
            }
        }
    }

    /**
     * Holds the holder weakly, so once it is collected the chain stops because nothing reposts.
     */
    class ProgressUpdateRunnable(private val wrVh: WeakReference<FocusPictureHeaderVH>) : Runnable {
        override fun run() {
            wrVh.get()?.let { vh ->
                val progress = vh.currentPlayer?.getProgress(FragmentType.TYPE_ALL) ?: 0
                vh.onProgressUpdate(progress, vh.currentPlayer?.getDuration() ?: 0)
                // Reposts itself every PROGRESS_UPDATE_PERIOD ms while the holder is alive.
                // HandlerThreads.remove in processPlay(false), onVideoPrepared or detach ends the chain.
                HandlerThreads.postDelayed(0, this, PROGRESS_UPDATE_PERIOD)
            }
        }
    }

    fun onProgressUpdate(progress: Int, duration: Int) {
        var progress = progress
        //播放进度更新
        if (progress < 0 || duration <= 0) {
            //进度位置错误时
            return
        }
        if (progress > duration) progress = duration
        // A start beyond the clip resets the window to 0: with duration 5000 and focusStartTime
        // 10000, the window begins at 0.
        if (focusStartTime >= duration) focusStartTime = 0
        if (focusEndTime > duration) focusEndTime = duration

        // Example: start 10000, end 40000, progress 25000 gives currentProgress 15000 and max
        // 30000; lastPlayProgress keeps the bar from moving backwards.
        val currentProgress = Math.max(lastPlayProgress, progress - focusStartTime)
        val max = Math.max(0, focusEndTime - focusStartTime)
        // With the same window, progress 40000 reaches the end, so the bar is filled at 30000 of
        // 30000, reset, and playback restarts; a zero end time relies only on progress reaching
        // the duration.
        if (focusEndTime in 1..focusEndTime && progress >= focusEndTime || progress >= duration) {
            //超过结束时间或播放结束时，回到开始位置
            playView.updateSeek(max, max)
            lastPlayProgress = 0
            resumePlay()
        } else {
            lastPlayProgress = currentProgress
            playView.updateSeek(currentProgress, max)
        }
    }

    private fun resumePlay() {
        // A playing clip just seeks back, a completed one is resumed then seeked, and any other
        // state, including no player, restarts through processPlay.
        if (currentPlayer?.isPlaying() == true) {
            //回到开始播放位置
            currentPlayer?.seekTo(focusStartTime)
        } else if (currentPlayer?.isCompleted == true) {
            currentPlayer?.resume()
            currentPlayer?.seekTo(focusStartTime)
        } else {
            processPlay(true, null)
        }
    }

    private fun liveRefresh() {
        processPlay(false, null)
        // Stopping first unregisters the live listener before the fragment reloads its data.
        wrf?.get()?.liveRefresh()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Never consumes keys, so default focus navigation handles every key event.
        return false
    }

    private fun unregisterBbcLive() {
        // Unregistering mirrors registerBbcLive step by step and clears the flag so a later
        // register runs again.
        if (isRegisterLive) {
            BbcLiveClient.unregisterLiveRoom()
            if (mLiveRoomReceiver != null) {
                // Unregisters from the activity the receiver was registered on.
                mReceiverContext?.unregisterReceiver(mLiveRoomReceiver)
                mReceiverContext = null
                mLiveRoomReceiver = null
            }
            headData?.live?.let {
                BbcLiveClient.leaveLiveRoom("ott://" + it.liveRoom)
            }
            isRegisterLive = false
        }
    }

    private fun registerBbcLive() {
        // Only live items register; without an activity nothing happens and the flag stays false,
        // so the next call tries again.
        if (!isRegisterLive && isLive) {
            BLog.i(TAG, "registerBbcLive")
            wrf?.get()?.activity?.let { activity ->
                BbcLiveClient.registerLiveStatus()
                mLiveRoomReceiver = LiveRoomClientReceiver(WeakReference<LiveRoomClientReceiver.IReceiver>(this))
                val filter = IntentFilter("action_live_room_client_broadcast")
                activity.registerReceiver(mLiveRoomReceiver, filter)
                mReceiverContext = activity
                headData?.live?.let { live ->
                    BbcLiveClient.enterLiveRoom("ott://" + live.liveRoom)
                }
                isRegisterLive = true
            }
        }
    }

    override fun onReceive(intent: Intent?) {
        val msg = intent?.getStringExtra("msg")
        BLog.i(TAG, "onReceive msg: $msg")
        if (!TextUtils.isEmpty(msg)) {
            try {
                val data = JSON.parseObject(msg, EgBroadcastBody::class.java)
                val status = data?.status ?: 0
                if (status > 0) {
                    BLog.i(TAG, "bbcLive status: $status")
                    // Only statuses 2, 3 and 4 trigger a refresh; other values are logged and
                    // ignored, and malformed JSON is caught below.
                    when (status) {
                        2, 3, 4 -> {
                            liveRefresh()
                        }
                    }
                }
            } catch (e: Exception) {
                BLog.e(TAG, "onReceive = parse Error")
                e.printStackTrace()
            }

        }
    }

    fun processMsg(isRegister: Boolean) {
        // Lets the fragment toggle live listening from outside focus handling.
        if (isRegister) registerBbcLive() else unregisterBbcLive()
    }

    override fun onViewAttachedToWindow(v: View) {
        // 复用后重新附着时停止播放
         if (isReused) {
            processPlay(false, null)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Detach only halts progress polling; playback and the live receiver are left to
        // processPlay.
        proUpdateRun?.let { HandlerThreads.remove(0, it) }
        isReused = true
    }
}
