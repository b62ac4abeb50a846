/*
 * Shows a renderer's output in a transparent SurfaceView and forwards touches to it. Surface state
 * lives with the renderer: getCurrentSurface and setCurrentSurface only call the callbacks that
 * setRenderer installs. The holder callback gives the renderer the holder's Surface on create and
 * re-sends it on change if the renderer holds a different one. On destroy it clears the surface.
 */
package com.bilibili.common.chronoscommon.renderView

import android.content.Context
import android.graphics.PixelFormat
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.core.ChronosLogger

class ChronosSurfaceView(context: Context, onTop: Boolean = false) :
    SurfaceView(context), ChronosRendererView {

    override var setRendererSurfaceFn: ((Surface?) -> Unit)? = null
    override var getRendererSurfaceFn: (() -> Surface?)? = null
    override var dispatchTouchEventFn: ((figureId: String, type: Int, timestamp: Long, x: Float, y: Float) -> Unit)? = null

    override fun getView(): View {
        return this
    }

    override fun getCurrentSurface(): Surface? {
        return getRendererSurfaceFn?.invoke()
    }

    override fun setCurrentSurface(surface: Surface?) {
        setRendererSurfaceFn?.invoke(surface)
    }

    init {
        // Fills the parent unless the caller replaces these params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                ChronosLogger.error("ChronosEffectsFloatingPresenter", "surfaceChanged")
                // Skips a redundant push, which would call setOutputSurface2 and setRunning again.
                if (getCurrentSurface() != holder.surface) {
                    setCurrentSurface(holder.surface)
                }
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                ChronosLogger.error("ChronosEffectsFloatingPresenter", "surfaceCreated")
                setCurrentSurface(holder.surface)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                ChronosLogger.error("ChronosEffectsFloatingPresenter", "surfaceDestroyed")
                // Runs before the holder's Surface becomes invalid, so the renderer is detached
                // and stopped first.
                setCurrentSurface(null)
            }
        })
        // A transparent format lets pixels with alpha show whatever lies beneath the surface.
        holder.setFormat(PixelFormat.TRANSPARENT)
        // On top places the surface above the window, covering its other views; media overlay
        // places it above other surfaces but behind the window.
        if (onTop) {
            setZOrderOnTop(true)
        } else {
            setZOrderMediaOverlay(true)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return forwardTouchEvent(event)
    }
}
