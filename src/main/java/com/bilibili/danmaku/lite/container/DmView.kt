package com.bilibili.danmaku.lite.container

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.core.PlayerAttachable
import com.bilibili.danmaku.lite.player.DmPlayer

/**
 * The danmaku view a player draws into: holds a plain View or a SurfaceView as [DmViewConfig]
 * says, and samples the attached player's frame rate once a second for the fps score.
 */
class DmView @JvmOverloads constructor(
    context: Context,
    config: DmViewConfig = DmViewConfig(),
) : FrameLayout(context), PlayerAttachable {

    private val internalView: View = when (config.viewType) {
        DmViewConfig.ViewType.SURFACE_VIEW -> DanmakuSurfaceView2(config.drawWorkerThreadEnabled, context)
        DmViewConfig.ViewType.VIEW -> DmInternalView(context)
    }
    private val drawer get() = internalView as PlayerAttachable

    private val handler = Handler(Looper.getMainLooper())
    private var fpsInfoView: TextView? = null
    private var fpsRateCallback: ((Float) -> String?)? = null
    private var fpsScoreCallback: ((Map<String, Int>) -> Pair<Double, String>?)? = null
    private var fpsSampleEnabled = false
    // rate label -> number of one-second samples that matched it
    private val fpsSamples = LinkedHashMap<String, Int>()

    private val fpsTask = object : Runnable {
        override fun run() {
            val fps = attachedPlayer?.fps
            fpsInfoView?.text = fps?.let { "fps: $it" } ?: ""
            if (fpsSampleEnabled && fps != null && fps > 0f) {
                fpsRateCallback?.invoke(fps)?.let { fpsSamples[it] = (fpsSamples[it] ?: 0) + 1 }
            }
            if (fpsSampleEnabled || fpsInfoView != null) handler.postDelayed(this, 1000L)
        }
    }

    init {
        if (config.transparencyMode == DmViewConfig.TransparencyMode.OPAQUE &&
            config.viewType == DmViewConfig.ViewType.VIEW
        ) {
            internalView.setBackgroundColor(Color.BLACK)
        }
        addView(internalView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override val attachedPlayer: DmPlayer? get() = drawer.attachedPlayer
    override val isAttached: Boolean get() = drawer.isAttached

    override fun attach(player: DmPlayer) = drawer.attach(player)

    override fun detach() = drawer.detach()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartFpsTask()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(fpsTask)
        super.onDetachedFromWindow()
    }

    /** Shows the player's current frame rate in a corner (debug builds). */
    fun setDisplayFpsInfo(display: Boolean) {
        if (display == (fpsInfoView != null)) return
        if (display) {
            fpsInfoView = TextView(context).apply { setTextColor(Color.GREEN) }
            addView(fpsInfoView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            restartFpsTask()
        } else {
            removeView(fpsInfoView)
            fpsInfoView = null
        }
    }

    /** Names the rate class of a frame rate, or null when it fits none. */
    fun setFpsRateCallback(callback: ((Float) -> String?)?) {
        fpsRateCallback = callback
    }

    /** Scores the counts of samples per rate class: (score, details). */
    fun setFpsScoreCallback(callback: ((Map<String, Int>) -> Pair<Double, String>?)?) {
        fpsScoreCallback = callback
    }

    /** Enabling starts a new series of samples; disabling keeps the samples for [fpsScore]. */
    fun setEnableFpsSample(enabled: Boolean) {
        if (enabled && !fpsSampleEnabled) fpsSamples.clear()
        fpsSampleEnabled = enabled
        restartFpsTask()
    }

    /** The score of the samples so far, or null when there are none. */
    val fpsScore: Pair<Double, String>?
        get() = if (fpsSamples.isEmpty()) null else fpsScoreCallback?.invoke(HashMap(fpsSamples))

    private fun restartFpsTask() {
        handler.removeCallbacks(fpsTask)
        if (isAttachedToWindow && (fpsSampleEnabled || fpsInfoView != null)) handler.postDelayed(fpsTask, 1000L)
    }
}
