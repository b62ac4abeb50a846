/*
 * Cycles comment lines one at a time, sliding each new line up from below while the old one slides
 * out above. The new line fades in and the old one fades out in step with the slide. The
 * constructors set the animators and attach an OGVCommentFlipAdapter, and setData refills that
 * adapter. The caller drives flipping through start and stop, since auto-start is off.
 */
package com.galrator.tv.yst.ui.main.content.ogv

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterViewFlipper
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import app.core.DimenResources
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVCommentFlipAdapter
import kotlin.math.max
import kotlin.math.min

class OGVCommentFlipper : AdapterViewFlipper {

    /**
     * These hold the views currently animating in and out. They are captured when each animator
     * starts, so the update listeners know which child to fade.
     */
    private var mInTarget: View? = null
    private var mOutTarget: View? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        isAutoStart = false
        flipInterval = 3000
        // Each new line moves from one px_82 below to 0, and the old one from 0 to one px_82
        // above. Each move takes 500 ms, once every 3000 ms.
        val height = TvUtils.getDimensionPixelSize(DimenResources.px_82).toFloat()
        val upHeight = -TvUtils.getDimensionPixelSize(DimenResources.px_82).toFloat()
        // The target is null here and assigned per child by the flipper. Assigning this property
        // calls the overridden setInAnimation, which adds the fade listeners.
        inAnimation = ObjectAnimator.ofFloat(null, "y", height, 0f).apply { duration = 500 }
        outAnimation = ObjectAnimator.ofFloat(null, "y", 0f, upHeight).apply { duration = 500 }
        setAdapter(OGVCommentFlipAdapter())
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : this(context, attrs, defStyle, 0)

    /**
     * Repeats the two-argument constructor's setup, so any change must be made in both places.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        isAutoStart = false
        flipInterval = 3000
        val height = TvUtils.getDimensionPixelSize(DimenResources.px_82).toFloat()
        val upHeight = -TvUtils.getDimensionPixelSize(DimenResources.px_82).toFloat()
        inAnimation = ObjectAnimator.ofFloat(null, "y", height, 0f).apply { duration = 500 }
        outAnimation = ObjectAnimator.ofFloat(null, "y", 0f, upHeight).apply { duration = 500 }
        setAdapter(OGVCommentFlipAdapter())
    }

    /**
     * Data is ignored unless the adapter is an OGVCommentFlipAdapter.
     */
    fun setData(data: List<FlipModel>?) {
        val adapter = adapter
        if (adapter != null && adapter is OGVCommentFlipAdapter) {
            adapter.setData(data)
            adapter.notifyDataSetChanged()
        }
    }

    override fun setInAnimation(inAnimation: ObjectAnimator?) {
        super.setInAnimation(inAnimation)
        inAnimation?.let {
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    mInTarget = (animation as? ObjectAnimator)?.target as? View
                }
            })
            it.addUpdateListener { animation ->
                val animatedFraction = animation?.animatedFraction ?: 0f
                // Alpha follows the clamped fraction. At 250 ms of 500, the incoming line is at
                // 0.5 and the outgoing line, below, is at 1 − 0.5 = 0.5.
                mInTarget?.alpha = max(min(animatedFraction, 1f), 0f)
            }
        }
    }

    override fun setOutAnimation(outAnimation: ObjectAnimator?) {
        super.setOutAnimation(outAnimation)
        outAnimation?.let {
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    mOutTarget = (animation as? ObjectAnimator)?.target as? View
                }
            })
            it.addUpdateListener { animation ->
                val animatedFraction = animation?.animatedFraction ?: 0f
                mOutTarget?.alpha = 1 - max(min(animatedFraction, 1f), 0f)
            }
        }
    }

    fun start() {
        // Flipping starts only with a non-empty adapter while the view is attached. Otherwise a
        // later call to start is needed.
        if (adapter != null && !adapter.isEmpty && ViewCompat.isAttachedToWindow(this)) {
            startFlipping()
        }
    }

    fun stop() {
        // The call is a no-op when the flipper is not flipping.
        if (!isFlipping) return
        stopFlipping()
    }
}
