/*
 * Plays a login video ad inside a container supplied by the caller and runs a countdown in seconds
 * over it, reporting duration, errors and the end to registered callbacks. setCallback must come
 * first, because it creates the player and attaches the player's view to the ad's container, which
 * buildPlayParams later reads. showLoginAd then stores the ad data, hooks prepare, state and
 * buffering listeners onto the player and starts playback. Once the player is prepared, the
 * duration goes to the callbacks and the countdown starts. Buffering, pause and resume pause or
 * resume that countdown, and dismiss releases the player and drops the timer.
 */
package com.galrator.tv.yst.account.support.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.core.AdContainer
import app.core.IntPair
import app.core.LoginAdController2
import app.core.ViewCallback
import com.bilibili.base.MainThread
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.ad.LoginAdRoot
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.player.base.ISimplePlayer
import com.galrator.tv.yst.player.base.PlayerFactory
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.support.ad.AdPauseTimer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

class LoginAdPlayer2 : LoginAdController2 {
    companion object {
        private const val TAG = "LoginAdPlayer"
    }

    private var adViewRoot: View? = null
    private var container: ViewGroup? = null
    private var adViewHolder: AdContainer? = null
    private var player: ISimplePlayer? = null
    /**
     * Created lazily by setListener. Copy-on-write, so forEach on the main thread iterates a
     * stable snapshot even if a listener is added meanwhile.
     */
    private var listeners: CopyOnWriteArrayList<ViewCallback>? = null
    private var adData: LoginAdRoot? = null
    /**
     * Stays null until the first prepare. startCountDown builds a timer only while this is null,
     * so a repeated prepare keeps the running countdown, and dismiss resets it.
     */
    private var countDownTimer: AdPauseTimer? = null
    private var playParam: ACompatibleParam? = null
    private var playerStateObserver: PlayerStateObserver? = null
    private var playTimes: Int = 1

    /**
     * A single shared instance, so dismiss can unregister the same object that
     * setupPlayerListeners registered.
     */
    private val bufferingObserver =
        object : BufferingObserver {
            override fun onBufferingEnd() {
                BLog.d(TAG, "buffering end")
                countDownTimer?.resume()
            }

            override fun onBufferingStart(percent: Int) {
                BLog.d(TAG, "buffering $percent")
                countDownTimer?.pause()
            }
        }

