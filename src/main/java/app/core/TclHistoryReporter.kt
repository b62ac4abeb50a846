/*
 * Player service that sends playback history through LauncherManager at start, pause, completion,
 * stop, player state 8 and activity pause, and every 60 seconds while playing. bindPlayerContainer
 * must run before onStart, which registers the observers and creates the main-looper handler and
 * repeating runnable; onStop removes them and cancels the timer. The observers share the paused
 * and broadcastScheduled flags, which decide when the timer is started again. Each send first
 * drops empty, live or disallowed charging playback.
 */
package app.core

import android.os.Handler
import android.os.Looper

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager
import com.galrator.tv.yst.support.TvUtils

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IVideoCompletionListener
import tv.danmaku.biliplayerv2.service.IVideoStartListener
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

class TclHistoryReporter : IPlayerService {


    /**
     * Set by bindPlayerContainer; every getter below reads it, so using them earlier throws.
     */
    private lateinit var mPlayContainer: PlayerContainer
    /**
     * Created in onStart, so scheduleBroadcast and cancelBroadcast need onStart to have run first.
     */
    private lateinit var handler: Handler
    private lateinit var broadcastRunnable: Runnable
    /**
     * Only a pause sets this true, so state 4 restarts the timer after a pause but not on first
     * playing.
     */
    private var paused = false
    /**
     * Stays true while the self-reposting runnable is pending and guards against posting it twice.
     */
    private var broadcastScheduled = false
    /**
     * 1 * 60 * 1000 = 60000 ms between timer sends.
     */
    private val broadcastIntervalMs = 1 * 60 * 1000L

    // 获取当前可播放参数（直播/点播）
    private val playableParams: TvPlayableParams?
        get() = mPlayContainer.videoPlayDirectorService?.getCurrentPlayableParamsV2() as? TvPlayableParams

    // 获取当前播放位置
    private val currentPosition: Int
        get() = mPlayContainer.getPlayerCoreService().getCurrentPosition()

    // 获取当前视频信息
    private val currentVideo: Video?
        get() = mPlayContainer.videoPlayDirectorService?.getCurrentVideo()

    // 获取当前视频总时长
    private val duration: Int
        get() = mPlayContainer.getPlayerCoreService().getDuration()

    private val stateListener = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                // Resuming after a pause starts a fresh 60 second wait, so the next timed send is
                // a full interval after resume.
                4 -> {
                    if (paused) {
                        BLog.i("TCLBroadcast", "VIDEO_CONTINUE")
                        scheduleBroadcast() // 恢复播放时启动定时器
                    }
                    paused = false
                }

                // The history is sent before the timer is cancelled, so the paused position is
                // recorded.
                5 -> {
                    paused = true
                    BLog.i("TCLBroadcast", "VIDEO_PAUSED")
                    sendTclHistory()
                    cancelBroadcast() // 暂停时取消定时器
                }

                6 -> {
                    BLog.i("TCLBroadcast", "VIDEO_COMPLETED")
                    sendTclHistory()
                    cancelBroadcast()
                    paused = false
                }

                7 -> {
                    BLog.i("TCLBroadcast", "VIDEO_STOP")
                    sendTclHistory()
                    cancelBroadcast()
                    paused = false
                }

                // Same handling as stop, without a log line.
                8 -> {
                    sendTclHistory()
                    cancelBroadcast()
                    paused = false
                }
            }
        }
    }

    private val videoListener = object : IVideoCompletionListener, IVideoStartListener {
        // The send is skipped when the position is still 0, so a video starting from the beginning
        // first reports from the timer 60 seconds later; if the timer is already pending the
        // schedule call changes nothing.
        override fun onVideoStart(video: Video) {
            BLog.i("TCLBroadcast", "VIDEO_START")
            sendTclHistory()
            scheduleBroadcast() // 播放开始时启动定时器
        }
        override fun onAllVideoCompletion() {
            super.onAllVideoCompletion()
        }
        override fun onVideoCompletion(video: Video) {
            super.onVideoCompletion(video)
        }
    }

    private val lifecycleListener = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                // Only this state is registered below; cancelling here leaves paused unchanged, so
                // a later state 4 re-arms the timer only if a pause was seen first.
                LifecycleState.ACTIVITY_PAUSE -> {
                    BLog.i("TCLBroadcast", "ACTIVITY_PAUSE")
                    sendTclHistory()
                    cancelBroadcast() // Activity 暂停时取消定时器
                }
                // 其他状态暂不处理
                else -> {}
            }
        }
    }

    // 定时上报逻辑
    private fun scheduleBroadcast() {
        // A second start while pending is ignored: start posts and sets true, a next-video start
        // then finds true and keeps the current cadence.
        if (!broadcastScheduled) {
            handler.postDelayed(broadcastRunnable, broadcastIntervalMs)
            broadcastScheduled = true
        }
    }

    private fun cancelBroadcast() {
        // Removes any pending post of this runnable and clears the flag so the next schedule posts
        // again.
        handler.removeCallbacks(broadcastRunnable)
        broadcastScheduled = false
    }

    // 发起历史上报请求
    private fun sendTclHistory() {
        // 时长或进度为 0、无播放参数或为直播时不上报
        if (duration == 0 || currentPosition == 0 || playableParams?.isLive() != false) {
            return
        }

        // 不支持付费视频进入频道时，付费视频不上报
        if (!TvUtils.getSupportChargingVideoIntoChannel() && (currentVideo?.extra as? AutoPlayCard)?.chargingExt?.thisIsChargingVideo == true) {
            return
        }

        // The getters are queried again here, so the values sent come from fresh reads of the
        // player.
        LauncherManager.getInstance()
            .sendTCLHistoryEvent(playableParams, currentVideo, currentPosition, duration)
    }



    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(type, bundle)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayContainer = playerContainer
    }

    /**
     * Registers stateListener for states 3, 7, 5, 4, 6 and 8; only the handled ones act, others
     * fall through the when.
     */
    override fun onStart(sharingBundle: PlayerSharingBundle?) {
        mPlayContainer.playerCoreService.registerState(
            stateListener,
            3,
            7,
            5,
            4,
            6,
            8
        )
        mPlayContainer.videoPlayDirectorService.getVideoPlayEventCenter().addVideoStartListener(videoListener)
        mPlayContainer.videoPlayDirectorService.getVideoPlayEventCenter()
            .addVideoCompletionListener(videoListener)
        mPlayContainer.activityStateService.registerLifecycle(lifecycleListener, LifecycleState.ACTIVITY_PAUSE)
        // The main looper means the timer's sends run on the main thread alongside the player
        // callbacks.
        handler = Handler(Looper.getMainLooper())

        // 定时器 Runnable，每 60 秒自动发起一次历史上报
        broadcastRunnable = object : Runnable {
            override fun run() {
                sendTclHistory()
                handler.postDelayed(this, broadcastIntervalMs)
            }
        }
    }

    override fun onStop() {
        mPlayContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoCompletionListener(videoListener)
        mPlayContainer.activityStateService.unregisterLifecycle(lifecycleListener)
        mPlayContainer.playerCoreService.unregisterState(stateListener)
        mPlayContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoStartListener(videoListener)
        // Cancelling last leaves no pending post to fire after the listeners are gone.
        cancelBroadcast() // 服务停止时取消定时器
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    companion object
}
