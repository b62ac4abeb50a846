/*
 * Shows a promotional coupon banner in a top bar, using either a static image or an SVGA animation
 * for each icon URL. handle() first checks whether the coupon qualifies. It then starts a
 * main-thread coroutine that preloads the focused and unfocused assets in parallel. The coupon
 * view is shown, and the banner loaded for the current focus, only when both preloads succeed.
 * After that, focus changes switch between the two icons. pause(), start() and release() control
 * the SVGA animation, and release() drops the binding so that later view updates are skipped.
 */
package com.galrator.tv.yst.topbar

import android.net.Uri
import bl.Dimens
import com.bilibili.api.BiliConfig
import com.bilibili.lib.image.TvImageLoader
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.galrator.tv.yst.api.main.TopbarItem
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.databinding.CommonMainDetailTopBarBinding
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import java.net.URL
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class TopBarCouponPromotionViewHandler(
    private val item: TopbarItem?,
    private var binding: CommonMainDetailTopBarBinding?
) {

    /**
     * Created lazily and shared by every non-preload SVGA load. It holds this handler so it can
     * reach binding and paused when parsing finishes.
     */
    private val completion by lazy {
        CouponSvgaCallback(this)
    }
    private var visibilityJob: Job? = null
    /**
     * Set by pause() so that an SVGA parse finishing later does not start the animation. start()
     * only resumes playback when this flag is set.
     */
    private var paused = false

    /**
     * By default this reads the coupon view's current focus. If binding is null the default is
     * false, so the unfocused icon is loaded.
     */
    private inline fun loadBannerForFocus(hasFocus: Boolean = binding?.viewCoupon?.hasFocus() == true) {
        if (hasFocus) {
            loadBanner(item?.focusedIcon)
        } else {
            loadBanner(item?.icon)
        }
    }

    /**
     * Returns true only when item exists, teenager mode is off, and both focusedIcon and icon are
     * non-blank. For example, an icon of "   " returns false.
     */
    private fun shouldShowCoupon(): Boolean {
        val coupon = item ?: return false
        if (BiliConfig.isTeenagerMode()) return false
        val url = coupon.focusedIcon ?: return false
        if (url.isBlank()) return false
        val urlBlurred = coupon.icon ?: return false
        if (urlBlurred.isBlank()) return false
        return true
    }

    private fun loadSvga(url: String, completion: SVGAParser.ParseCompletion = this.completion) {
        try {
            SVGALogger.setLogEnabled(true)
            val parser = SVGAParser.shareParser()
            // The frame size is set on the shared parser before every decode, so each call uses
            // the banner dimensions.
            parser.setFrameSize(res2Dimension(Dimens.couponBannerWidth), res2Dimension(Dimens.couponBannerHeight))
            parser.decodeFromURL(URL(url), completion)
        } catch (e: Exception) {
            // A malformed URL throws before decoding starts; it is reported here and passed on as a parse error.
            traceReport("Here happens an error when loading svga.", e)
            completion.onError()
        }
    }

    /**
     * The check is true if the URL ends in "svga" or if iconType equals 3. With iconType 3, both
     * icons take the SVGA path whatever their extension.
     */
    private fun isSvgaCoupon(url: String?): Boolean = url?.endsWith("svga") == true || item?.iconType == 3

    private suspend fun preloadCouponAsset(url: String?): Boolean = if (isSvgaCoupon(url)) {
        preloadSvga(url)
    } else {
        preloadImage(url)
    }

    /**
     * Suspends until Fresco's bitmap-cache prefetch reports a result through the subscriber on the
     * UI thread. A null URL returns false without suspending.
     */
    private suspend fun preloadImage(url: String?): Boolean =
        url?.let { source ->
            suspendCancellableCoroutine<Boolean> {
                val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(source)).build()
                val dataSource = Fresco.getImagePipeline().prefetchToBitmapCache(request, null)
                dataSource.subscribe(ImagePrefetchSubscriber(it), UiThreadImmediateExecutorService.getInstance())
            }
        } ?: false

    /**
     * Reuses loadSvga with a one-shot subscriber instead of the shared callback, so preloading
     * never shows or animates the banner.
     */
    private suspend fun preloadSvga(url: String?): Boolean =
        url?.let { source ->
            suspendCancellableCoroutine<Boolean> {
                loadSvga(source, SvgaParseSubscriber(it))
            }
        } ?: false

    /**
     * The two banner views are mutually exclusive: true shows the SVGA view and hides the image
     * view, and false does the reverse.
     */
    private fun setBannerVisible(visible: Boolean) {
        binding?.let {
            it.imageCouponBanner?.setVisible(!visible)
            it.svgaCouponBanner?.setVisible(visible)
        }
    }

    /**
     * An image URL is displayed at once. An SVGA URL is only decoded here, and the view is updated
     * later in CouponSvgaCallback.onComplete.
     */
    private fun loadBanner(url: String?) {
        val url = url ?: return
        if (isSvgaCoupon(url)) {
            loadSvga(url)
        } else {
            binding?.let {
                it.imageCouponBanner.setLegacyVisibilityHandlingEnabled(false)
                TvImageLoader.get().displayImage(url, it.imageCouponBanner)
                setBannerVisible(false)
            }
        }
    }

    private fun launchCouponCheck() {
        // The job is kept so that release() can cancel it, since a GlobalScope coroutine is not
        // tied to any lifecycle on its own.
        visibilityJob = GlobalScope.launch(Dispatchers.Main) {
            // The coupon is shown only after both the focused and the unfocused assets are preloaded.
            val focused = item?.focusedIcon
            val blurred = item?.icon

            val focusExist = async { preloadCouponAsset(focused) }
            val blurredExist = async { preloadCouponAsset(blurred) }

            // If the focused asset fails, the coupon view is left as it was and no banner is
            // loaded.
            if (!focusExist.await()) return@launch
            if (blurredExist.await()) {
                binding?.viewCoupon?.setVisible(true)
                TvUtils.handleLinearFocus(binding?.llBubbleContainer)
                loadBannerForFocus()
            }
        }
    }

    fun handle() {
        if (!shouldShowCoupon()) {
            binding?.viewCoupon?.setVisible(false)
            return
        }

        launchCouponCheck()

        // Registered after the check starts, so each focus change reloads the banner for the new
        // focus state.
        binding?.viewCoupon?.setOnFocusChangeListener { _, hasFocus ->
            loadBannerForFocus(hasFocus)
        }
    }

    fun pause() {
        paused = true
        binding?.svgaCouponBanner?.pauseAnimation()
    }

    /**
     * Stops and clears the animation, drops the binding, then cancels any pending preload check.
     */
    fun release() {
        binding?.svgaCouponBanner?.stopAnimation(true)
        binding = null
        visibilityJob?.cancel()
    }

    fun start() {
        if (paused) {
            binding?.svgaCouponBanner?.startAnimation()
            paused = false
        }
    }

    /**
     * Resumes with true on the first result and with false on failure or cancellation. Progress
     * updates are ignored.
     */
    private class ImagePrefetchSubscriber(private val continuation: CancellableContinuation<Boolean>) : DataSubscriber<Void?> {
        override fun onFailure(dataSource: DataSource<Void?>) {
            continuation.resume(false)
        }

        override fun onNewResult(dataSource: DataSource<Void?>) {
            continuation.resume(true)
        }

        override fun onCancellation(dataSource: DataSource<Void?>) {
            continuation.resume(false)
        }

        override fun onProgressUpdate(dataSource: DataSource<Void?>) {
        }
    }

    /**
     * Turns the parse outcome into a Boolean for the suspended preload.
     */
    private class SvgaParseSubscriber(private val continuation: CancellableContinuation<Boolean>) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            continuation.resume(true)
        }

        override fun onError() {
            continuation.resume(false)
        }
    }

    /**
     * On success it shows the SVGA view, sets the video item, and starts playback unless paused.
     * An error is only reported, and the banner stays as it was.
     */
    private class CouponSvgaCallback(private val handler: TopBarCouponPromotionViewHandler) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            handler.setBannerVisible(true)
            handler.binding?.svgaCouponBanner?.setVideoItem(videoItem)
            if (!handler.paused) {
                handler.binding?.svgaCouponBanner?.startAnimation()
            }
        }

        override fun onError() {
            traceReport("The method onError() happens an error when loading svga.")
        }
    }
}
