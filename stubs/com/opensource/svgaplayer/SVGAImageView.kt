// Stand-in for the SVGA player's view: shows an SVGAVideoEntity and steps its frames with a ValueAnimator at the movie's frame rate.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    /** Number of plays; 0 or less loops until stopped. */
    var loops = 0
    /** Whether stopping clears the picture (stopAnimation() without an argument). */
    var clearsAfterStop = true
    var isAnimating = false
        private set

    private var animator: ValueAnimator? = null

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        stopAnimation(false)
        setImageDrawable(videoItem?.let { SVGADrawable(it) })
    }

    fun startAnimation() {
        val drawable = drawable as? SVGADrawable ?: return
        stopAnimation(false)
        val entity = drawable.videoItem
        val last = maxOf(entity.frames - 1, 0)
        drawable.cleared = false
        drawable.scaleType = scaleType
        animator = ValueAnimator.ofInt(0, last).apply {
            interpolator = LinearInterpolator()
            duration = ((last + 1) * 1000L / maxOf(entity.fps, 1))
            repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
            addUpdateListener { drawable.currentFrame = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    if (!cancelled) stopAnimation()
                }
            })
            isAnimating = true
            start()
        }
    }

    /** Stops at the current frame, which stays on screen. */
    fun pauseAnimation() {
        stopAnimation(false)
    }

    fun stopAnimation() {
        stopAnimation(clearsAfterStop)
    }

    /** Stops playback; with [clear] the picture is cleared. */
    fun stopAnimation(clear: Boolean) {
        animator?.let {
            it.removeAllUpdateListeners()
            it.cancel()
        }
        animator = null
        isAnimating = false
        if (clear) (drawable as? SVGADrawable)?.cleared = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterStop)
    }
}

/** Draws one frame of a movie: each sprite's bitmap placed by its layout and transform, scaled into the bounds. */
class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {
    var cleared = true
        set(value) {
            field = value
            invalidateSelf()
        }
    var currentFrame = 0
        set(value) {
            if (field == value) return
            field = value
            invalidateSelf()
        }
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var drawableAlpha = 255
    private val frameMatrix = Matrix()
    private val drawMatrix = Matrix()

    override fun draw(canvas: Canvas) {
        if (cleared) return
        val box = videoItem.videoSize
        if (box.width <= 0.0 || box.height <= 0.0) return
        val bounds = bounds
        frameMatrix.reset()
        val sx = bounds.width() / box.width.toFloat()
        val sy = bounds.height() / box.height.toFloat()
        when (scaleType) {
            ImageView.ScaleType.FIT_XY -> frameMatrix.setScale(sx, sy)
            ImageView.ScaleType.CENTER -> frameMatrix.setTranslate(
                (bounds.width() - box.width.toFloat()) / 2f, (bounds.height() - box.height.toFloat()) / 2f)
            ImageView.ScaleType.CENTER_CROP -> {
                val s = maxOf(sx, sy)
                frameMatrix.setScale(s, s)
                frameMatrix.postTranslate((bounds.width() - box.width.toFloat() * s) / 2f, (bounds.height() - box.height.toFloat() * s) / 2f)
            }
            else -> {
                val s = minOf(sx, sy)
                frameMatrix.setScale(s, s)
                frameMatrix.postTranslate((bounds.width() - box.width.toFloat() * s) / 2f, (bounds.height() - box.height.toFloat() * s) / 2f)
            }
        }
        frameMatrix.postTranslate(bounds.left.toFloat(), bounds.top.toFloat())
        for (sprite in videoItem.spriteList) {
            val frame = sprite.frames.getOrNull(currentFrame) ?: continue
            if (frame.alpha <= 0.0) continue
            val key = sprite.imageKey ?: continue
            if (key.endsWith(".matte")) continue
            val bitmap = videoItem.imageMap[key] ?: continue
            drawMatrix.set(frameMatrix)
            drawMatrix.preConcat(frame.transform)
            val dst = RectF(0f, 0f, frame.layout.width.toFloat(), frame.layout.height.toFloat())
            drawMatrix.preConcat(Matrix().apply {
                setRectToRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), dst, Matrix.ScaleToFit.FILL)
            })
            paint.alpha = (frame.alpha * drawableAlpha).toInt().coerceIn(0, 255)
            canvas.drawBitmap(bitmap, drawMatrix, paint)
        }
    }

    override fun getIntrinsicWidth(): Int = videoItem.videoSize.width.toInt()

    override fun getIntrinsicHeight(): Int = videoItem.videoSize.height.toInt()

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
