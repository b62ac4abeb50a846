/*
 * Hosts a web page that embeds one native video view, which plays and loops a highlight segment of
 * a recommended item. onCreate registers a local broadcast receiver with this fragment as its
 * listener and reads its ids from the arguments. onInitLayout places a MainPlayView, and onPlay
 * schedules a delayed task that either starts a ModPageV2Loader or resumes the highlight already
 * loaded. Load callbacks start playback at the highlight, and progress callbacks keep it in that
 * window and drive the seek bar. playbackStopped, pendingTask and userVisible decide whether a
 * queued load runs now or waits for visibility.
 */
package com.galrator.tv.yst.ui.web

import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.ui.main.content.ClickReporter
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.ui.web.broadcast.VideoWebBroadcast
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.vallevan.lib.loader.ILoader
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.loader.ModPageV2Loader
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver
import java.lang.ref.WeakReference
import kotlin.math.pow

class VideoWebViewFragment : WebViewFragment(),
    VideoWebBroadcast.PlayerListener,
    ILoader.ILoadCallback,
    IPlayOwner,
    IProgressObserver
{

    // Created in onInitLayout and set to null by stopVideoView, load failure and onDestroy, so
    // every use goes through a safe call.
    private var mPlayView: MainPlayView? = null

    // Built by onPlay only for the "modPage_v2" source; stopVideoView cancels and clears it, so
    // the next play builds a fresh loader.
    private var videoLoader: ILoader? = null

    // Holds delayedLoadTask2 when onPlay runs while the page is hidden; setUserVisibleCompat posts
    // it and clears it once the page is visible.
    private var pendingTask: Runnable? = null

    // Starts true; onPlay ignores requests while it is false, and load success hides the view
    // instead of playing while it is true.
    private var playbackStopped = true

    // Playback offset in ms inside the highlight, saved by onProgressChanged and added to the
    // start when resuming; cleared when the loaded highlight start changes.
    private var resumePreTimeMs: Int = 0

    private var regionScenePage: String? = null

    private var regionSceneCard: String? = null

    // Highlight start in seconds of the previous load; a different value means the saved resume
    // offset no longer applies.
    private var lastStartTime: Int = 0

    private var mPlayer: ICompatiblePlayer? = null

    // Milliseconds, from playFocus on load success; an end of 0 means there is no highlight window
    // (see isInHighlightRange).
    private var highlightStartTime: Int = 0

    private var highlightEndTime: Int = 0

    // Counts automatic seeks back to the highlight start; canRepeatSeek allows one more while it
    // is at most 3, so four per load, reset on prepare and load success.
    @Volatile
    private var repeatCount = 0

    private var userVisible: Boolean = false

    private var recommend: MainRecommendV3? = null

    private var recommendData: MainRecommendV3.Data? = null

    // Creation time in ms as text, sent as the refer id with the click report in onJump.
    private var referId = System.currentTimeMillis().toString()

    // nanoTime stamps: load start in delayedLoadTask2, load end in either load callback, frame end
    // in reportVideoLoadData.
    private var loadStartTime = 0L
    private var loadEndTime = 0L
    private var frameEndTime = 0L

    // Set only when delayedLoadTask2 starts a real load, so timing is reported at most once per
    // load.
    private var isVideoLoadBegin = false

    // Set by onPlay when a loader already exists, so delayedLoadTask2 resumes the current
    // highlight instead of loading again.
    private var isVideoLoaderInit: Boolean = false

    private var isHightLightInit: Boolean = false

    private var isStateChangeCausedByPage: Boolean = false

    // Defaults match onCreate's fallbacks; realId -1 selects the one-argument loader constructor.
    private var zoneId: Int = 1

    private var realId: Int = -1

    private var name: String? = null

    private var spmid: String? = null

    private val delayMs = 100L //ms

    // Runs on HandlerThreads queue 0 after delayMs; onPause2 and hiding remove it before it fires.
    private val delayedLoadTask2 =
        Runnable {
            loadStartTime = System.nanoTime()
            BLog.d(TAG, "isVideoLoaderInit: $isVideoLoaderInit")
            if (isVideoLoaderInit) {
                mPlayView?.visibility = View.VISIBLE
                resumeHighlight()
                return@Runnable
            }
            isVideoLoadBegin = true
            videoLoader?.apply {
                setLoadDataCallback(this@VideoWebViewFragment)
                loadData()
            }
        }

    private fun reportVideoLoadData(){
        // Skips prepares that did not follow a fresh load, such as a replay of the same video.
        if(!isVideoLoadBegin){
            return
        }
        frameEndTime = System.nanoTime()
        isVideoLoadBegin = false
        // Nanoseconds to seconds: a gap of 800,000,000 ns is reported as 0.8.
        val videoLoadComplete = (loadEndTime - loadStartTime) / 10.0.pow(9)
        val videoFrameTime = (frameEndTime - loadEndTime) / 10.0.pow(9)
        val exParams = mutableMapOf<String, String>()
        exParams["videoloadcomplete"] = videoLoadComplete.toString()
        exParams["videoframetime"] = videoFrameTime.toString()
        Neurons.trackT(true, eventName, exParams)
    }

    // Full teardown: the view leaves the container, so a later onInitLayout must create a new one
    // before playback can show.
    private fun stopVideoView() {
        playbackStopped = true
        mPlayView?.stopPlaying()
        mPlayView?.visibility = View.GONE
        mWebViewVideoViewContainer?.removeView(mPlayView)
        isVideoLoaderInit = false
        mPlayView = null
        videoLoader?.cancel()
        videoLoader = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext throws when detached; the catch then also skips argument reading, leaving
        // the defaults.
        try {
            mVideoWebBroadcast = VideoWebBroadcast(this)
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(mVideoWebBroadcast!!, mFilter)
            arguments?.apply {
                zoneId = getInt(KEY_ZONE_ID, 1)
                realId = getInt(KEY_REAL_ID, -1)
                name = getString(KEY_NAME)
                spmid = getString(KEY_SPM_ID)
            }
        } catch (e: Exception) {
            BLog.e(TAG, "require context error message: ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregisters the receiver registered in onCreate.
            mVideoWebBroadcast?.apply {
                LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this)
            }
            mPlayView?.stopPlaying()
            mPlayView?.visibility = View.GONE
            mWebViewVideoViewContainer?.removeView(mPlayView)
            mPlayView = null
            mPlayer?.removeProgressObserver(this)
        } catch (e: Exception) {
            BLog.e(TAG, "require context error message: ${e.message}")
        }
        mPlayView = null
    }

    override fun onInitLayout(topMargin: Int, leftMargin: Int, width: Int, height: Int) {
        // Reuses the existing view across layout calls; only its position and size change.
        if (mPlayView == null) {
            mPlayView = MainPlayView(requireContext())
            mPlayView?.setHostFragment(this)
            mPlayView?.setPlayOwner(WeakReference<IPlayOwner>(this@VideoWebViewFragment))
        }

        // Clears the container so the reused view can be added again with new margins; the parent
        // check avoids adding a view that still has a parent.
        mWebViewVideoViewContainer?.removeAllViews()

        val playView = mPlayView
        if (playView != null && playView.parent == null) {
            mWebViewVideoViewContainer?.addView(
                playView,
                0,
                FrameLayout.LayoutParams(width, height).apply {
                    this.topMargin = topMargin
                    this.leftMargin = leftMargin
                }
            )
            mPlayView?.visibility = View.VISIBLE
        }
    }

    override fun onPause2() {
        // Drops queued loads first so a task posted by onPlay cannot start playback after the
        // pause.
        HandlerThreads.remove(0, delayedLoadTask2)
        HandlerThreads.remove(0, pendingTask)
        playbackStopped = true
        videoLoader?.cancel()

        // An already paused player keeps its view and state; only a playing one is stopped and
        // torn down.
        if (mPlayer?.isPaused() == true) {
            return
        }

        mPlayer?.pause()
        mPlayView?.visibility = View.INVISIBLE
        stopVideoView()
    }

    override fun getReportData(): CommonData.ReportData? {
        var data: CommonData.ReportData? = CommonData.ReportData()
        data?.spmid = spmid
        data?.fromSpmid = spmid
        // Without a scene card the data carries only spmid; a card that fails to parse makes the
        // whole result null.
        val sceneCard: String = regionSceneCard ?: return data
        try {
            val jsonObj = JSON.parseObject(sceneCard)
            data?.launchTrackId = jsonObj.getString("internal_track_id")
        } catch (e: Exception) {
            BLog.d("OGVV3Fragment get report data is empty return null, message: ${e.message}")
            data = null
        }

        return data
    }

    override fun onPlay(playSource: String) {
        if (playbackStopped.not()) {
            BLog.d(TAG, "onVideoPlay, isPlaying")
            return
        }

        playbackStopped = false
        // Other sources create no loader, so the delayed task has no loader to start.
        val isNewChannel = playSource == "modPage_v2"
        if (isNewChannel) {
            if(videoLoader == null){
                videoLoader = if (realId == -1) {
                    ModPageV2Loader(zoneId)
                } else {
                    ModPageV2Loader(zoneId, realId)
                }
            }else{
                isVideoLoaderInit = true
            }
        }

        // Visible: post the task and leave nothing pending; hidden: keep it for
        // setUserVisibleCompat.
        pendingTask = if (userVisible) {
            HandlerThreads.postDelayed(0, delayedLoadTask2, delayMs)
            null
        } else {
            delayedLoadTask2
        }
    }

    override fun onInitPlayer(player: ICompatiblePlayer) {
        super<IPlayOwner>.onInitPlayer(player)
        mPlayer = player
    }

    override fun onLoadVideoViewFailure(
        rawResponse: ModPageResponse<List<MainRecommendV3>>?,
        containerInfo: MainRecommendV3?,
        gameBrandDetail: MainRecommendV3.Data?,
        throwable: Throwable?
    ) {
        throwable?.let { BLog.d(TAG, "on load failure, throwable: ${it.message}") }
        loadEndTime = System.nanoTime()
        mPlayView?.stopPlaying()
        mPlayView?.visibility = View.INVISIBLE
        mWebViewVideoViewContainer?.removeView(mPlayView)
        mPlayView = null
        isHightLightInit = false
    }

    override fun onLoadVideoViewSuccess(
        rawResponse: ModPageResponse<List<MainRecommendV3>>?,
        containerInfo: MainRecommendV3?,
        gameBrandDetail: MainRecommendV3.Data?,
        videoInfo: AutoPlayCard
    ) {
        loadEndTime = System.nanoTime()
        regionScenePage = rawResponse?.regionScenePage
        regionSceneCard = videoInfo.regionSceneCard
        recommend = containerInfo
        recommendData = gameBrandDetail
        // Seconds; missing playFocus means start at 0.
        val highlightStartTime = gameBrandDetail?.playFocus?.startTime ?: 0
        repeatCount = 0

        // A stop arrived while loading, so data is kept but nothing plays.
        if (playbackStopped) {
            mPlayView?.visibility = View.INVISIBLE
            return
        }

        if (lastStartTime != highlightStartTime) {
            resumePreTimeMs = 0
            lastStartTime = highlightStartTime
        }

        mPlayView?.visibility = View.VISIBLE
        // Resume offset is ms and the start is seconds: offset 12500 with start 30 gives 12 + 30 =
        // 42 s.
        val pos = if (resumePreTimeMs > 0) {
            (resumePreTimeMs / 1000) + highlightStartTime.toLong()
        } else {
            highlightStartTime.toLong()
        }

        mPlayView?.showContent(videoInfo, Pair(0, pos), isAutoPlay())
        // Stored in ms to match the progress callbacks; the local value above stays in seconds.
        this.highlightStartTime = highlightStartTime * 1000
        this.highlightEndTime = (gameBrandDetail?.playFocus?.endTime ?: 0) * 1000
        mPlayView?.showSeekBar(true)
        isHightLightInit = true
    }

    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        super.setUserVisibleCompat(isVisibleToUser)
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            try {
                // Posts the load that onPlay deferred while the page was hidden.
                if (pendingTask != null) {
                    HandlerThreads.postDelayed(0, pendingTask!!, delayMs)
                    pendingTask = null
                }

                // Restarts a highlight that was loaded earlier and stopped, without loading again.
                if (mPlayView != null && playbackStopped && isHightLightInit) {
                    mPlayView?.apply {
                        visibility = View.VISIBLE
                        manualPlay()
                    }

                    playbackStopped = false
                }
            } catch (e: Exception) {
                mPlayView = null
                BLog.d(TAG, "require context error setUserVisibleCompat message: ${e.message}")
            }
        } else {
            // Hiding tears the view down, so the next visit needs a new layout and play request.
            stopVideoView()
            HandlerThreads.remove(0, delayedLoadTask2)
        }
    }

    // percent selects whether load timing is reported; the observer is added on every prepare.
    override fun onVideoPrepared(percent: Boolean) {
        super<IPlayOwner>.onVideoPrepared(percent)
        if(percent){
            reportVideoLoadData()
        }
        mPlayer?.addProgressObserver(this)
        repeatCount = 0
    }

    override fun pausePagePlay(fromTouch: Boolean) {
        // Marks the stop as page-driven so resumePagePlay only replays what this path stopped.
        mPlayer?.stop()
        isStateChangeCausedByPage = true
    }

    override fun resumePagePlay(fromTouch: Boolean): Boolean {
        if(isStateChangeCausedByPage) {
            mPlayer?.replay()
            isStateChangeCausedByPage = false
        }
        // Always reports false whether or not it replayed.
        return false
    }

    override fun onProgressChanged(duration: Int, max: Int, progress: Float) {
        // Ignores progress before the length is known.
        if (duration < 0 || max <= 0) {
            return
        }

        // At the end, loops to the highlight start, or to 0 when there is no highlight window.
        if (duration >= max) {
            if(isInHighlightRange(highlightStartTime, highlightEndTime, max).not()){
                mPlayer?.seekTo(0)
            }else{
                mPlayer?.seekTo(highlightStartTime)
            }
        }

        if(isInHighlightRange(highlightStartTime, highlightEndTime, max).not()){
            return
        }

        // Clamps the field itself, so a playFocus end past the video stays at the length
        // afterwards.
        if(highlightEndTime > max){
            highlightEndTime = max
        }

        // E.g. start 30000, end 60000, progress 45000: highlightDuration 30000, preTime 15000, so
        // the bar shows 15000/30000 and the offset is saved.
        val highlightDuration = maxOf(0, highlightEndTime - highlightStartTime)
        val preTime = duration - highlightStartTime

        // Past the highlight end, or at the end: the seek bar is full and resumeHighlight jumps
        // back to the start.
        if ((1 <= highlightEndTime && highlightEndTime <= duration) || duration >= max) {
            resumePreTimeMs = 0
            mPlayView?.updateSeek(highlightDuration, highlightDuration)
            resumeHighlight()
        }else{
            resumePreTimeMs = preTime
            mPlayView?.updateSeek(preTime, highlightDuration)
        }

        // Checked again inside the lock because repeatCount can change between the two checks.
        if (canRepeatSeek()) {
            synchronized(this) {
                if (canRepeatSeek() && duration < highlightStartTime) {
                    seekBackToHighlight(duration, max, highlightStartTime)
                    BLog.d(TAG, "after seek, repeat count: $repeatCount, current position $duration, duration: $max, highlightStartTime: $highlightStartTime, highlightEndTime: $highlightEndTime")
                }
            }
        }
    }

    private fun isInHighlightRange(start: Int, end: Int, duration: Int): Boolean {
        // The duration argument receives the length: start within it and a non-zero end.
        return start <= duration && end != 0
    }

    private fun seekBackToHighlight(duration: Int, max: Int, highlightStartTime: Int) {
        if(highlightStartTime >= max){
            return
        }

        // Tolerates up to 10 s before the start: with start 30000, progress 15000 seeks, 25000
        // does not.
        if (duration < highlightStartTime - 10000) {
            repeatCount += 1
            mPlayer?.seekTo(highlightStartTime)
        }
    }

    private fun canRepeatSeek(): Boolean {
        return repeatCount <= 3
    }

    override fun shouldDeferVisibility() = true

    override fun onShow() {
        showTab(true)
    }

    override fun onHide() {
        showTab(false)
    }

    override fun getPageSpmid(): String {
        return spmid ?: super.getPageSpmid()
    }

    override fun isDelayLoadWebView(): Boolean = true

    override fun needShowTitle(): Boolean = false

    // Property initializers run at construction, so the filter exists before onCreate registers
    // with it.
    private val mFilter = IntentFilter().apply {
        addAction(ACTION_SEND)
    }
    private val eventName = "ott.webview.video.frametime"
    private var mVideoWebBroadcast: VideoWebBroadcast? = null

    companion object {
        private const val KEY_ZONE_ID = "zoneId"
        private const val KEY_REAL_ID = "realId"
        private const val KEY_NAME = "name"
        private const val KEY_SPM_ID = "spmid"
        private const val TAG = "VideoWebViewFragmentTag"
        private const val ACTION_SEND = "com.galrator.tv.yst.ui.web.broadcast.SEND_H5_VIDEO_PLAYER"

        /**
         * Without meta no ids are stored, so onCreate falls back to zone 1 and realId -1.
         */
        fun newInstance(meta: CategoryMeta?, referFrom: String) = VideoWebViewFragment().apply {
            arguments = Bundle().apply {
                putString("from", referFrom)
                putString("url", meta?.displayUrl)
                meta?.let { meta ->
                    putInt(KEY_ZONE_ID, meta.tid)
                }
                putString(KEY_NAME, meta?.name)
                putString(KEY_SPM_ID, meta?.spmid)
                meta?.let { putInt(KEY_REAL_ID, it.realId) }
                meta?.let { putParcelable("content_page_category", it) }
                putBoolean("from_tab", true)
            }
        }
    }

    private fun resumeHighlight() {
        // Playing seeks; completed resumes then seeks; otherwise it replays from the saved offset,
        // only when autoplay is allowed.
        if (mPlayer?.isPlaying() == true) {
            mPlayer?.seekTo(highlightStartTime)
        } else if (mPlayer?.isCompleted == true) {
            mPlayer?.resume()
            mPlayer?.seekTo(highlightStartTime)
        } else {
            if (isAutoPlay().not()) {
                return
            }
            mPlayView?.content?.isSmallWindow = true
            mPlayer?.replay()
            mPlayer?.seekTo(highlightStartTime + resumePreTimeMs)
        }
    }

    // Autoplay needs top-speed mode off, the page visible and the miniAutoPlay config on.
    private fun isAutoPlay(): Boolean = TopSpeedHelper.isTopSpeed().not() && userVisible && AppConfigManager.miniAutoPlay

    override fun onJump() {
        InfoEyesReportHelper.reportGeneral(
            InfoEyesReportHelper.generateZoneType(zoneId, true),
            "1",
            InfoEyesReportHelper.fetchId(
                recommendData?.seasonId.toString(),
                recommendData?.dataType ?: 0
            ),
            ""
        )
        NeuronReportHelper.reportClick("ott-platform.ott-region.edition.all.click", mapOf(
            "regionid" to zoneId.toString(),
            "region" to (name ?: ""),
            "title" to (recommend?.reportName ?: "")))
        // ReportIgnoreConfigurer sets ignore on the check config of this report.
        ClickReporter.get().reportClick(regionScenePage, recommend?.regionSceneModule, recommendData?.regionSceneCard, referId, mapOf("h5" to "1"), ReportIgnoreConfigurer)
        // requireActivity throws when detached; the navigation is then only logged.
        try {
            recommendData?.let { data ->
                val uri = data.uri
                // No uri falls back to the item's own jump; otherwise the uri is routed.
                if (uri.isNullOrEmpty()) {
                    data.jump(requireActivity(), zoneId, false, spmid ?: "", true)
                } else {
                    RouteHelper(requireActivity()).handleUri(
                        Uri.parse(uri)
                    )
                }
            }
        } catch (e: Exception) {
            BLog.e(TAG, "require activity error message: ${e.message}")
        }
    }
}
