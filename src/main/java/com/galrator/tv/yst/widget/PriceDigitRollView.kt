/*
 * Shows an integer as a horizontal row of DigitRollView children, one per digit. setNumber
 * rebuilds the children and records the signed input as originNum. downToAnim passes the children,
 * originNum and the target to PriceDigitRollAnimator. It then ignores further calls until the
 * animator's completion callback clears isAnimRunning.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.math.abs

class PriceDigitRollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    var originNum = 0
    val digitViews = mutableListOf<DigitRollView>()
    var isAnimRunning = false

    init {
        orientation = HORIZONTAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setNumber(num: Int) {
        removeAllViews()
        digitViews.clear()

        // The sign is dropped for display, so -305 becomes the digits [3, 0, 5]. Int.MIN_VALUE
        // stays negative under abs, so its '-' reaches toInt and throws NumberFormatException.
        val absNum = abs(num)
        val digits: List<Int> = if (absNum == 0) {
            listOf(0)
        } else {
            absNum.toString().map { it.toString().toInt() }
        }
        // The signed value is kept here as the starting point for the next downToAnim.
        originNum = num

        for (digit in digits) {
            val digitView = DigitRollView(context).apply {
                setDigit(digit)
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
            }
            digitViews.add(digitView)
            addView(digitView)
        }
    }

    fun downToAnim(endNum: Int) {
        // A call made while an animation runs is dropped, not queued.
        if (isAnimRunning) return

        isAnimRunning = true
        PriceDigitRollAnimator.startSyncAnimation(
            digitViews, originNum, endNum
        ) {
            isAnimRunning = false
        }
    }

    /**
     * This only tells each digit to stop. isAnimRunning is cleared solely by the animator's
     * completion callback.
     */
    fun stopAnim() {
        digitViews.forEach { it.stopScroll() }
    }

    /**
     * The color reaches only the current children. setNumber creates new children that do not
     * inherit it.
     */
    fun setTextColor(color: Int) {
        digitViews.forEach { it.setTextColor(color) }
    }

    private val Int.dp: Int
        get() = (this * resources.displayMetrics.density).toInt()
}
