/*
 * Shows focus-dependent artwork that is either a static image or an SVGA animation. On attach,
 * both URLs are preloaded concurrently on the main thread, and only when both succeed are the
 * focus view shown and the artwork for the current focus state loaded. SVGA results go to one
 * shared listener that swaps the SVGA view in for the image view, while plain images go straight
 * into the image view. The paused flag and the load job tie pause, start and release together.
 */
package com.galrator.tv.yst.util

import android.net.Uri
import android.view.View
import app.core.DimenRes2
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.lib.util.traceReport
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PictureBubbleLoadHandler(
    private val focusedUrl: String?,
    private val unfocusedUrl: String?,
    private val mediaType: Int?,
    internal val svgaView: SVGAImageView?,
    private val imageView: BiliImageView?,
    private val focusView: View?
) {

    /**
     * Set by startLoadTask; release cancels it, which also cancels both child preloads.
     */
    private var loadJob: Job? = null
    /**
     * Read by SvgaCompletionListener so that an animation decoded while paused is set up but not
     * started.
     */
    internal var paused: Boolean = false

    private val completionLazy = lazy {
        SvgaCompletionListener(this)
    }

    private fun loadImage(url: String?) {
        url ?: return
        if (url.isSvgaUrl()) {
            loadSvga(url, getCompletion())
        } else {
            imageView?.run {
                setLegacyVisibilityHandlingEnabled(false)
                BiliImageLoader.with(context).url(url).fadeDuration(0)
                    .into(this)
                // Image path: hide the SVGA view and show the image view.
                setMediaVisible(false)
            }
        }
    }

    private fun loadSvga(url: String?, completion: SVGAParser.ParseCompletion) {
        url ?: return
        try {
            SVGALogger.setLogEnabled(true)
            SVGAParser.shareParser().apply {
                setFrameSize(
                    DimenRes2.px_400.res2Dimension(),
                    DimenRes2.px_60.res2Dimension()
                )
            }.decodeFromURL(URL(url), completion)
        } catch (e: Exception) {
            // Errors such as a malformed URL are reported instead of thrown, so callers continue
            // normally.
            traceReport("Here happens an error when loading svga.", e)
        }
    }

    private suspend fun preloadMedia(url: String?): Boolean {
        return if (url.isSvgaUrl()) {
            preloadSvgaToMemory(url)
        } else {
            preloadImageToMemory(url)
        }
    }

    private suspend fun preloadImageToMemory(url: String?): Boolean {
        url ?: return false
        return suspendCancellableCoroutine<Boolean> { continuation ->
            Fresco.getImagePipeline().prefetchToBitmapCache(
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build(), null
            ).subscribe(ImagePrefetchSubscriber(continuation), UiThreadImmediateExecutorService.getInstance())
        }
    }

    private suspend fun preloadSvgaToMemory(url: String?): Boolean {
        url ?: return false
        return suspendCancellableCoroutine { continuation ->
            loadSvga(url, SvgaPreloadCompletion(continuation))
        }
    }

    internal fun setMediaVisible(visible: Boolean) {
        // The two views are mutually exclusive: true shows SVGA and hides the image, and false
        // does the reverse.
        imageView?.setVisible(!visible)
        svgaView?.setVisible(visible)
    }

    /**
     * The default is evaluated on each call; with no focus view it reads false and the unfocused
     * URL is used.
     */
    fun loadByStatus(focused: Boolean = focusView?.hasFocus().orFalse()) {
        if (focused) {
            loadImage(focusedUrl)
        } else {
            loadImage(unfocusedUrl)
        }
    }

    fun pause() {
        paused = true
        svgaView?.pauseAnimation()
    }

    fun release() {
        svgaView?.stopAnimation(true)
        loadJob?.cancel()
    }

    fun start() {
        if (paused) {
            svgaView?.startAnimation()
            paused = false
        }
    }

    private fun getCompletion() = completionLazy.value

    private fun String?.isSvgaUrl(): Boolean {
        // mediaType 3 marks every URL as SVGA, null included. Example: "x.png" with mediaType 3 is
        // SVGA, "x.svga" with a null mediaType is SVGA, and "x.png" with a null mediaType is not.
        return this?.endsWith("svga").orFalse() || mediaType == 3
    }

    // Shows the view only after both the focused and unfocused media are preloaded.
    private fun startLoadTask() {
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            val deferredFocused = async { preloadMedia(focusedUrl) }
            val deferredUnfocused = async { preloadMedia(unfocusedUrl) }
            // A failed focused preload ends the task before the unfocused result is awaited,
            // leaving the focus view's visibility unchanged.
            if (!deferredFocused.await()) return@launch
            if (deferredUnfocused.await()) {
                focusView?.setVisible(true)
                loadByStatus()
            }
        }
    }

    fun onAttach() {
        startLoadTask()
    }

}
