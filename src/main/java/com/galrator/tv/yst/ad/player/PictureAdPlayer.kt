/*
 * Shows a picture splash ad. attachAdView adds a full-size BiliImageView to the host container.
 * showSplashAd loads the local file if it exists, otherwise the remote URL, after starting the
 * base timeout. The first image callback, intermediate or final, starts playback and sends
 * listeners the display duration; a load failure reports an error. Both are ignored once the
 * timeout has fired. adSurface and getAdState report elapsed milliseconds capped at the duration,
 * and releasePlayer hides the view and triggers the final report.
 */
package com.galrator.tv.yst.ad.player

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.core.CounterPair
import app.core.ImageLoadingNotifier
import app.core.SplashAdHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.BiliImageLoaderHelper
import com.bilibili.lib.image2.LowResImageRequest
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.TvUtils
import java.io.File
import tv.danmaku.android.log.BLog
import android.os.SystemClock

/**
 * 图片开屏广告播放器。通过 BiliImageLoader 加载图片并展示，加载失败时上报失败。
 */
class PictureAdPlayer(
    adType: String,
    trackId: String?,
) : AbstractSplashPlayer(adType, trackId) {

    private var imageView: BiliImageView? = null

    /**
     * Lazy, so one listener instance serves all loads, and its shown flag persists for this
     * player.
     */
    private val listenerLazy = lazy { PictureImageListener(this) }
    private val imageListener: ImageLoadingListener
        get() = listenerLazy.value

    private val ratioLazy = lazy {
        val ratio = ConfigManager.config().get("yst.low_splash_picture_rate")
        // A missing or non-numeric config value falls back to 0.4; it is read once per player.
        ratio?.toFloatOrNull() ?: 0.4f
    }
    private val ratio: Float
        get() = ratioLazy.value

    private val duration: Int
        get() = splashAd?.duration?.takeIf { it > 0 } ?: DEFAULT_DURATION

    override val playerType: String
        get() = TRUE_PICTURE_PLAYER

    override val logTag: String
        get() = TAG

    override val timeoutMillis: Long
        get() = AD_TIME_OUT

    override fun attachAdView(adView: View?) {
        // Without a view or context nothing is attached; imageView stays null, and showSplashAd
        // later reports errorType 4.
        val context = adView?.context ?: return
        val view = BiliImageView(context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (adView as? ViewGroup)?.addView(view, layoutParams)
        imageView = view
    }

    override val adPlayer: ICompatiblePlayer?
        get() = null

    override fun showSplashAd(splashAd: SplashAd, activity: Activity?) {
        val loadUrl = if (TvUtils.fileIsExists(splashAd.videoPath)) {
            BiliImageLoaderHelper.fileToUri(File(splashAd.videoPath))
        } else splashAd.resourceUrl
        BLog.i(TAG, "playSplash loadUrl $loadUrl")

        val imageView = imageView
        // This path runs before startSplash, so no trace or timeout is started. splashAd is stored
        // first so the error report still carries the ad's data.
        if (loadUrl.isNullOrEmpty() || imageView == null) {
            listeners?.forEach { it.onHide() }
            this.splashAd = splashAd
            onPlayError(errorType = 4)
            return
        }

        startSplash(splashAd)

        val builder = BiliImageLoader.with(imageView.context)
            .url(loadUrl)
            .fadeDuration(0)
            .useRaw()
            .imageLoadingListener(imageListener)
        // Only network loads get a low-resolution preview of splashAd.thumb. For example, a
        // 1920x1080 screen with ratio 0.4 gives a 768x432 request; if build returns null, no
        // preview is added.
        if (loadUrl.startsWith("http")) {
            val size = SplashAdHelper.getScreenSize()
            val imageRequest = LowResImageRequest.Builder(splashAd.thumb)
                .overrideWidth((size.first * ratio).toInt())
                .overrideHeight((size.second * ratio).toInt())
                .build()
            imageRequest?.let { builder.lowResImageRequest(it) }
        }
        builder.into(imageView)
    }

    private class PictureImageListener(private val player: PictureAdPlayer) : ImageLoadingListener {
        /**
         * Ensures onImageShown runs once, even when the low-res preview and then the full image
         * both trigger callbacks.
         */
        private var shown = false

        override fun onImageSet(imageInfo: ImageInfo?) {
            BLog.i(player.logTag, "onImageSet $imageInfo")
            if (!shown) {
                shown = true
                player.onImageShown()
            }
        }

        override fun onIntermediateImageSet(imageInfo: ImageInfo?) {
            BLog.i(player.logTag, "onIntermediateImageSet $imageInfo")
            if (!shown) {
                shown = true
                player.onImageShown()
            }
        }

        override fun onImageLoadFailed(throwable: Throwable?) {
            BLog.i(player.logTag, "onImageLoadFailed $throwable")
            player.onLoadFailed()
        }

        override fun onImageLoading(uri: Uri?) = ImageLoadingNotifier.notifyUri(this, uri)
    }

    /** 图片加载失败：通知监听器隐藏并上报失败结果 */
    fun onLoadFailed() {
        // After a timeout the base class has already reported and dropped its listeners.
        if (isTimedOut) return // 已超时，忽略后续错误
        listeners?.forEach { it.onHide() }
        onPlayError()
    }

    /** 图片已展示：结束埋点 trace、标记播放开始并通知监听器（携带时长） */
    fun onImageShown() {
        if (isTimedOut) return // 已超时，忽略
        onPlayStarted()
        // Only first is set here, so listeners receive the display duration.
        val pair = CounterPair().apply { first = duration }
        listeners?.forEach { it.onEvent(pair) }
    }

    override val adSurface: CounterPair get() = CounterPair().apply {
        val d = duration
        // Elapsed time since startTime, capped at the duration. Before onPlayStarted, startTime is
        // 0, so the value is the cap; for example, 2300 ms elapsed with a 5000 duration gives
        // 2300.
        second = minOf((SystemClock.elapsedRealtime() - startTime).toInt(), d)
        first = d
    }

    override fun releasePlayer(fromBehind: Boolean) {
        imageView?.let { it.visibility = View.GONE }
        // A success report is sent only if the image was shown before the timeout.
        onPlayFinished()
    }

    /**
     * Replaces the base status with the same capped elapsed milliseconds that adSurface uses.
     */
    override fun getAdState(): Int =
        minOf((SystemClock.elapsedRealtime() - startTime).toInt(), duration)

    override fun stopAd() {
        // 图片播放无占用的底层播放器资源，无需额外释放
    }

    companion object {
        private const val TAG = "PictureAdPlayer"
        const val TRUE_PICTURE_PLAYER = "package_picture_player"
        private const val DEFAULT_DURATION = 5000
        /**
         * The timeout equals DEFAULT_DURATION, 5 seconds.
         */
        private const val AD_TIME_OUT = 5 * 1000L
    }
}
