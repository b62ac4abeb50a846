/*
 * Runs a video ad on the login screen. initAndPrepare must come first: it stores the views,
 * lifecycle and ad data, shows a cover and reports an exposure. startPlay then passes the ad to
 * the player, with this object as the listener. When the player is ready it calls onDataUpdate,
 * which reveals the video and reports the play start. onRefresh, onStateChanged2 and a lifecycle
 * pause all end in destroyAd, which reports the finish and releases the player. The inner
 * AdViewHelper acts as the player's container and callback and does all view work through the
 * shared binding.
 */
package com.galrator.tv.yst.account.support.ad

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import app.core.AdContainer
import app.core.IntPair
import app.core.LoginAdController2
import app.core.ViewCallback
import com.bilibili.base.MainThread
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.ad.LoginAdRoot
import com.galrator.tv.yst.api.ad.LoginAdType
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.databinding.LayoutLoginAdBinding
import com.vallevan.lib.util.ViewUtil
import org.greenrobot.eventbus.EventBus
import tv.danmaku.android.log.BLog

class LoginLocalVideoAdController: ViewCallback, LoginAdPlayer {

    companion object {
        private const val TAG = "LoginLocalVideoAdController"
    }

    private var player: LoginAdController2? = null
    private var loginActivity: ILoginActivity? = null
    private var lifecycle: Lifecycle? = null
    private var coverView: BiliImageView? = null
    private var binding : LayoutLoginAdBinding? = null

    private var spmid: String? = null
    private var fromSpmid: String? = null
    private var adData: LoginAdRoot? = null

    /**
     * A player is created only when none exists, so calling this again before destroyAd reuses the
     * current one. After destroyAd it builds a fresh one.
     */
    fun initAndPrepare(
        adData: LoginAdRoot,
        spmid: String?,
        fromSpmid: String?,
        binding : ViewBinding?,
        coverView: BiliImageView?,
        lifecycle: Lifecycle,
        loginActivity: ILoginActivity
    ) {
        BLog.i(TAG, "initAndPrepare")
        if (player == null) {
            player = LoginAdPlayer2()
        }
        // Any binding of another type becomes null, and every AdViewHelper view operation then
        // does nothing.
        this.binding = binding as? LayoutLoginAdBinding
        this.coverView = coverView
        this.lifecycle = lifecycle
        this.loginActivity = loginActivity
        // The cover is shown before adData is stored and even if the player were absent, so it
        // depends only on the argument.
        adViewHelper.showAdCover(adData.cover)
        player?.let {
            // From here on, a lifecycle pause tears the ad down through lifeCycleObserver.
            adViewHelper.addLifecycleObserver(lifeCycleObserver)
            it.setCallback(adViewHelper)
            this.spmid = spmid
            this.fromSpmid = fromSpmid
            this.adData = adData
            // Null ad fields are sent as empty strings, so the map never holds null values.
            NeuronReportHelper.reportExposure(
                eventId = "ott-platform.login.advertisement.0.show",
                params = mapOf(
                    "ad_type" to (adData.adType ?: ""),
                    "creative_id" to (adData.creativeId ?: ""),
                    "creative_type" to LoginAdType.LOCAL_VIDEO_TYPE.type.toString(),
                    "internal_track_id" to (adData.internalTrackId ?: ""),
                    "video_url" to (adData.adVideoUrl ?: ""),
                    "spmid" to (spmid ?: ""),
                    "from_spmid" to (fromSpmid ?: ""),
                )
            )
        }
    }

    /**
     * This does nothing when player is null, either before initAndPrepare or after destroyAd. The
     * listener set here receives onRefresh, onDataUpdate and onStateChanged2.
     */
    override fun startPlay(adData: LoginAdRoot, spmid: String?) {
        BLog.i(TAG, "startPlay")
        player?.let {
            it.setListener(this)
            it.showLoginAd(adData, spmid, loginActivity?.activity)
        }
    }

    override fun onRefresh() {
        destroyAd(1)
    }

    /**
     * The info argument is not read. If adData is null, only the cover is hidden and nothing is
     * reported.
     */
    override fun onDataUpdate(info: IntPair) {
        // 准备完毕
        BLog.i(TAG, "login ad prepared")
        adViewHelper.hideCover()
        adData?.let {
            adViewHelper.setAdMarkVisible(it.ifShowAdMark())
            adViewHelper.setGradientVisible(it.ifShowGradient())
            BLog.i(TAG, "report PlayStart")
            // 上报playStart事件
            NeuronReportHelper.reportPlayer(
                event = "ott-platform.login.advertisement.start.player",
                params = mapOf(
                    "ad_type" to (it.adType ?: ""),
                    "creative_id" to (it.creativeId ?: ""),
                    "creative_type" to LoginAdType.LOCAL_VIDEO_TYPE.type.toString(),
                    "internal_track_id" to (it.internalTrackId ?: ""),
                    "video_url" to (it.adVideoUrl ?: ""),
                    "spmid" to (spmid ?: ""),
                    "from_spmid" to (fromSpmid ?: ""),
                )
            )
        }
    }

    /**
     * The player's state code is passed straight through as the play_result that gets reported.
     */
    override fun onStateChanged2(state: Int) {
        destroyAd(state)
    }

    override fun pausePlay() {
        player?.let {
            it.pause()
        }
    }

    override fun resumePlay() {
        player?.let {
            it.resume()
        }
    }

