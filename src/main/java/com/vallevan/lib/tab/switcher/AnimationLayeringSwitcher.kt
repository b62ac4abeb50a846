/*
 * Slides a container view between two horizontal layers by setting its translationX, either at
 * once or over a 500 ms animation. attach must run first: it stores the container and offset and
 * makes the container the screen width plus offset wide, so shifting it left by offset shows the
 * extra part. switchLeft moves to 0 and switchRight to -offset. Each tells the listener which
 * layer it reached, right away when not animated or when the animation ends. recycle drops the
 * listener and ends any running animation.
 */
package com.vallevan.lib.tab.switcher

import com.vallevan.lib.tab.switcher.LayeringSwitcher.Companion.LAYER_LEFT
import com.vallevan.lib.tab.switcher.LayeringSwitcher.Companion.LAYER_RIGHT
import com.vallevan.lib.tab.switcher.LayeringSwitcher.SwitchListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.core.ScreenUtil
import com.vallevan.lib.util.orFalse

class AnimationLayeringSwitcher(private val context: Context) : LayoutLayerAttachable {

    companion object {
        /**
         * 切换层级的动画时长
         */
        const val SLIDE_ANIMATION_DURATION: Long = 500
    }

    private var container: View? = null

    /**
     * Holds the most recent animator; isAnimating reads whether it is still running.
     */
    private var animator: Animator? = null

    private var switchListener: SwitchListener? = null

    /**
     * 层级切换时容器的横向滑动距离
     */
    private var offset: Int = 0


    /**
     * The slide starts from the current translationX, so a new slide continues from where the view
     * is; on end, a target of 0 is reported as LAYER_LEFT and any other target as LAYER_RIGHT.
     */
    private fun slideTo(translation: Float) {
        container?.let {

            animator = ObjectAnimator.ofFloat(it, "translationX", it.translationX, translation)
                .apply {
                    duration = SLIDE_ANIMATION_DURATION
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            switchListener?.let { listener ->
                                listener.onSwitch(
                                    if (translation == 0f) LAYER_LEFT else LAYER_RIGHT, true
                                )
                            }
                        }
                    })
                    start()
                }
        }

    }

    override fun attach(container: View, offset: Int) {
        this.container = container

        this.offset = offset

        (ScreenUtil.getScreenWidth(context) + offset).let {
            // Existing layout params get only their width changed, otherwise new params with that
            // width and match-parent height are made; either way they are assigned back to the
            // view. For example, a 1080 px screen and an offset of 300 give a width of 1380.
            container.layoutParams
                ?.also { lp ->
                    lp.width = it
                } ?: ViewGroup.LayoutParams(it, ViewGroup.LayoutParams.MATCH_PARENT)
        }
            .let { layoutParams ->
                container.layoutParams = layoutParams
            }
    }

    fun recycle() {
        // Cleared before end(), so the end callback that end() fires reaches no listener.
        switchListener = null
        animator?.end()
    }

    override fun switchLeft(animated: Boolean) {
        // With no positive offset there is nothing to slide, so the call does nothing and no
        // listener is told.
        if (offset <= 0) {
            return
        }
        if (!animated) {
            container?.translationX = 0f
            switchListener?.onSwitch(LAYER_LEFT, false)
            return
        }

        slideTo(0f)
    }

    override fun switchRight(animated: Boolean) {
        if (offset <= 0) {
            return
        }
        if (!animated) {
            // Shifts the container left by the full offset, showing its rightmost screen-width
            // part.
            container?.translationX = -offset.toFloat()
            switchListener?.onSwitch(LAYER_RIGHT, false)
            return
        }
        slideTo(-offset.toFloat())
    }

    override fun isAnimating(): Boolean {
        return animator?.run {
            isRunning
        }.orFalse()
    }

    override fun setOnSwitchListener(listener: SwitchListener) {
        switchListener = listener
    }


}
