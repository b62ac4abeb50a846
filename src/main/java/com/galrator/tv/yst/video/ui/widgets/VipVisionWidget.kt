/*
 * Plays two SVGA animations, a background and a quality badge, over the player while this widget
 * is shown. onWidgetShow acts only on an SvgaConfiguration: it hides the player's buffering view,
 * parses both files at once in a main-thread scope, sizes the quality view to its animation and
 * starts both. onWidgetDismiss stops the animations, cancels that scope and shows buffering again.
 * bindPlayerContainer must run before either show or dismiss.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.core.IdRes
import app.core.LayoutRes
import app.core.VisionSwitchLimiter
import com.zennelia.svgaplayer.SVGAImageView
import com.zennelia.svgaplayer.SVGAParser
import com.zennelia.svgaplayer.SVGAParserV2
import com.zennelia.svgaplayer.SVGAVideoEntity
import com.bilibili.lib.foundation.FoundationAlias
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class VipVisionWidget : AbsFunctionWidget {

    constructor(context: Context) : super(context)

    override fun getTag(): String {
        return "VipVisionWidget"
    }

    override fun onRelease() {
    }

    private var scope: CoroutineScope? = null

    private var backgroundView: SVGAImageView? = null
    private var qualityView: SVGAImageView? = null

    /**
     * onWidgetShow and onWidgetDismiss both read this, so calling them before bindPlayerContainer
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer

    override fun createContentView(context: Context): View {
        return LayoutInflater.from(context).inflate(LayoutRes.video_layout_vip_vision, null)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        backgroundView?.stopAnimation()
        qualityView?.stopAnimation()
        scope?.cancel()
        playerContainer.playerCoreService.disableBufferingView(false)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onWidgetShow(configuration: Configuration?) {
        super.onWidgetShow(configuration)
        // Any other configuration returns here, so the buffering view stays as it was and no scope
        // is created.
        if (configuration !is SvgaConfiguration) {
            return
        }
        playerContainer.playerCoreService.disableBufferingView(true)
        backgroundView = view.findViewById(IdRes.siv_bg)
        qualityView = view.findViewById(IdRes.siv_quality)
        // A new scope is made on each show, and onWidgetDismiss cancels it, which also cancels
        // parses still running.
        scope = MainScope()
        // The empty handler swallows any failure, including a parse error, so nothing plays and
        // recordShow is skipped.
        scope?.launch(CoroutineExceptionHandler { _, _ -> }) {
            val bgVideoItem = async {
                parseSvgaFile(configuration.bgSvgaPath)
            }
            val qualityVideoItem =
                async {
                    parseSvgaFile(configuration.getQualitySvgaPath())
                }
            // Both parses are already running, so the total wait is the slower of the two, not
            // their sum.
            val bgVideo = bgVideoItem.await()
            val qualityVideo = qualityVideoItem.await()
            backgroundView?.run {
                setVideoItem(bgVideo)
                startAnimation()
            }

            qualityView?.run {
                // The view takes the animation's own size, truncated by toInt, so a width of 300.6
                // becomes 300.
                layoutParams?.width = qualityVideo.videoSize.width.toInt()
                layoutParams?.height = qualityVideo.videoSize.height.toInt()
            }
            qualityView?.run {
                setVideoItem(qualityVideo)
                startAnimation()
                requestLayout()
            }

            VisionSwitchLimiter.recordShow()
        }
    }

    /**
     * Turns the parser's callback into a suspend call, and a missing file throws from
     * FileInputStream before parsing starts.
     */
    private suspend fun parseSvgaFile(path: String): SVGAVideoEntity = suspendCancellableCoroutine { cont ->
        val svgaParser = SVGAParserV2(FoundationAlias.getFapp())
        svgaParser.parse(FileInputStream(path), File(path).name, ParseCallback(cont))
    }

    class SvgaConfiguration(val bgSvgaPath: String, private val qualitySvgaPath: String) : Configuration() {
        fun getQualitySvgaPath(): String {
            return qualitySvgaPath
        }

        /**
         * Returns true whatever the other configuration is.
         */
        override fun different(other: Configuration): Boolean {
            return true
        }
    }

    /**
     * Ends the suspended parse with either the parsed entity or an exception.
     */
    private class ParseCallback(private val cont: CancellableContinuation<SVGAVideoEntity>) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            cont.resume(videoItem)
        }

        override fun onError() {
            cont.resumeWithException(Exception("svga parse error"))
        }

        override fun onCacheExist() {
        }
    }
}
