/*
 * Seek bar for the ad player that follows playback, lets the D-pad or fast-forward keys move a
 * pending position, and commits that position when the control container hides. While the
 * container is visible, a progress observer pushes position, duration and buffering into the bar;
 * a "seeking" flag stops those pushes from overwriting a key-driven position. Each key press
 * restarts a 3-second timer that asks the decoupling controller to hide the controls, and hiding
 * triggers the seek and reports whether it moved forward. Focus changes swap the thumb and resize
 * the track through reflected ProgressBar fields. bindPlayerContainer must run before any other
 * call, because the player fields are lateinit.
 */
package com.galrator.tv.yst.video.widget.control

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatSeekBar
import app.core.DimenResources
import app.core.DotProgressDrawable
import app.core.DrawableResources
import app.core.PlayControlReporter
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.player.utils.SeekTimeUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import java.lang.reflect.Field
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.IControlWidget

open class AdPlayerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs), IControlWidget, ControlContainerVisibleObserver {
    
    /**
     * Set only in bindPlayerContainer; any earlier access throws because it is uninitialized.
     */
    private lateinit var playerContainer: PlayerContainer
    private lateinit var playerCoreService: IPlayerCoreService
    /**
     * True from the first key press until commitSeek; while set, updateProgress ignores player
     * updates.
     */
    private var seeking: Boolean = false
    private var minHeightField: Field? = null
    private var maxHeightField: Field? = null
    
    private val serviceClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    /**
     * Created lazily and then reused, so removeProgressListener receives the same instance that
     * addProgressListener registered.
     */
    private val progressObserver: IProgressObserver by lazy {
        SeekBarProgressObserver(this)
    }
    
    /**
     * Reused for each post so that HandlerThreads.remove can cancel the pending copy; it does
     * nothing if the controller service is not bound.
     */
    private val delayHideTask: Runnable by lazy {
        Runnable {
            serviceClient.getService()?.let { controller ->
                controller.hideUniteControlWidget(0L)
            }
        }
    }
    
    private var thumbDrawable: Drawable? = null
    
    private class SeekBarProgressObserver(private val bar: AdPlayerSeekBar) : IProgressObserver {
        /**
         * Runs for each player progress tick; the dot drawable is invalidated so that its markers
         * redraw with the new values.
         */
        override fun onProgressChanged(currentPos: Int, bufferTime: Int, duration: Int, bufferProgress: Int, fps: Float) {
            bar.updateProgress(currentPos, duration, fps)
            (bar.progressDrawable as? DotProgressDrawable)?.invalidateSelf()
        }
    }
    
    init {
        initReflectedFields()
        // The thumb is decoded once and scaled to a px_60 square, then kept aside; setThumb(null)
        // leaves the bar without a thumb until it gains focus.
        val srcBitmap = BitmapFactory.decodeResource(context.resources, DrawableResources.player_unit_seekbar_thumb)
        val thumbSize = TvUtils.getDimensionPixelSize(DimenResources.px_60)
        val scaledBitmap = scaleBitmap(srcBitmap, thumbSize, thumbSize)
        thumbDrawable = BitmapDrawable(context.resources, scaledBitmap)
        setThumb(null)
    }
    
    /**
     * Returns null when decoding failed. The scale factors map the source size onto the target
     * size, so a 90×90 source with a target of 60 uses 0.667 on each axis.
     */
    private fun scaleBitmap(bitmap: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (bitmap == null) return null
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        matrix.postScale(newWidth.toFloat() / width, newHeight.toFloat() / height)
        val result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        // createBitmap can return the source itself when nothing changes, so the source is
        // recycled only when a new bitmap came back.
        if (result != bitmap) {
            bitmap.recycle()
        }
        return result
    }
    
    private fun resetHideTimer() {
        // Removing the task before posting it again means each key press pushes the hide back to a
        // full 3000 ms, instead of stacking several hides.
        HandlerThreads.remove(0, delayHideTask)
        HandlerThreads.postDelayed(0, delayHideTask, 3000L)
    }
    
    // ProgressBar keeps its track height in hidden fields, reached by reflection.
    private fun initReflectedFields() {
        // The fields are looked up once. If the lookup fails, they stay null and the later height
        // writes are skipped through the safe calls.
        if (minHeightField != null && maxHeightField != null) return
        try {
            minHeightField = ProgressBar::class.java.getDeclaredField("mMinHeight")
            maxHeightField = ProgressBar::class.java.getDeclaredField("mMaxHeight")
            minHeightField?.isAccessible = true
            maxHeightField?.isAccessible = true
        } catch (e: Exception) {
            BLog.e(TAG, "init e: $e")
        }
    }
    
    /**
     * Progress is compared with the player's position before seekTo runs, so the report tells a
     * forward move ("8") from any other ("9"). seeking is cleared first, so observer updates
     * resume after the seek.
     */
    private fun commitSeek() {
        SeekTimeUtils.end()
        seeking = false
        if (progress > playerCoreService.getCurrentPosition(FragmentType.TYPE_ALL)) {
            PlayControlReporter.reportPlayControlClick("8", playerContainer)
        } else {
            PlayControlReporter.reportPlayControlClick("9", playerContainer)
        }
        playerCoreService.seekTo(progress, FragmentType.TYPE_ALL)
    }
    