    /**
     * Does nothing when setCallback created no player.
     */
    private fun setupPlayerListeners() {
        player?.apply {
            setPrepareListener(object : VideoPrepareListener {
                override fun onPrepared(prepared: Boolean) {
                    val data = IntPair()
                    // The duration is in milliseconds, since startCountDown divides it by 1000. It
                    // is 0 if the player is gone by then.
                    data.firstValue = player?.getDuration() ?: 0

                    // Callback updates and the timer start run on the main thread, because they
                    // touch views.
                    MainThread.runOnMainThread {
                        listeners?.forEach { it.onDataUpdate(data) }
                        startCountDown(data)
                    }
                }
            })

            val stateObserver = object : PlayerStateObserver {
                override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
                    // 8: player error state
                    if (8 == state) {
                        BLog.i(TAG, "onPlayerStateChanged error")
                        MainThread.runOnMainThread {
                            listeners?.forEach { it.onStateChanged2(2) }
                        }
                    }
                }
            }
            // Kept so dismiss can remove exactly this observer.
            playerStateObserver = stateObserver
            observePlayerState(stateObserver)
            registerBufferingState(bufferingObserver)
        }
    }

    /**
     * The countdown length in whole seconds is the shorter of the video length and the ad's
     * positive duration. A 15000 ms video with duration 10 counts 10 seconds, and with duration 0
     * or null it counts 15.
     */
    private fun startCountDown(data: IntPair) {
        var countDownDuration = data.firstValue / 1000
        adData?.duration?.takeIf { it > 0 }?.let { videoDuration ->
            countDownDuration = minOf(videoDuration, countDownDuration)
        }

        if (countDownTimer == null) {
            countDownTimer = AdPauseTimer(countDownDuration.toLong(), 1L, TimeUnit.SECONDS, 0L)

            BLog.i(TAG, "login Ad start countDown $countDownDuration")
            countDownTimer?.subscribe { elapsed ->
                val remaining = countDownDuration - elapsed
                // A remaining value of 0 is not pushed to the view. The end is reported instead
                // through the finish handler, which calls onRefresh on every listener.
                if (remaining != 0L) {
                    adViewHolder?.setAdVisibility(remaining.toInt())
                }
            }?.finish { _, _ ->
                listeners?.forEach { it.onRefresh() }
            }?.start()
        }
    }

    /**
     * Wraps the ad video URL in an ad-flagged autoplay card bound to the current container view
     * and its id (0 when there is no container). It also sets mute as the ad requests, fullscreen
     * landscape controls and no play tip.
     */
    private fun buildPlayParams(
        root: LoginAdRoot,
        requestId: String?,
        activity: Activity?
    ): ACompatibleParam {
        BLog.i(TAG, "LoginAdPlayer translate player data")

        val params = AutoPlayParams().apply {
            this.activity = activity
            keepMute = root.ifMute()

            val card = AutoPlayCard().apply {
                cardType = 14
                adExt = AdExt().apply {
                    video = AdExt.AdVideo().apply {
                        url = root.adVideoUrl
                        type = 21
                    }
                    gotoUrl = root.adVideoUrl
                    mCreativeId = root.creativeId?.toLong() ?: 0L
                    mIsAd = true
                    mAdLoc = true
                    mRequestId = requestId
                    adForm = 1
                }
            }
            videoDetail = card
            container = this@LoginAdPlayer2.container?.id ?: 0
            loginAdContainerView = this@LoginAdPlayer2.container
            playerEventBus = PlayerEventBus()
            extraInfoParam = PlayerExtraInfoParam().apply {
                isPlayerNotInTop = true
            }

            param = PlayerParamsV2().apply {
                config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
                config.defaultDisplayPanel = 0
            }
            forbiddenPlayTip = true
        }
        return params
    }

    /**
     * secondValue holds the current position and firstValue the total duration, and both are 0
     * when there is no player.
     */
    override fun getState(): IntPair {
        val data = IntPair()
        data.secondValue = player?.getCurrentPosition() ?: 0
        data.firstValue = player?.getDuration() ?: 0
        return data
    }

    override fun dismiss() {
        BLog.i(TAG, "release player")
        // Only the posting of the release is guarded here; the release itself runs later on the
        // main thread, outside this try.
        try {
            MainThread.runOnMainThread {
                player?.release()
            }
        } catch (e: Exception) {
            BLog.e(TAG, "release e $e")
        }

        countDownTimer?.cancel()
        // Nulling the timer lets a later prepare build a fresh countdown.
        countDownTimer = null
        player?.apply {
            playerStateObserver?.let { removePlayerStateObserver(it) }
            unregisterBufferingState(bufferingObserver)
        }
    }

    override fun setListener(listener: ViewCallback) {
        BLog.i(TAG, "addEventListener")
        if (listeners == null) listeners = CopyOnWriteArrayList()
        // A listener that is already registered is not added again.
        listeners?.takeIf { !it.contains(listener) }?.add(listener)
    }

    override fun setCallback(adView: AdContainer) {
        BLog.i(TAG, "setPlayView")
        adViewHolder = adView
        adViewRoot = adView.getAdView()
        // Without a container no player is created, so later play, pause, resume and state calls
        // do nothing.
        adView.getContainer()?.let { container ->
            player = PlayerFactory.createSimplePlayer()?.also { simplePlayer ->
                simplePlayer.prepare(container.context)?.let { playerView ->
                    container.addView(playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
            }
            this.container = container
            BLog.d(TAG, "playerView: ${this.container}")
        }
    }

    override fun showLoginAd(adData: LoginAdRoot, requestId: String?, activity: Activity?) {
        BLog.i(TAG, "player play Ad")
        val adUrl = adData.adVideoUrl
        // With a null or empty URL, listeners get state 3 and nothing is stored or played.
        if (adUrl.isNullOrEmpty()) {
            // No video to play
            listeners?.forEach { it.onStateChanged2(3) }
            return
        }

        this.adData = adData
        adData.playTimes?.let { playTimes = it.toInt() }

        // The listeners are attached before play is started, so the prepare callback is already
        // registered when playback begins.
        setupPlayerListeners()
        playParam = buildPlayParams(adData, requestId, activity)

        playParam?.let { player?.play(it) }
    }

    /**
     * The timer and the player pause together, so the countdown does not run while the video is
     * stopped.
     */
    override fun pause() {
        countDownTimer?.pause()
        player?.pause()
    }

    /**
     * Resumes both in the same pairing as pause.
     */
    override fun resume() {
        countDownTimer?.resume()
        player?.resume()
    }

    /**
     * Null before any countdown has started or after dismiss; otherwise it is the timer's end
     * flag.
     */
    fun isCountDownFinished(): Boolean? = countDownTimer?.isCountDownEnd
}
