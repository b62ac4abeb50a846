/*
 * Plays a recommendation card's preview clip in a given container, muted unless the data asks for
 * sound, between a start and an end point and for a set number of rounds. startPlay builds the
 * play parameters and hands them to a new CompatiblePlayerWrapper. The player then calls
 * PlayerObserver.onReady, which registers PrepareListener, and onPrepared attaches
 * ProgressObserver, which loops or stops the clip at the end point. pausePlay and resumePlay share
 * the needRecoverPlay flag, so a resume acts only after a pause that returned true.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture.videopicture

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.api.Catalog
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause

class CardVideoPlayer(
        //是否永久禁止显示BufferingView
        private val disableBufferingViewPermanently: Boolean = false //默认false
) {
    private var videoPlayer: ICompatiblePlayer? = null
    private var playerContext: BaseFragment? = null
    private var videoPlayListener: VideoPlayListener? = null
    var isPlaying: Boolean = false
        private set
    /**
     * The configured times multiplied by 1000, in the same units as the player's progress; an end
     * of 0 means the full duration, applied in onProgressChanged.
     */
    private var startPlayProgress = 0
    private var endPlayProgress = 0
    /**
     * playTimes counts finished rounds since the last startPlay; maxPlayTimes comes from
     * playFocus.times, or 0 when absent.
     */
    private var playTimes = 0
    private var maxPlayTimes = 0
    private var needRecoverPlay = false
    /**
     * Taken in startPlay so onPrepared can log the time to first frame.
     */
    private var startPlayTime: Long = 0

    private val progressObserver by lazy { ProgressObserver() }
    private val prepareListener by lazy { PrepareListener() }
    private val playerObserver by lazy { PlayerObserver() }

    fun setPlayerContext(fragment: BaseFragment) {
        playerContext = fragment
    }

    fun setVideoPlayListener(playListener: VideoPlayListener) {
        videoPlayListener = playListener
    }

    /**
     * Negative times map to 0; otherwise the checkConfigTime result is scaled by 1000, so a result
     * of 5 gives 5000. Missing playFocus resets both to 0.
     */
    private fun processPlayProgress(data: MainRecommendV3.Data?) {
        val playFocus = data?.playFocus
        if (playFocus == null) {
            startPlayProgress = 0
            endPlayProgress = 0
        } else {
            startPlayProgress = if (playFocus.startTime < 0) {
                0
            } else {
                TwoPictureHelper.checkConfigTime(playFocus.startTime) * 1000
            }
            endPlayProgress = if (playFocus.endTime < 0) {
                0
            }
            else {
                TwoPictureHelper.checkConfigTime(playFocus.endTime) * 1000
            }
        }
        BLog.i(TAG, "processPlayProgress startTime ${data?.playFocus?.startTime} endTime ${data?.playFocus?.endTime} startPlayProgress $startPlayProgress endPlayProgress $endPlayProgress")
    }

    fun startPlay(context: Context?, container: Int, data: MainRecommendV3.Data?, cardType: Int?, dataForReport: CommonData.ReportData, skipHeaderType: Int = 2, catalogId: Int? = null) {
        BLog.i(TAG, "startPlay data $data")
        // The previous player is released and its progress observer detached before a new one is
        // built.
        videoPlayer?.let {
            it.release()
            it.removeProgressObserver(progressObserver)
            videoPlayer = null
            isPlaying = false
        }
        // Stops here when transformPlayCard yields null; any previous player has already been
        // released above.
        val detail = TwoPictureHelper.transformPlayCard(data, cardType) ?: return
        catalogId?.let {
            val catalog = Catalog().apply { this.catalogId = it }
            detail.catalog = catalog
        }
        processPlayProgress(data)
        val autoPlayParams = AutoPlayParams().apply {
            activity = context as? Activity
            fragment = playerContext
            reportData = dataForReport
            videoDetail = detail
            this.container = container
            // Scales the start point back down by 1000, so 5000 gives an initial progress of 5.
            progress = (startPlayProgress / 1000).toLong()
            param = PlayerParamsV2().apply {
                config.initialControlContainerType = ControlContainerType.NONE
                config.businessServiceType = 1
                config.skipHeaderType = skipHeaderType
                config.defaultDisplayPanel = NORMAL_PLAY_DISPLAY_PANEL
                config.setEnableDanmakuService(false)
            }
            hideDanmaku = true
            hideBufferingViewWhenPreparing = true
            forbiddenPlayTip = true
            hideBottomProgress = true
            // Sound plays only when playFocus.soundSwitch is true; missing data keeps the clip
            // muted.
            val keepVoice = data?.playFocus?.soundSwitch ?: false
            keepMute = !keepVoice
        }
        // Config switch, on by default, that forces a quality value picked by whether the card
        // type is live.
        if (BLConfigManager.getBoolean("enable_qn_opt", true)) {
            autoPlayParams.playerForceParams = PlayerForceParams().apply {
                quality = if (AutoPlayUtils.isLive(detail.cardType)) 150 else 64
            }
        }
        autoPlayParams.observer = playerObserver
        // A fresh wrapper for each call; the round counter is reset and the round limit read from
        // the data.
        val player = CompatiblePlayerWrapper.create(mutableListOf())
        player.goPlay(autoPlayParams)
        videoPlayer = player
        playTimes = 0
        maxPlayTimes = data?.playFocus?.times ?: 0
        startPlayTime = SystemClock.elapsedRealtime()
        isPlaying = true
    }

    /**
     * Pauses a playing player; when the chain yields null, for instance with no player or one that
     * is not playing, the caller's stopPlay runs instead. Either way needRecoverPlay is set and
     * true returned; false means nothing was playing.
     */
    fun pausePlay(stopPlay: () -> Unit): Boolean {
        if (isPlaying) {
            videoPlayer?.takeIf { it.isPlaying() }?.pause() ?: stopPlay()
            needRecoverPlay = true
            return true
        }
        return false
    }

    /**
     * Resumes a paused player, else runs the caller's startPlay, and clears the flag so a second
     * resume returns false.
     */
    fun resumePlay(startPlay: () -> Unit): Boolean {
        if (needRecoverPlay) {
            videoPlayer?.takeIf { it.isPaused() }?.resume() ?: startPlay()
            needRecoverPlay = false
            return true
        }
        return false
    }

    /**
     * Also called from ProgressObserver after the last round; isPlaying is cleared even when no
     * player exists.
     */
    fun stopPlay() {
        BLog.i(TAG, "stopPlay videoPlayer $videoPlayer")
        videoPlayer?.let {
            it.release()
            it.removeProgressObserver(progressObserver)
            videoPlayer = null
        }
        isPlaying = false
    }

    fun getPlayProgress(): Int = videoPlayer?.getProgress() ?: 0

    inner class ProgressObserver : IProgressObserver {
        /**
         * An end of 0 or past the duration is clamped to it, so 0 with a duration of 30000 becomes
         * 30000. At the end point playTimes rises; below maxPlayTimes the player seeks to the
         * start, else it stops and reports onPlayEnd. With times 3 the clip plays three rounds;
         * with 0 it stops after the first.
         */
        override fun onProgressChanged(progress: Int, duration: Int, speed: Float) {
            if (endPlayProgress > duration || endPlayProgress == 0) {
                endPlayProgress = duration
            }
            if (progress >= endPlayProgress) {
                BLog.i(TAG, "onProgressChanged playTimes $playTimes maxPlayTimes $maxPlayTimes")
                playTimes++
                if (playTimes < maxPlayTimes) {
                    videoPlayer?.seekTo(startPlayProgress)
                } else {
                    stopPlay()
                    videoPlayListener?.onPlayEnd()
                }
            }
        }
    }

    inner class PrepareListener : VideoPrepareListener {
        override fun onPrepared(autoPlay: Boolean) {
            // A prepare arriving after stopPlay or a new startPlay cleared videoPlayer is ignored.
            if (videoPlayer == null) {
                return
            }
            videoPlayListener?.onPlayPrepare(autoPlay)
            // The progress observer is attached only once prepared, so round counting starts here.
            videoPlayer?.addProgressObserver(progressObserver)
            BLog.i(TAG, "play first frame time ${SystemClock.elapsedRealtime() - startPlayTime}")
        }
    }

    inner class PlayerObserver : INormalPlayerObserver {
        override fun onReady(player: IPlayerController) {
            player.setPrepareListener(prepareListener)
            if(disableBufferingViewPermanently) {
                player.observeRenderStart(object : IRenderStartObserver {
                    // Runs once: the buffering view is disabled and hidden on the main thread,
                    // then this observer unregisters itself.
                    override fun onVideoRenderStart(playCause: PlayCause) {
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.post {
                            player.getPlayerContainer()?.playerCoreService?.disableBufferingView(true)
                            player.getPlayerContainer()?.playerCoreService?.hideBufferingView()
                        }
                        player.removeRenderStartObserver(this)
                    }
                })
            }
        }
    }

    /**
     * Callbacks to the owner: onPlayPrepare passes the autoPlay flag; onPlayEnd fires after the
     * last round.
     */
    interface VideoPlayListener {
        fun onPlayPrepare(prepared: Boolean)
        fun onPlayEnd()
    }

    companion object {
        const val TAG = "CardVideoPlayer"
        private const val NORMAL_PLAY_DISPLAY_PANEL = 0
    }
}
