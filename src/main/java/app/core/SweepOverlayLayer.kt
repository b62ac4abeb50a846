/*
 * Player render layer that lazily inflates a full-size sweep view and slides a container across it
 * each time startSweep is called. A 0-to-1 ValueAnimator running for two seconds maps its value to
 * a translation across the layer's width. When the animation ends or is cancelled, the strip view
 * is reset and animEnd runs. view() must create the root before startSweep, or no sweep starts.
 */
package app.core

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallevan.lib.util.nullOr
import tv.danmaku.biliplayerv2.service.IRenderLayer

class SweepOverlayLayer(
    private val context: Context,
    private val animEnd: () -> Unit
) : IRenderLayer {

    private var rootView: View? = null
    private var animator: Animator? = null

    private fun createView(): View {
        return LayoutInflater.from(context).inflate(R.layout.ystui_layout_premium_sweep, null).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            id = R.id.ystui_premium_sweep_view
        }
    }

    private fun resetStripAndRun(action: () -> Unit) {
        // Puts the strip back at its origin before the callback runs.
        rootView?.findViewById<View>(R.id.viewSweepStrip)?.translationX = 0f
        action()
    }

    // Moves the given view across the full width of the layer as the animation progresses.
    private fun updateStripTranslation(view: View?, animation: ValueAnimator) {
        // Example: an animated value of 0.5 on a 1080px-wide layer gives translationX 540.
        val sweepFraction = (animation.animatedValue as? Float).nullOr(1f)
        // Before layout the width is 0, so the view stays where it is.
        val width = rootView?.width ?: 0
        view?.translationX = sweepFraction * width
    }

    fun startSweep(delay: Long) {
        // No root view yet means view() hasn't been called, so nothing is animated.
        if (rootView?.context == null) return
        val target = rootView?.findViewById<View>(R.id.clTansContainer)
        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000L
            addUpdateListener { updateStripTranslation(target, it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { resetStripAndRun(animEnd) }
                override fun onAnimationCancel(animation: Animator) { resetStripAndRun(animEnd) }
            })
            startDelay = delay
            start()
        }
        // Only the newest animator is kept, so cancelAnimation reaches just that one.
        animator = anim
    }

    override fun view(): View {
        if (rootView == null) {
            rootView = createView()
        }
        return rootView!!
    }

    fun stop() {
        cancelAnimation()
    }

    override fun type(): IRenderLayer.Type {
        return IRenderLayer.Type.Normal
    }

    fun cancelAnimation() {
        animator?.cancel()
    }

    override fun interruptWhenTypeNotCompatible(): Boolean = false
}
