/*
 * Shows a renderer's output in a TextureView and forwards touches to it. It keeps no surface of
 * its own: getCurrentSurface and setCurrentSurface only call the two callbacks that setRenderer
 * installs, so the renderer holds the Surface. The listener wraps each new SurfaceTexture in a
 * Surface and hands it over. On destroy it detaches the renderer before releasing that Surface.
 */
package com.bilibili.common.chronoscommon.renderView

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View

class ChronosRendererTextureView(context: Context, attributeSet: AttributeSet?) :
    TextureView(context, attributeSet), ChronosRendererView {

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
        // Non-opaque so that transparent pixels drawn by the renderer show the views behind this
        // one.
        isOpaque = false
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                if (getRendererSurfaceFn?.invoke() != getCurrentSurface()) return
                // Hands the renderer its own surface again after a resize.
                setRendererSurfaceFn?.invoke(getCurrentSurface())
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                val previous = getCurrentSurface()
                // The renderer is detached first so it never draws into the Surface released on
                // the next line.
                setRendererSurfaceFn?.invoke(null)
                previous?.release()
                setCurrentSurface(null)
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                val previous = getCurrentSurface()
                setRendererSurfaceFn?.invoke(null)
                previous?.release()
                // A Surface is only created while a renderer is attached, since with no renderer
                // setCurrentSurface would drop it unreleased.
                if (setRendererSurfaceFn != null) setCurrentSurface(Surface(surface))
                setRendererSurfaceFn?.invoke(getCurrentSurface())
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return forwardTouchEvent(event)
    }
}