    /**
     * reportPlayFinish runs before the player is dismissed and nulled because it reads the
     * player's state. A null code skips the report. A second call still posts the event again, and
     * with player already null any report would send playtime "null" and is_ad_end "0".
     */
    override fun destroyAd(integer: Int?) {
        EventBus.getDefault().post(UpdatePlayerVisibilityEvent(UpdatePlayerVisibilityEvent.SHOW_PLAYER))
        adViewHelper.removeLifecycleObserver(lifeCycleObserver)
        adViewHelper.hideAdView()
        integer?.let { reportPlayFinish(it) }
        player?.dismiss()
        player = null
    }

    private fun reportPlayFinish(playResult: Int) {
        adData?.let {
            // With no player this is null, and the report below turns it into the string "null".
            val playTime = player?.getState()?.secondValue
            // This is true only for a LoginAdPlayer2 whose countdown has finished, giving "1".
            // Every other case gives "0".
            val isAdEnd = (player as? LoginAdPlayer2)?.isCountDownFinished() == true
            BLog.i(TAG, "reportPlayFinish playResult: $playResult adEnd: $isAdEnd playTime: $playTime ")
            NeuronReportHelper.reportPlayer(
                event = "ott-platform.login.advertisement.end.player",
                params = mapOf(
                    "ad_type" to (it.adType ?: ""),
                    "creative_id" to (it.creativeId ?: ""),
                    "creative_type" to LoginAdType.LOCAL_VIDEO_TYPE.type.toString(),
                    "internal_track_id" to (it.internalTrackId ?: ""),
                    "video_url" to (it.adVideoUrl ?: ""),
                    "spmid" to (spmid ?: ""),
                    "from_spmid" to (fromSpmid ?: ""),
                    "play_result" to playResult.toString(),
                    "playtime" to playTime.toString(),
                    "is_ad_end" to if (isAdEnd) "1" else "0",
                )
            )
        }
    }

    private val adViewHelper = AdViewHelper()

    /**
     * On ON_PAUSE, a secondValue of 0 destroys the ad with result 2, and any other value gives 1.
     * For example, a state of (x, 0) reports 2 and (x, 3) reports 1. A null player also gives 1,
     * because null == 0 is false.
     */
    private val lifeCycleObserver = LifecycleEventObserver { source, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            val adEnd = player?.getState()?.secondValue == 0
            destroyAd(
                if (adEnd) {
                    2
                } else {
                    1
                }
            )
        }
    }

    /**
     * An inner class, so it reads the outer binding, coverView and lifecycle. That means it sees
     * whatever initAndPrepare last stored.
     */
    inner class AdViewHelper: AdContainer {
        override fun getContainer(): ViewGroup? {
            return binding?.flAdVideo
        }

        override fun getAdView(): View? {
            return binding?.clAdRoot
        }

        /**
         * This only writes the remaining time as countdown text, so 5 shows "5". It is posted to
         * the main thread because the player may call it from elsewhere.
         */
        override fun setAdVisibility(remainTime: Int) {
            MainThread.runOnMainThread {
                binding?.tvCountdown?.text = remainTime.toString()
            }
        }

        fun hideAdView() {
            BLog.i(TAG, "hideAdView")
            // The hide is posted, so the view can still be visible right after destroyAd returns.
            MainThread.runOnMainThread {
                getAdView()?.let {
                    ViewUtil.letGone(it)
                }
            }
        }

        fun hideCover() {
            BLog.i(TAG, "hideCover")
            // Unlike hideAdView, this runs on the caller's thread.
            binding?.bgCover?.let { ViewUtil.letGone(it) }
        }

        fun setAdMarkVisible(visible: Boolean) {
            binding?.clAdMark?.let {
                if (visible) {
                    ViewUtil.letVisible(it)
                } else {
                    ViewUtil.letGone(it)
                }
            }
        }

        fun setGradientVisible(visible: Boolean) {
            binding?.llGradient?.let {
                if (visible) {
                    ViewUtil.letVisible(it)
                } else {
                    ViewUtil.letGone(it)
                }
            }
        }

        fun showAdCover(url: String?) {
            BLog.i(TAG, "show Ad Cover")
            // The separate coverView is filled only when the GL surface is disabled, and it uses
            // the login extras' "cover" URL, not the url parameter.
            if (!TvUtils.enableGLSurface()) {
                coverView?.let { coverView ->
                    val coverUrl = AccountHelper.mLoginExtend?.get("cover")
                    if (!TextUtils.isEmpty(coverUrl)) {
                        BiliImageLoader.with(coverView.context).url(coverUrl).into(coverView)
                        ViewUtil.letVisible(coverView)
                    }
                }
            }
            binding?.bgCover?.let { cover ->
                if (!TextUtils.isEmpty(url)) {
                    ViewUtil.letVisible(cover)
                    BiliImageLoader.with(cover.context).url(url).fadeDuration(0)
                        .into(cover)
                }
            }
        }

        fun addLifecycleObserver(observer: LifecycleEventObserver) {
            // Lifecycle observers must be added and removed on the main thread, so both calls are
            // posted there.
            MainThread.runOnMainThread {
                lifecycle?.addObserver(observer)
            }
        }

        fun removeLifecycleObserver(observer: LifecycleEventObserver) {
            MainThread.runOnMainThread {
                lifecycle?.removeObserver(observer)
            }
        }
    }
}
