/*
 * Shared contract and logic for views that display an OutputSurfaceRenderer. setRenderer wires
 * three callbacks to the renderer. One pushes a Surface and sets the running flag, one reads the
 * renderer's surface back, and one posts touch samples as OnInteractiveTouchEventReceived
 * requests. Implementations call setCurrentSurface from their surface lifecycle callbacks and
 * forwardTouchEvent from onTouchEvent, so both do nothing until a renderer is set.
 */
package com.bilibili.common.chronoscommon.renderView

import android.view.MotionEvent
import android.view.Surface
import android.view.View
import com.bilibili.common.chronoscommon.OutputSurfaceRenderer

interface ChronosRendererView {
    var setRendererSurfaceFn: ((Surface?) -> Unit)?
    var getRendererSurfaceFn: (() -> Surface?)?
    var dispatchTouchEventFn: ((figureId: String, phase: Int, timestamp: Long, x: Float, y: Float) -> Unit)?

    fun getView(): View

    /**
     * Implementations keep no surface field and go through the callbacks, so while no renderer is
     * set these read null or do nothing.
     */
    fun getCurrentSurface(): Surface?
    fun setCurrentSurface(surface: Surface?)

    fun setRenderer(renderer: OutputSurfaceRenderer?, touchEnabled: Boolean = true) {
        // Read before the callbacks are cleared, because afterwards the old renderer can no longer
        // be asked. The old renderer is then given null so it stops using the surface that the new
        // one takes over.
        val currentSurface = getCurrentSurface()
        setRendererSurfaceFn?.invoke(null)
        setRendererSurfaceFn = null
        getRendererSurfaceFn = null
        dispatchTouchEventFn = null

        if (renderer != null) {
            renderer.setOutputSurface2(currentSurface)
            // Runs only while a surface exists; passing a null renderer instead leaves every
            // callback null.
            renderer.setRunning(currentSurface != null)
            // getCurrentSurface here asks the renderer again after the assignment, so the running
            // flag follows the surface it now reports.
            setRendererSurfaceFn = { surface ->
                renderer.setOutputSurface2(surface)
                renderer.setRunning(getCurrentSurface() != null)
            }
            getRendererSurfaceFn = {
                renderer.getOutputSurfaceBlocking()
            }
            // With touch off the dispatcher stays null and forwardTouchEvent returns false,
            // leaving the event to other views.
            if (touchEnabled) {
                dispatchTouchEventFn =
                    { figureId: String, phase: Int, timestamp: Long, x: Float, y: Float ->
                        val req = OnInteractiveTouchEventReceived.Request().also {
                            it.figure = figureId
                            it.phase = phase
                            it.timestamp = timestamp
                            // A two-element list, x then y.
                            it.location = listOf(x, y)
                        }
                        renderer.sendMessage(req)
                    }
            }
        }
    }

    // Coordinates are normalized to the view size; phase 0 = down, 1 = up, 2 = move, 3 = cancel
    fun forwardTouchEvent(event: MotionEvent?): Boolean {
        // Left unconsumed so parent views can handle the touch.
        if (dispatchTouchEventFn == null) return false
        // A null event is consumed without any dispatch.
        event ?: return true
        val action = event.action
        // Dividing by the view size maps positions to fractions: at 1080 px wide, x = 540 gives
        // 0.5. Before layout the width is 0, and the float division gives Infinity or NaN.
        val surfaceWidth = getView().width
        val surfaceHeight = getView().height
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // The pointer id, not the index, becomes the figure id, so every sample of one
                // finger carries the same id across the gesture. eventTime is in uptime
                // milliseconds.
                dispatchTouchEventFn?.invoke(
                    event.getPointerId(0).toString(),
                    0,
                    event.eventTime,
                    event.getX(0) / surfaceWidth,
                    event.getY(0) / surfaceHeight
                )
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // The acting pointer's index is packed into the action bits; an action of 0x0105
                // shifts down to index 1, the second finger.
                val index = (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT
                dispatchTouchEventFn?.invoke(
                    event.getPointerId(index).toString(),
                    0,
                    event.eventTime,
                    event.getX(index) / surfaceWidth,
                    event.getY(index) / surfaceHeight
                )
            }

            // Only the last remaining pointer is left, at index 0.
            MotionEvent.ACTION_UP -> {
                dispatchTouchEventFn?.invoke(
                    event.getPointerId(0).toString(),
                    1,
                    event.eventTime,
                    event.getX(0) / surfaceWidth,
                    event.getY(0) / surfaceHeight
                )
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val index = (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT
                dispatchTouchEventFn?.invoke(
                    event.getPointerId(index).toString(),
                    1,
                    event.eventTime,
                    event.getX(index) / surfaceWidth,
                    event.getY(index) / surfaceHeight
                )
            }

            MotionEvent.ACTION_MOVE -> {
                val numHistorical = event.historySize
                val numPointers = event.pointerCount
                // Batched historical samples go out first, oldest first, each with its own time,
                // and the current sample follows, so points between frames are not lost.
                for (h in 0 until numHistorical) {
                    val time = event.getHistoricalEventTime(h)
                    for (p in 0 until numPointers) {
                        dispatchTouchEventFn?.invoke(
                            event.getPointerId(p).toString(),
                            2,
                            time,
                            event.getHistoricalX(p, h) / surfaceWidth,
                            event.getHistoricalY(p, h) / surfaceHeight
                        )
                    }
                }
                val time = event.eventTime
                for (p in 0 until numPointers) {
                    dispatchTouchEventFn?.invoke(
                        event.getPointerId(p).toString(),
                        2,
                        time,
                        event.getX(p) / surfaceWidth,
                        event.getY(p) / surfaceHeight
                    )
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                val numPointers = event.pointerCount
                val time = event.eventTime
                // Every pointer still down is reported as cancelled.
                for (p in 0 until numPointers) {
                    dispatchTouchEventFn?.invoke(
                        event.getPointerId(p).toString(),
                        3,
                        time,
                        event.getX(p) / surfaceWidth,
                        event.getY(p) / surfaceHeight
                    )
                }
            }
        }
        // Actions not matched above are still consumed, with no dispatch.
        return true
    }
}
