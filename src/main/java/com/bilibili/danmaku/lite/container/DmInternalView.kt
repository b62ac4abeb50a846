/*
 * Draws danmaku for an attached DmPlayer on a transparent view. attach() builds a coroutine scope
 * from the player's context and collects two mapped, de-duplicated views of the player's state
 * flow: the enabled flag posts an invalidate when it turns true, and the config volume is passed
 * to the renderer via setAlpha2. onDraw reads the player's current state, draws each mode's list,
 * then the hover state, then advances the player's frame and posts another invalidate, so drawing
 * repeats while attached and enabled. detach() cancels the scope and drops the player.
 */
package com.bilibili.danmaku.lite.container

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import app.core.DanmakuFilterUtils
import app.core.DmStateSource
import app.core.PlayerAttachable
import app.core.TraceCompat2
import com.bilibili.danmaku.lite.player.DmPlayer
import com.bilibili.danmaku.lite.utils.DanmakuRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class DmInternalView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PlayerAttachable {

  private var player: DmPlayer? = null
  private var scope: CoroutineScope? = null
  private val renderer = DanmakuRenderer()

  init {
    setBackgroundColor(Color.TRANSPARENT)
  }

  override fun attach(player: DmPlayer) {
    // Cancels any earlier scope first, so collectors tied to a previous player stop before new
    // ones start.
    detach()
    // For an inactive player no scope is made, so both launches below are skipped through scope?.
    // and the view stays detached.
    if (player.isActive) {
      this.player = player
      // SupervisorJob keeps a failure in one collector from cancelling the other.
      this.scope = CoroutineScope(player.coroutineContext + SupervisorJob() + Dispatchers.Main)
    }
    // Redraw whenever display gets switched on.
    scope?.launch {
      player.stateFlow.configBooleanFlow().distinctUntilChanged().collect(InvalidateCollector(this@DmInternalView))
    }
    // Forward config changes to the renderer.
    scope?.launch {
      player.stateFlow.configFloatFlow().distinctUntilChanged().collect(SpeedCollector(this@DmInternalView))
    }
  }

  override fun detach() {
    player = null
    scope?.cancel()
    scope = null
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val player = player ?: return
    val source: DmStateSource = player.state
    // Nothing is drawn while display is switched off.
    if (!source.config.isEnabled) {
      // This return also skips advanceFrame and postInvalidate, so the redraw loop pauses until
      // InvalidateCollector sees the enabled flag turn true again.
      return
    } else {
      TraceCompat2.beginSection("View.OnDraw")
      val currentPositionMillis = source.clock.timeMillis
      val currentState = source.clock.ratio
      val duration = source.config.duration
      val displaySize = source.displaySize
      val filter = source.filter
      val alpha = source.config.progress
      val isFixedStep = this.player?.isFixedStep() ?: false
      // Modes are sorted by value, so a higher-value mode is drawn later and paints over lower
      // ones.
      source.displayingMap.keys.filterNot { mode -> DanmakuFilterUtils.isModeVisible(mode, filter) }
        .sortedWith(compareBy { it.value })
        .forEach { mode ->
          val list = source.displayingMap[mode]
          // A null or empty list skips both the trace section and the draw call.
          if (!list.isNullOrEmpty()) {
            TraceCompat2.createSection("View.DrawBitmap.${list.size}").use {
              renderer.drawDanmakus(canvas, list, currentPositionMillis, duration, displaySize, currentState, alpha, isFixedStep)
            }
          }
        }
      source.hoverState?.let {
        renderer.drawHover(canvas, it)
      }
      TraceCompat2.endSection()
    }
    // The frame advances only after a completed draw, and postInvalidate schedules the next
    // onDraw.
    this.player?.advanceFrame()
    postInvalidate()
  }

  override val attachedPlayer: DmPlayer? get() = player

  override val isAttached: Boolean get() = player != null

  /**
   * Each upstream state is mapped to one Boolean by wrapping the downstream collector in
   * ConfigBooleanMapper.
   */
  private fun Flow<DmStateSource>.configBooleanFlow(): Flow<Boolean> = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
      this@configBooleanFlow.collect(
        ConfigBooleanMapper(
          collector
        )
      )
  }

  private fun Flow<DmStateSource>.configFloatFlow(): Flow<Float> = object : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) =
      this@configFloatFlow.collect(
        ConfigFloatMapper(
          collector
        )
      )
  }

  private class ConfigBooleanMapper(
    val collector: FlowCollector<Boolean>
  ) : FlowCollector<DmStateSource> {
    override suspend fun emit(value: DmStateSource) {
      collector.emit(value.config.isEnabled)
    }

  }

  private class ConfigFloatMapper(
    val collector: FlowCollector<Float>
  ) : FlowCollector<DmStateSource> {
    override suspend fun emit(value: DmStateSource) {
      collector.emit(value.config.volume)
    }

  }

  private class SpeedCollector(private val view: DmInternalView) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
      // The value is config.volume from ConfigFloatMapper, already de-duplicated upstream.
      view.renderer.setAlpha2(value)
    }

  }

  private class InvalidateCollector(
    private val view: DmInternalView
  ) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
      // A false value does nothing, because a disabled onDraw already stops its own loop.
      if (value) {
        view.postInvalidate()
      }
    }

  }

}
