package app.core

import android.content.Context
import android.view.MotionEvent
import android.view.SurfaceView
import com.bilibili.common.chronosinterface.ITouchableChronosView

class ChronosTouchView @JvmOverloads constructor(
    context: Context,
    renderMode: RendererType,
    transparencyMode: ViewTransparency = ViewTransparency.Transparent,
    isEnable: Boolean = true,
    isBorrowView: Boolean = false,
    useSurfaceOnTop: Boolean = false // 为 true 时调用 setZOrderOnTop，否则调用 setZOrderMediaOverlay
) : com.bilibili.common.chronoscommon.d<ITouchableChronosView>(
    com.bilibili.common.chronoscommon.b.a_4.g(
        context, renderMode, transparencyMode
    ),
    isEnable, isBorrowView
) {
    init {

        // Z-order is only adjusted for Surface rendering. If the first child is not a SurfaceView,
        // the cast yields null and nothing is set.
        if (renderMode == RendererType.Surface) {
            val surfaceView = this.t().getChildAt(0) as? SurfaceView
            // setZOrderOnTop puts the surface above the window. setZOrderMediaOverlay puts it
            // above other media surfaces but beneath the window. Both must be set before the
            // surface attaches.
            if (useSurfaceOnTop) {
                surfaceView?.setZOrderOnTop(true);
            } else {
                surfaceView?.setZOrderMediaOverlay(true)
            }

        }
    }

    fun dispatchTouch(ev: MotionEvent?) = t().dispatchTouchEvent(ev)

    fun getViewHeight() = t().height

    fun getViewWidth() = t().with

    fun isTouchable2() = t().isTouchable

    fun setMaxFrameRate(f: Float) = t().setMaximumFrameRate(f)

    fun setTouchable2(f: Boolean) = t().setTouchable(f)

    override fun o() = t().getContext()

    override fun r() = t().realFrameRate

    override fun z() {
        super.z()
    }
}
