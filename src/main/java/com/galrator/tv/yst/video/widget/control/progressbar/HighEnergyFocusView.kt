/*
 * Draws the current high-energy segment as a white overlay across this view. A segment with one
 * point becomes a narrow marker, and a segment with two or more points becomes a filled range
 * between its first two points. Points are converted through HighEnergyService and scaled by its
 * duration to the measured width, so nothing is drawn while the service is unbound. onWidgetActive
 * binds the service and subscribes to progress, and onWidgetInactive undoes both. Each progress
 * tick redraws the view while it is shown.
 */
package com.galrator.tv.yst.video.widget.control.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.core.HighEnergyService
import com.bilibili.lib.media.resource.IHighEnergy
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.widget.IControlWidget

class HighEnergyFocusView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), IControlWidget,
    IProgressObserver {
    private val serviceClient = PlayerServiceManager.Client<HighEnergyService>()

    private var playerContainer: PlayerContainer? = null

    private val paint = Paint()

    private var highEnergy: IHighEnergy? = null

    init {
        paint.color = Color.WHITE
    }

    // Replacing the item triggers a redraw, so the overlay always reflects the latest item passed
    // in.
    fun setHighEnergy(IHighEnergy: IHighEnergy?) {
        highEnergy = IHighEnergy
        invalidate()
    }

    // Maps both times linearly onto the width. For example, with duration 100000 and width 1000,
    // the range 20000 to 30000 fills x from 200 to 300 at full height.
    private fun drawRange(from: Long, to: Long, canvas: Canvas?) {
        serviceClient.service?.getDuration()?.let { duration: Long ->
            val leftMargin = from.toFloat() / duration * measuredWidth
            val rightMargin = to.toFloat() / duration * measuredWidth

            canvas?.drawRect(leftMargin, 0f, rightMargin, measuredHeight.toFloat(), paint)
        }
    }

    // Draws a bar 5 px to each side of the point, clamped to the view. For example, a position of
    // 2 gives a bar from 0 to 7.
    private fun drawMarker(point: Long, canvas: Canvas) {
        serviceClient.service?.getDuration()?.let{duration: Long ->
            val position = point.toFloat() / duration * measuredWidth
            canvas.drawRect(
                Math.max(position - 5, 0f),
                0f,
                Math.min(position + 5, measuredWidth.toFloat()),
                measuredHeight.toFloat(),
                paint
            )
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // With no item or no segment, nothing is drawn, which is how clearHighEnergy blanks the
        // view.
        val segment = highEnergy?.getSegment() ?: return
        if (segment.size == 1) {
            // Returns without drawing if the service is unbound or cannot convert the point.
            val from = serviceClient.service?.toPlaybackTime(segment[0]) ?: return
            drawMarker(from, canvas!!)
        } else if (segment.size >= 2) {
            // Only the first two points are used; any further points are ignored.
            val left = serviceClient.service?.toPlaybackTime(segment[0])
            val right = serviceClient.service?.toPlaybackTime(segment[1])
            if (left != null && right != null) {
                drawRange(left, right, canvas)
            }
        }
    }

    override fun onProgressChanged(duration: Int, currentDuration: Int, updateDuration: Float) {
        // Hidden views skip the redraw. When shown, each tick repaints so the overlay uses the
        // service's current duration.
        if (!isShown) {
            return
        }
        invalidate()
    }

    fun clearHighEnergy() {
        highEnergy = null
        invalidate()
    }

    override fun bindPlayerContainer(container: PlayerContainer) {
        playerContainer = container
    }

    override fun onWidgetActive() {
        playerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                HighEnergyService::class.java
            ), serviceClient
        )
        playerContainer?.playerCoreService?.addProgressListener(this)


    }

    override fun onWidgetInactive() {
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                HighEnergyService::class.java
            ), serviceClient
        )
        playerContainer?.playerCoreService?.removeProgressListener(this)
    }
}