    private fun updateProgress(currentPos: Int, duration: Int, fps: Float) {
        if (seeking) return
        // A negative position or a zero duration is ignored, which keeps setMax from receiving 0.
        if (currentPos < 0 || duration <= 0) return
        
        // A position beyond the duration is clamped, so 130000 with a duration of 120000 shows as
        // 120000.
        val currentPosition = if (currentPos > duration) duration else currentPos
        setMax(duration)
        setProgress(currentPosition)
        // fps carries a buffered fraction here; for example, 120000 × 0.5 puts the secondary
        // progress at 60000.
        setSecondaryProgress((duration * fps).toInt())
    }
    
    private fun refreshProgress(forceUpdate: Boolean) {
        // The listener is registered before the visibility check, so ticks arrive even when no
        // forced refresh happens here.
        playerCoreService.addProgressListener(progressObserver)
        if (!playerContainer.getControlContainerService().isShowing()) return
        if (forceUpdate) {
            val currentPos = playerCoreService.getCurrentPosition(FragmentType.TYPE_ALL)
            val duration = playerCoreService.getDuration(FragmentType.TYPE_ALL)
            // The buffered percentage, from 0 to 100, is turned into a fraction for
            // updateProgress.
            val fps = playerCoreService.getBufferedPercentage() / 100f
            updateProgress(currentPos, duration, fps)
        }
    }
    
    private fun updateThumb(focused: Boolean) {
        initReflectedFields()
        // A null flag compares unequal to true and so takes the smaller, non-decoupling heights.
        val isDecouplingPlayer = playerContainer.getPlayerParams().config.isDecouplingPlayer
        val height: Int
        if (focused) {
            height = if (isDecouplingPlayer == true) {
                TvUtils.getDimensionPixelSize(DimenResources.px_18)
            } else {
                TvUtils.getDimensionPixelSize(DimenResources.px_12)
            }
            // When the "progress_focus_change" config is false, the thumb stays installed and is
            // shown or hidden through its alpha; otherwise it is added on focus and removed on
            // blur.
            if (isFocusThumbDisabled()) {
                if (getThumb() == null) {
                    setThumb(thumbDrawable)
                } else {
                    getThumb()?.setAlpha(255)
                }
            } else {
                setThumb(thumbDrawable)
            }
            setThumbOffset(0)
        } else {
            height = if (isDecouplingPlayer == true) {
                TvUtils.getDimensionPixelSize(DimenResources.px_8)
            } else {
                TvUtils.getDimensionPixelSize(DimenResources.px_6)
            }
            if (isFocusThumbDisabled()) {
                getThumb()?.setAlpha(0)
            } else {
                setThumb(null)
            }
        }
        try {
            // Writing the same value to both the min and max height pins the track to that height,
            // and requestLayout makes the view measure again with it.
            maxHeightField?.set(this, height)
            minHeightField?.set(this, height)
            requestLayout()
        } catch (e: Exception) {
            BLog.e(TAG, "updateThumb e: $e")
        }
    }
    
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        this.playerCoreService = playerContainer.getPlayerCoreService()
    }
    
    /**
     * The first press only starts a seek session at the current second and shows that position.
     * Later presses ask SeekTimeUtils for a new time in seconds, which is turned into milliseconds
     * and capped at the duration. The key is always consumed.
     */
    fun onKeyProgress(keyCode: Int): Boolean {
        var isFirst = false
        if (!seeking) {
            SeekTimeUtils.startWith(playerContainer.getPlayerCoreService().getCurrentPosition() / 1000)
            seeking = true
            isFirst = true
        }
        val forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
        val duration = playerContainer.getPlayerCoreService().getDuration()
        val startTime = if (isFirst) SeekTimeUtils.getStartTime() else SeekTimeUtils.getTime(forward, true, 10, duration)
        var newProgress = startTime * 1000
        if (newProgress > duration) newProgress = duration
        setProgress(newProgress)
        resetHideTimer()
        return true
    }
    
    /**
     * On hide, updates stop, any pending key seek is committed, and the auto-hide timer is
     * cancelled. On show, the bar re-registers and immediately pulls the current values.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (!visible) {
            detachProgressObserver()
            if (seeking) {
                commitSeek()
            }
            HandlerThreads.remove(0, delayHideTask)
        } else {
            refreshProgress(true)
        }
    }
    
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        updateThumb(gainFocus)
    }
    
    /**
     * The service must be bound for delayHideTask to reach a controller; registering here makes
     * onControlContainerVisibleChanged start firing.
     */
    override fun onWidgetActive() {
        playerContainer.getPlayerServiceManager().bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            serviceClient
        )
        playerContainer.getControlContainerService().registerControlContainerVisible(this)
    }
    
    override fun onWidgetInactive() {
        playerContainer.getPlayerServiceManager().unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            serviceClient
        )
        playerContainer.getControlContainerService().unregisterControlContainerVisible(this)
        // The progress listener is also removed here, since it may still be registered from
        // refreshProgress.
        detachProgressObserver()
    }
    
    private fun isFocusThumbDisabled(): Boolean {
        return !BLConfigManager.getBoolean("progress_focus_change", true)
    }
    
    private fun detachProgressObserver() {
        playerCoreService.removeProgressListener(progressObserver)
    }
    
    fun isSeeking(): Boolean = seeking

    companion object {
        private const val TAG = "AdPlayerSeekBar"
    }
}
