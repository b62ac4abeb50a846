/*
 * A bold pink text view that counts an integer down to a lower one over 800 ms. startCountDown
 * precomputes the displayed value for each of 801 steps along a decelerating curve. A linear
 * animator then walks the step indexes and updates the text only when the integer changes.
 * cancelAnimation snaps the text to endValue, if one is set, and discards the animator. Detaching
 * from the window calls it, so an interrupted countdown still ends showing the target.
 */
package com.galrator.tv.yst.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.animation.PathInterpolatorCompat
import app.core.ColorResources
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.support.TvUtils

/**
 * 数字滚动变换的价格
 */
class PriceDigitRollViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val TAG: String? = PriceDigitRollViewV2::class.simpleName
    private var animator: ValueAnimator? = null
    var endValue: Int? = null
    private var startValue: Int = 0
    private var lastDisplayedValue: Int = 0
    private var targetValue: Int = 0

    init {
        setTextColor(TvUtils.getColor(ColorResources.pink))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        boldStyle(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    fun startCountDown(startIndex: Int, endIndex: Int) {
        // Equal or rising input shows the end value with no animation, so (5, 5) shows "5".
        // endValue is not updated on this path.
        if (startIndex <= endIndex) {
            text = endIndex.toString()
            Log.d(TAG, "起始值必须大于结束值")
            return
        }

        // Cancelling first stops any running countdown, which also snaps the text to the previous
        // endValue before the new values replace it.
        cancelAnimation()

        startValue = startIndex
        endValue = endIndex
        lastDisplayedValue = startIndex

        setText(startValue.toString())

        val range = startIndex - endIndex
        val interpolator = PathInterpolatorCompat.create(0f, 0f, 0.2f, 1f)

        // Index 0 maps to startIndex and index 800 maps to about endIndex. Truncating with toInt
        // makes delta round toward zero, so the shown value can lag the curve by less than one.
        val timeValueMap = LongArray(801) { index ->
            val progress = index.toFloat() / 800
            val delta = (interpolator.getInterpolation(progress) * range).toInt()
            (startIndex - delta).toLong()
        }
        this.timeValueMap = timeValueMap

        // A null interpolator makes ValueAnimator linear, so t tracks elapsed time and the easing
        // comes only from the table. Frames can skip indexes.
        animator = ValueAnimator.ofInt(0, 800).apply {
            duration = 800
            setInterpolator(null) // 线性驱动
            addUpdateListener { anim ->
                val t = anim.animatedValue as Int
                val newValue = timeValueMap[t].toInt()
                // This avoids resetting the same text when several frames map to one integer.
                if (newValue != lastDisplayedValue) {
                    lastDisplayedValue = newValue
                    text = newValue.toString()
                }
                // On the last step the text is forced to the exact target in case float rounding
                // left the table one off.
                if (t == 800 && newValue != endIndex) {
                    setText(endIndex.toString())
                    lastDisplayedValue = endIndex
                }
            }
            start()
        }
    }

    /**
     * The text snaps to endValue even when no animation ran. clearValue nulls endValue to prevent
     * this.
     */
    fun cancelAnimation() {
        endValue?.let {
            setText(it.toString())
        }
        // Listeners are removed before cancelling so this animator can push no more text.
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    private var timeValueMap: LongArray = longArrayOf()

    fun clearValue() {
        startValue = 0
        endValue = null
    }

    fun setEndValue(endValue: Int) {
        this.endValue = endValue
    }
}
