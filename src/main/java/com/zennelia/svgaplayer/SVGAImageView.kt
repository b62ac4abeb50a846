/*
 * Plays an SVGA video entity by wrapping it in an SVGADrawable and moving the drawable's current
 * frame with a ValueAnimator. XML attributes can name a source, which SVGAParser loads; the result
 * is then set, and optionally started, on the main looper. startAnimation needs an SVGADrawable to
 * be set and the view to be attached. It cancels the previous animator and plays every frame
 * linearly, reporting each step to the callback. Stopping, pausing and detaching all cancel the
 * animator. When playback ends naturally, clearsAfterStop and fillMode decide which frame stays
 * visible.
 */
package com.zennelia.svgaplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

import app.core.AnimationRange
import app.core.DynamicItem
import app.core.SVGACallback
import app.core.SVGADrawable
import app.core.Styleable

import java.net.MalformedURLException
import java.net.URL

open class SVGAImageView : AppCompatImageView {
    enum class FillMode {
        Backward,
        Forward,
        None
    }

    /**
     * A value n above 0 plays n times (repeatCount n - 1), and 0 or less repeats 99999 times. XML
     * defaults it to 1.
     */
    var loops = 0
    /**
     * Copied into each new drawable, and used as the clearing flag by the no-argument
     * stopAnimation.
     */
    var clearsAfterStop = true
    /**
     * When a clearing stop happens, this also removes the drawable from the view.
     */
    var releaseAfterStop = false
    /**
     * Set on detach and cleared on attach; while it is true, startAnimation returns without doing
     * anything.
     */
    var isDetached = false
        @JvmName("setDetachedFlag") set
    var isAnimating = false
        private set
    var callback: SVGACallback? = null
    /**
     * Read only when playback ends naturally and clearsAfterStop is false. None leaves the frame
     * wherever the animator stopped.
     */
    var fillMode = FillMode.Forward
    /**
     * Replaced on every startAnimation and set to null on detach.
     */
    var animator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        fixLayerType()
    }

    @Throws(MalformedURLException::class)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        fixLayerType()
        if (attrs != null) {
            parseAttributes(attrs)
        }
    }

    @Throws(MalformedURLException::class)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        fixLayerType()
        if (attrs != null) {
            parseAttributes(attrs)
        }
    }

    // Reads the system animator duration scale; when it is 0 (animations turned off) it tries to reset it to 1.0.
    private fun getDurationScale(): Double {
        var result = 1.0
        try {
            val clazz: Class<*> = Class.forName("android.animation.ValueAnimator")
            val field = clazz.getDeclaredMethod("getDurationScale")
            if (field != null) {
                // getDurationScale is static, so the Class passed as receiver is ignored. Any
                // reflection failure is caught, and result keeps whatever value it had reached.
                result = (field.invoke(clazz) as Float).toDouble()
                if (result == 0.0) {
                    // When the reset succeeds, the duration division in startAnimation no longer
                    // uses a zero scale.
                    val setDurationScaleMethod = clazz.getDeclaredMethod("setDurationScale", Float::class.javaPrimitiveType)
                    if (setDurationScaleMethod != null) {
                        setDurationScaleMethod.isAccessible = true
                        setDurationScaleMethod.invoke(clazz, 1.0f)
                        result = 1.0
                        try {
                            Log.i("SVGAImageView", "The animation duration scale has been reset to 1.0x, because you closed it on developer options.")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    @Throws(MalformedURLException::class)
    private fun parseAttributes(attrs: AttributeSet) {
        // The TypedArray is recycled once apply returns.
        context.theme.obtainStyledAttributes(attrs, Styleable.SVGAImageView, 0, 0).apply {
            loops = getInt(Styleable.SVGAImageView_loopCount, 1)
            clearsAfterStop = getBoolean(Styleable.SVGAImageView_clearsAfterStop, true)
            releaseAfterStop = getBoolean(Styleable.SVGAImageView_releaseAfterStop, false)
            val antiAlias = getBoolean(Styleable.SVGAImageView_antiAlias, true)
            val autoPlay = getBoolean(Styleable.SVGAImageView_autoPlay, true)
            // Any value other than "0", "1" or "2" leaves fillMode as it was (Forward by default).
            when (getString(Styleable.SVGAImageView_fillMode)) {
                "0" -> fillMode = FillMode.Backward
                "1" -> fillMode = FillMode.Forward
                "2" -> fillMode = FillMode.None
            }
            // An http or https source becomes a URL, which can throw MalformedURLException; any
            // other source is passed on as a string.
            getString(Styleable.SVGAImageView_source)?.also { source ->
                SVGAParser(context).also { parser ->
                    if (source.startsWith("http://") || source.startsWith("https://")) {
                        URL(source)
                    } else {
                        source
                    }.also { source ->
                        val completion = object : SVGAParser.ParseCompletion {
                            // onCacheExist and onError are empty, so a failed load leaves the view
                            // without a video and no callback runs.
                            override fun onCacheExist() {}
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // The result is applied on the main thread, whether or not the
                                // view is attached yet.
                                Handler(Looper.getMainLooper()).post {
                                    videoItem.isAntiAlias = antiAlias
                                    this@SVGAImageView.setVideoItem(videoItem, antiAlias)
                                    if (autoPlay) {
                                        this@SVGAImageView.startAnimation()
                                    }
                                }
                            }

                            override fun onError() {}
                        }
                        // Dispatches to the parse overload that matches the source's runtime type.
                        when (source) {
                            is URL -> {
                                parser.parse(source, completion)
                            }
                            is String -> {
                                parser.parse(source, completion)
                            }
                        }
                    }
                }
            }
        }.recycle()
    }

    private fun fixLayerType() {
        // Below API 18 the view is drawn on a software layer.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * Builds a fresh drawable on each call and replaces whatever drawable the view held.
     */
    private fun applyVideoItem(videoItem: SVGAVideoEntity, dynamicItem: DynamicItem, antiAlias: Boolean) {
        SVGADrawable(videoItem, dynamicItem).apply {
            isAntiAlias = antiAlias
            setClearsAfterStop(this@SVGAImageView.clearsAfterStop)
        }.also {
            setImageDrawable(it)
        }
    }

    fun setVideoItem(videoItem: SVGAVideoEntity) {
        setVideoItem(videoItem, DynamicItem())
    }

    /**
     * This overload always turns anti-aliasing off.
     */
    fun setVideoItem(videoItem: SVGAVideoEntity, dynamicItem: DynamicItem) {
        applyVideoItem(videoItem, dynamicItem, false)
    }

    fun setVideoItem(videoItem: SVGAVideoEntity, antiAlias: Boolean) {
        applyVideoItem(videoItem, DynamicItem(), antiAlias)
    }

    val currentFrame: Int
        get() = (drawable as? SVGADrawable)?.currentFrame ?: 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.e("SVGAImageView", "onDetachedFromWindow:animator = $animator }")
        // Cancelling first lets onAnimationCancel clear isAnimating before the listeners are
        // removed.
        animator?.cancel()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator = null
        isDetached = true
    }

    fun startAnimation() {
        startAnimation(null, false)
    }

    /**
     * If reverse is true, reverse() plays from the last frame back to frame 0.
     */
    fun startAnimation(range: AnimationRange?, reverse: Boolean = false) {
        if (isDetached) {
            return
        }
        // Cancels any running animator without clearing the drawable.
        stopAnimation(false)
        val drawable = (drawable as? SVGADrawable) ?: return
        // Resets the flag that an earlier clearing stop may have set on this drawable.
        drawable.setClearsAfterStop(false)
        drawable.scaleType = scaleType
        val entity = drawable.videoItem
        // The whole video is played; the range argument is not applied.
        val start = Math.max(0, 0)
        // For a 60-frame video, end is 59.
        val end = Math.min(entity.frames - 1, Integer.MAX_VALUE - 1)
        ValueAnimator.ofInt(start, end).apply {
            interpolator = LinearInterpolator()
            // Because 1000 / fps is integer division, 60 frames at 30 fps and a scale of 1.0 give
            // 60 * 33 = 1980 ms.
            duration = ((end - start + 1) * (1000 / entity.fps) / getDurationScale()).toLong()
            // Non-positive loop counts repeat practically without end.
            repeatCount = if (loops <= 0) {
                99999
            } else {
                loops - 1
            }
            addUpdateListener { animation ->
                drawable.currentFrame = animation.animatedValue as Int
                // The progress counts the current frame as done, so frame 29 of 60 reports 0.5.
                callback?.onStep(drawable.currentFrame, (drawable.currentFrame + 1).toDouble() / drawable.videoItem.frames.toDouble())
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    Log.e("SVGAImageView", "onAnimationCancel}")
                    // A cancel only clears the flag; no callback is fired.
                    isAnimating = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    // This strips the listeners and, if clearsAfterStop is set, clears the
                    // drawable.
                    this@SVGAImageView.stopAnimation()
                    // Backward shows frame 0 and Forward shows the last frame.
                    if (!clearsAfterStop) {
                        if (fillMode == FillMode.Backward) {
                            drawable.currentFrame = start
                        } else if (fillMode == FillMode.Forward) {
                            drawable.currentFrame = end
                        }
                    }
                    callback?.onFinished()
                }

                override fun onAnimationStart(animation: Animator) {
                    isAnimating = true
                    callback?.onStart()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    callback?.onRepeat()
                }
            })
            if (reverse) {
                reverse()
            } else {
                start()
            }
            // Stored after start(), so onAnimationStart runs before the field points to this
            // animator.
            animator = this
        }
    }

    /**
     * Cancels without clearing and then reports onPause.
     */
    fun pauseAnimation() {
        stopAnimation(false)
        callback?.onPause()
    }

    fun stopAnimation() {
        stopAnimation(clearsAfterStop)
    }

    /**
     * With stepToZero true, the drawable is marked to clear, and if releaseAfterStop is set the
     * drawable is also removed. The animator field is not reset here.
     */
    fun stopAnimation(stepToZero: Boolean) {
        Log.e("SVGAImageView", "stopAnimation:animator = $animator }")
        animator?.cancel()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        if (stepToZero) {
            (drawable as? SVGADrawable)?.setClearsAfterStop(true)
            if (releaseAfterStop) {
                setImageDrawable(null)
            }
        }
    }

    /**
     * Pausing fires onPause first. With andPlay, playback restarts and then seeks to frame /
     * frames of the duration, clamped to 0..1. For frame 30 of 60 and a duration of 1980 ms, that
     * is 990 ms.
     */
    fun stepToFrame(frame: Int, andPlay: Boolean) {
        pauseAnimation()
        val drawable = (drawable as? SVGADrawable) ?: return
        drawable.currentFrame = frame
        if (andPlay) {
            startAnimation()
            animator?.also { animator ->
                animator.currentPlayTime = (animator.duration * Math.max(0.0f, Math.min(1.0f, frame.toFloat() / drawable.videoItem.frames.toFloat()))).toLong()
            }
        }
    }

    fun stepToPercentage(percentage: Double, andPlay: Boolean) {
        val drawable = (drawable as? SVGADrawable) ?: return
        // The frame is truncated. For example, 60 * 1.0 gives 60, which the check below lowers to
        // 59.
        var frame = (drawable.videoItem.frames * percentage).toInt()
        if (frame >= drawable.videoItem.frames && frame > 0) {
            frame = drawable.videoItem.frames - 1
        }
        stepToFrame(frame, andPlay)
    }

}
