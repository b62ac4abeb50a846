/*
 * Plays one premium-area video and reports its lifecycle to a single callback. A topic or an
 * auto-play card is turned into player parameters and handed to a player that is created lazily
 * and then reused. The player's events, progress, preparation and control-visibility changes are
 * relayed to that callback. A topic start converts its focus window from seconds to milliseconds:
 * startTime becomes the initial progress, and a positive endTime makes progress updates stop
 * playback and report completion. bindFragmentOrActivity must be called before startPlay,
 * otherwise translateData yields null and nothing plays.
 */
package com.galrator.tv.yst.ui.main.content.premium.domain

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.utils.HandleVideoBuyService
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.tribe.IPremiumPlayCallback
import com.vallevan.lib.tribe.IPremiumPlayController
import com.vallevan.lib.tribe.PlayParams
import com.vallevan.lib.util.nullOr

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.IProgressObserver

class PremiumPlayController : PlayerEventReceiver, IPremiumPlayController, INormalPlayerObserver,
                              VideoPrepareListener, IProgressObserver,
                              ControlContainerVisibleObserver {
    /**
     * The single receiver of completion, prepare and visibility notifications; cleared by
     * release().
     */
    private var callback: IPremiumPlayCallback? = null

    /**
     * Created by the first startPlay whose parameters translate, reused afterwards, and set to
     * null only by release().
     */
    private var mPlayer: ICompatiblePlayer? = null

    /**
     * Milliseconds; divided by 1000 to give the initial progress, and 0 when no focus window
     * applies.
     */
    private var startTime: Long = 0//播放开始时间

    /**
     * Milliseconds; only a positive value enables the progress cut-off in onProgressChanged.
     */
    private var endTime: Long = 0//播放结束时间

    /**
     * Held weakly so the controller does not keep the host alive; once it is cleared,
     * translateData returns null and onActivityResult skips the buy service.
     */
    private var fragmentOrActivityRef: WeakReference<Any>? = null

    /**
     * Passed into every parameter set and registered on each startPlay, so it carries the event
     * that onEvent turns into onComplete.
     */
    private var mPlayerEventBus = PlayerEventBus()

    /**
     * Set to false after the first card reaches goPlay.
     */
    private var mFirstPlay = true

    /**
     * A Fragment yields its host activity, which may be null when detached. An Activity is
     * returned itself. Any other bound type throws, so a wrong bind surfaces only at play time or
     * in onActivityResult.
     */
    private fun activity(fragmentOrActivity:Any):Activity?{
        return if(fragmentOrActivity is Fragment){
            fragmentOrActivity.activity
        }else if(fragmentOrActivity is Activity){
            fragmentOrActivity
        }else{
            throw IllegalArgumentException("need call bindFragmentOrActivity with param activity or fragment")
        }
    }

    /**
     * Returns null when the host is gone or playParams carries no container resource, and
     * startPlay then aborts.
     */
    private fun translateData(data: AutoPlayCard, playParams: PlayParams?): ACompatibleParam? {
        val fragmentOrActivity = fragmentOrActivityRef?.get() ?: return null
        val activity = activity(fragmentOrActivity)
        val params = AutoPlayParams()
        // Logs the error first, then returns null.
        val containerId = playParams?.playerContainerRes ?: return null.apply {
            BLog.e(TAG, "translateData: playerContainerRes is null")
        }
        // For example, startTime 30000 ms gives an initial progress of 30.
        params.progress = startTime / 1000
        params.activity = activity
        params.reportData = playParams?.reportData
        params.reportData?.perfParams = data.perfParams;
        params.videoDetail = data
        params.container = containerId
        val param = PlayerParamsV2()
        param.config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
        param.config.defaultDisplayPanel = 0
        params.param = param
        params.observer = this@PremiumPlayController
        // A BaseFragment host sets the fragment. An Activity host overwrites the activity set
        // above. Any other fragment leaves only its host activity.
        fragmentOrActivity.let {
            if(it is BaseFragment){
                params.fragment = it
            }else if(it is Activity){
                params.activity = it
            }
        }
        params.videoPreloadProvider = null
        params.forbiddenPlayTip = playParams?.forbiddenPlayTip ?: false
        params.hideBottomProgress = playParams?.hideBottomProgress ?: false
        params.playerEventBus = mPlayerEventBus
        params.extraInfoParam = PlayerExtraInfoParam().apply {
            isPlayerNotInTop = false
            loc = data.loc ?: ""
            fromOutSide = playParams?.fromOutSide?: false
            needDefinitionSweep = playParams?.sweep ?: false
            sweepStartDelayMillis = playParams?.sweepDelayMillis ?: 0L
        }
        params.hideBufferingViewWhenPreparing = true
        // An explicit quality from playParams always takes precedence over the card-type default.
        params.playerForceParams = PlayerForceParams().apply {
            if (playParams?.quality != null) {
                quality = playParams.quality!!
            } else {
                // 直播取20000，点播取127
                quality = if (!AutoPlayUtils.isLive(data.cardType)) 127 else 20000

            }
        }

        return params
    }

    /**
     * A null card or a failed translation returns before the player is created or the bus is
     * registered.
     */
    override fun startPlay(data: AutoPlayCard?, playParams: PlayParams?) {
        BLog.i(TAG, "startPlay() called with: autoPlayCard = $data, playParams = $playParams")
        if (data == null) {
            return
        }


        val params: ACompatibleParam = translateData(data, playParams) ?: return
        if (mPlayer == null) {
            mPlayer = CompatiblePlayerWrapper.create(PageEventsPool.MAIN_PLAY_VIEW_EVENTS)
        }
        mPlayer?.goPlay(params)
        mPlayerEventBus.register(this, PageEventsPool.MAIN_PLAY_VIEW_EVENTS)
        // The progress observer is attached only when a focus end time exists, so cards without
        // one play to their natural end.
        if (endTime > 0) {
            mPlayer?.addProgressObserver(this);
        }
        mFirstPlay = false
    }

    /**
     * Example: focus start 10 and end 40 give 10000 and 40000 ms. When the focus or a time is
     * null, the -1 fallback gives -1000, which is below -1, so both times reset to 0.
     */
    override fun startPlay(topic: MainRecommendV3.Data?, playParams: PlayParams?) {
        BLog.i(TAG, "startPlay() called with: data = $topic, playParams = $playParams")
        val data = topic ?: return

        // 获取播放开始时间、播放结束时间
        startTime = (data.playFocus?.startTime?.nullOr(-1) ?: -1) * 1000L
        endTime = (data.playFocus?.endTime?.nullOr(-1) ?: -1) * 1000L
        // A start after the end, e.g. 50 and 40, also resets both values to 0, and the card then
        // plays from the beginning with no cut-off.
        if (startTime > endTime || startTime < -1) {
            startTime = 0
            endTime = 0
            BLog.e(TAG, "startPlay: startime or endtime illegal")
        }

        val autoPlayCard = PlayDataFitHandler.fitTopicVideo(data, 26)
        startPlay(autoPlayCard, playParams)
    }

    override fun bindFragmentOrActivity(fragmentOrActivity: Any) {
        fragmentOrActivityRef = WeakReference(fragmentOrActivity)
    }

    /**
     * Unlike release(), this keeps mPlayer, the callback and the focus window, so a later
     * startPlay reuses the same player.
     */
    override fun pauseOrRelease() {
        // 4: paused
        if (mPlayer?.getPlayerState() == 4) {
            mPlayer?.pause()
        } else {
            mPlayer?.release()
        }
    }

    /**
     * Removing the observer first prevents the end-time check from firing again; the player is
     * kept for reuse.
     */
    override fun stopPlay() {
        BLog.i(TAG, "stopPlay() called")
        mPlayer?.removeProgressObserver(this)
        mPlayer?.stop()
    }

    override fun release() {
        BLog.i(TAG, "release() called")
        mPlayer?.removeProgressObserver(this)
        mPlayer?.release()
        mPlayer = null
        callback = null
        // Resetting the window keeps a later card without focus times from inheriting the old
        // start or cut-off.
        startTime = 0
        endTime = 0
    }

    override fun setPlayerCallback(callback: IPremiumPlayCallback) {
        this.callback = callback
    }

    override fun getPlayer(): ICompatiblePlayer? {
        return mPlayer
    }

    /**
     * Does nothing when there is no player or no extra info.
     */
    override fun setExternalTitleShowState(show: Boolean) {
        mPlayer?.getExtraInfoParam()?.externalTitleEvent?.externalTitleShow = show
    }

    /**
     * Only event 10013 is handled, as completion; all other ids are ignored.
     */
    override fun onEvent(eventId: Int, vararg args: Any) {
        when (eventId) {
            10013 -> {
                BLog.i(TAG, "onComplete() called")
                callback?.onComplete()
            }
        }
    }

    override fun onProgressChanged(position: Int, duration: Int, secondaryPosition: Int, playType: Int, seekPosition: Float) {
        super.onProgressChanged(position, duration, secondaryPosition, playType, seekPosition)
    }

    /**
     * Example: with endTime 40000 and position 40120, playback stops and onComplete fires.
     * stopPlay removes this observer, so the cut-off fires once per play.
     */
    override fun onProgressChanged(position: Int, duration: Int, progressPercent: Float) {
        if (endTime > 0) {
            if (position >= endTime) {
                BLog.i(TAG, "achieve endTime: $endTime, position: $position")
                stopPlay()
                callback?.onComplete()
            }
        }
    }

    /**
     * The buy service sees every result first, if the host still exists. Code 100 is forwarded and
     * triggers a replay only on RESULT_OK. The listed codes are forwarded whatever the result, and
     * any other code reaches only the buy service.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        BLog.i(
                TAG,
                "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data"
        )

        fragmentOrActivityRef?.get()?.let {
            BLRouter.get(HandleVideoBuyService::class.java, "default").let { service ->
                service?.onActResult(
                        WeakReference<Activity>(activity(it)),
                        requestCode,
                        resultCode
                )
            }
        }
        when (requestCode) {
            100 -> if (Activity.RESULT_OK == resultCode) {
                mPlayer?.onActivityResult(requestCode, resultCode, data)
                mPlayer?.replay(false)
            }
            12342,
            2000,
            2001,
            1002,
            1003,
            1004 -> {
                mPlayer?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Hooks prepare and visibility listeners onto the player controller. Without this, onPrepared
     * and onControlContainerVisibleChanged would never be called here.
     */
    override fun onReady(player: IPlayerController) {
        player.setPrepareListener(this)
        player.observeControllerVisibleChanged(this)
    }

    override fun onPlayerCreate(controller: IPlayerController) {
        super.onPlayerCreate(controller)
    }

    override fun onPrepared(success: Boolean) {
        BLog.i(TAG, "onPrepared() called with: success = $success")

        // A start position beyond the reported duration is only logged, and the callback is still
        // notified.
        if (startTime > (mPlayer?.getDuration() ?: 0)) {
            BLog.e(TAG, "illegalState,startPosition > duration. startPosition:$startTime, duration:${mPlayer?.getDuration() ?: 0}")
        }

        callback?.onPrepared()
    }

    /**
     * Passed straight to the callback, if one is set.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        callback?.onControlContainerVisibleChanged(visible)
    }

    override fun onPlayerDestroy(controller: IPlayerController) {
        super.onPlayerDestroy(controller)
    }


    companion object {
        private const val TAG = "PremiumPlayController"
    }
}
