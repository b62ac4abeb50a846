/*
 * Hosts a touchable chronos view obtained from ChronosInstanceManager and forwards touch, size,
 * frame-rate and touchability calls to engine. In the Surface render mode, construction also sets
 * the Z order of the view's first child SurfaceView. It places that child either on top of the
 * window or as a media overlay.
 */
package app.core

import android.content.Context
import android.view.MotionEvent
import android.view.SurfaceView
import com.bilibili.common.chronoscommon.ChronosInstanceManager
import com.bilibili.common.chronoscommon.ChronosPackageRunner
import com.bilibili.common.chronosinterface.ITouchableChronosView

class ChronosTouchView @JvmOverloads constructor(
    context: Context,
    renderMode: RendererType,
    transparencyMode: ViewTransparency = ViewTransparency.Transparent,
    isEnable: Boolean = true,
    isBorrowView: Boolean = false,
    useSurfaceOnTop: Boolean = false // 为 true 时调用 setZOrderOnTop，否则调用 setZOrderMediaOverlay
) : ChronosPackageRunner<ITouchableChronosView>(
    ChronosInstanceManager.obtainView(
        context, renderMode, transparencyMode
    ),
    isEnable, isBorrowView
) {
    init {

        if (renderMode == RendererType.Surface) {
            // The safe cast leaves the Z order untouched when the first child is not a
            // SurfaceView.
            val surfaceView = this.engine.getChildAt(0) as? SurfaceView
            if (useSurfaceOnTop) {
                surfaceView?.setZOrderOnTop(true);
            } else {
                surfaceView?.setZOrderMediaOverlay(true)
            }

        }
    }

    fun dispatchTouch(ev: MotionEvent?) = engine.dispatchTouchEvent(ev)

    fun getViewHeight() = engine.height

    fun getViewWidth() = engine.with

    fun isTouchable2() = engine.isTouchable()

    /**
     * This caps the engine's frame rate, while getCurrentFps reports the measured rate from
     * realFrameRate.
     */
    fun setMaxFrameRate(f: Float) { engine.maximumFrameRate = f }

    fun setTouchable2(f: Boolean) = engine.setTouchable(f)

    override fun getAppContext(): Context? = engine.context

    override fun getCurrentFps(): Float? = engine.realFrameRate

    /** The chronos view this host runs packages in. */
    fun chronosView(): ITouchableChronosView = engine

    override fun release() {
        super.release()
    }
}
