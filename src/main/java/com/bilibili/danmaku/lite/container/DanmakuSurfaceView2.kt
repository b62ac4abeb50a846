/*
 * A transparent SurfaceView, layered on top, that draws danmaku from the state of an attached
 * DmPlayer. A FrameTicker runs only while the player's config is enabled and the surface exists.
 * Each tick, and each attach, detach, toggle or surface creation, queues an asynchronous draw on
 * drawScope. Each draw locks the canvas, clears it, draws the visible mode lists and the hover
 * item, posts the frame, then advances the player. attach watches the enabled flag and volume on a
 * main-thread scope, and detach cancels that scope and leaves a cleared surface.
 */
package com.bilibili.danmaku.lite.container

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.core.DanmakuDispatchers
import app.core.DanmakuFilterUtils
import app.core.DmStateSource
import app.core.FrameTicker
import app.core.PlayerAttachable
import app.core.TraceCompat2
import com.bilibili.danmaku.lite.player.DmPlayer
import com.bilibili.danmaku.lite.utils.DanmakuRenderer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * useDrawerThread decides once, at construction, whether draws run on the shared drawer dispatcher
 * or on the main thread.
 */
class DanmakuSurfaceView2 @JvmOverloads constructor(
    useDrawerThread: Boolean = true,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), PlayerAttachable {

    private var player: DmPlayer? = null
    /**
     * Exists only between an attach with an active player and the next detach.
     */
    private var scope: CoroutineScope? = null

    // 每帧按播放器时钟的当前时间重绘
    private val frameTimer = FrameTicker {
        // Passes the clock time explicitly; with no player or clock nothing is drawn.
        player?.state?.clock?.let { drawFrame(it.timeMillis) }
    }
    private val dispatcher: CoroutineDispatcher = if (useDrawerThread) {
        DanmakuDispatchers.drawerDispatcher
    } else {
        Dispatchers.Main
    }
    /**
     * SupervisorJob keeps one failed draw from cancelling later draws.
     */
    private val drawScope = CoroutineScope(SupervisorJob() + dispatcher)
    private val renderer = DanmakuRenderer()

    private val surfaceCallback = object : SurfaceHolder.Callback {
        // Set by the callbacks below and read by updateFrameTimer, since the ticker must not run
        // without a surface.
        private var surfaceValid = false
        
        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceValid = true
            updateFrameTimer()
            // Draws at once so a new surface shows the current state, or a clear frame, without
            // waiting for a tick.
            drawFrame(null)
        }
        
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
        
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            surfaceValid = false
            updateFrameTimer()
        }
        
        fun isSurfaceValid() = surfaceValid
    }

    init {
        // 设置 SurfaceView 为透明层并置顶
        setZOrderOnTop(true)
        // TRANSPARENT format lets the CLEAR in drawFrame show the content underneath.
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.addCallback(surfaceCallback)
    }

    override val attachedPlayer: DmPlayer? get() = player
    override val isAttached: Boolean get() = player != null

    override fun attach(player: DmPlayer) {
        // Detaching first cancels the old player's collectors and clears the surface; an inactive
        // player leaves scope null, so neither launch below runs.
        detach()
        if (player.isActive) {
            this.player = player
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }

        // run from main thread
        scope?.launch {
            // Only a change of the enabled flag restarts or stops the ticker and redraws.
            player.stateFlow.map { it.config.isEnabled }
                .distinctUntilChanged()
                .collect {
                    updateFrameTimer()
                    drawFrame(null)
                }
        }

        scope?.launch {
           // The renderer's alpha follows config.volume, updated only when the value changes.
           player.stateFlow.map { it.config.volume }
               .distinctUntilChanged()
               .collect { renderer.setAlpha2(it) }
        }
    }

    /**
     * player is cleared before updateFrameTimer and drawFrame, so the ticker stops and the queued
     * draw takes the empty-state path.
     */
    override fun detach() {
        player = null
        scope?.cancel()
        scope = null
        updateFrameTimer()
        drawFrame(null)
    }

    private fun updateFrameTimer() {
        val state = player?.state
        // Both conditions are required; losing either one stops ticks.
        if (state?.config?.isEnabled == true && surfaceCallback.isSurfaceValid()) {
            frameTimer.start()
        } else {
            frameTimer.stop()
        }
    }

    /**
     * A null now means the clock is read inside the coroutine, at draw time rather than when the
     * draw was queued.
     */
    private fun drawFrame(now: Long? = null) {
        drawScope.launch {
           // The surface may be destroyed between queuing and running.
           if (holder.surface.isValid) {
               val canvas = holder.lockCanvas() ?: return@launch
               if (!this.isActive) return@launch
               canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
               val state: DmStateSource? = player?.state
               // Detached or disabled: the cleared canvas is posted, so the overlay becomes blank.
               if (state == null || !state.config.isEnabled) {
                   holder.unlockCanvasAndPost(canvas)
                   return@launch
               }

               TraceCompat2.beginSection("Surface.DrawAsync")
               val drawTime = now ?: state.clock.timeMillis
               val drawPriority = state.clock.ratio
               val duration = state.config.duration
               val viewSize = state.displaySize
               val filter = state.filter
               val scale = state.config.progress
               val fixedStep = player?.isFixedStep() ?: false

               // Keys for which isModeVisible returns true are skipped; the rest are drawn in
               // ascending value, so a mode with value 2 paints over one with value 1.
               state.displayingMap.keys
                   .filterNot { DanmakuFilterUtils.isModeVisible(it, filter) }
                   .sortedBy { it.value }
                   .forEach { mode ->
                       state.displayingMap[mode]?.let { list ->
                           if (list.isEmpty()) return@forEach
                           TraceCompat2.createSection("Surface.DrawBitmap.${list.size}")
                               .use {
                                   renderer.drawDanmakus(
                                       canvas,
                                       list,
                                       drawTime,
                                       duration,
                                       viewSize,
                                       drawPriority,
                                       scale,
                                       fixedStep
                                   )
                               }
                       }
                   }

               // Drawn after all lists so it sits on top.
               state.hoverState?.let { renderer.drawHover(canvas, it) }

               holder.unlockCanvasAndPost(canvas)
               // Only frames that reached this content path advance the player.
               player?.advanceFrame()
               TraceCompat2.endSection()
           }
        }
    }
}
