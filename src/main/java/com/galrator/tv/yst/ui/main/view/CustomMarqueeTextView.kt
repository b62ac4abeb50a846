/*
 * TextView that scrolls its text itself instead of using the platform marquee. On the first
 * running draw it builds a string of the text repeated repeatCount times, two spaces apart, and
 * measures it. Each leg scrolls that string with a decelerating curve so one copy's right end
 * lines up with the view's right edge. After each leg it pauses for one second, then advances one
 * cycle. After repeatCount cycles it stops and fires the end listener once. Scrolling is driven by
 * onDraw posting scrollRunnable, which moves the offset and invalidates again.
 */
package com.galrator.tv.yst.ui.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max
import tv.danmaku.android.log.BLog

/**
 * 自定义跑马灯TextView
 */
class CustomMarqueeTextView : AppCompatTextView {

    companion object {
        private const val SPEED = 150
        private const val FRAME_DURATION = 25
        private const val TAG = "CustomMarqueeTextView"
    }

    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Pixel width of one separator between copies, derived from measurements rather than measured
     * directly.
     */
    private var repeatGap = 0
    /**
     * Horizontal offset of the drawn string; drawing starts at -scrollOffset.
     */
    private var scrollOffset = 0F
    private var marqueeText: String? = null
    private var textWidth = 0
    private var repeatedTextWidth = 0

    private var textContentHeight = 0
    private val textBounds = Rect()
    private var baselineY = 0f
    /**
     * Number of finished scroll legs; reaching repeatCount ends the marquee.
     */
    private var cycleIndex = 0
    private var repeatCount = 2
    private var running = false
    private var marqueeEndAction: (() -> Unit)? = null
    /**
     * Frame count within the current leg; zero restarts the easing curve.
     */
    private var scrollFrame = 0
    private val interpolator = DecelerateInterpolator(1.5F)

    private var lastInterpolation = 0f

    private val scrollRunnable = Runnable { updateScrollX() }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setIncludeFontPadding(false)
    }


    private fun measureTextWidth(text: String): Int {
        if (!TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length, textBounds)
            return textBounds.width()
        }
        return 0
    }


    /**
     * Must run with a laid-out view, since width and height are cached here and used by all scroll
     * maths.
     */
    private fun prepareMarquee() {
        viewWidth = width
        viewHeight = height
        marqueeText = ""
        paint.color = currentTextColor
        paint.setTypeface(typeface)
        val text = text.toString().trim()
        textWidth = measureTextWidth(text)
        if (textWidth > 0) {
            repeat(repeatCount) {
                marqueeText += "  "
                marqueeText += text
            }
        }
        marqueeText = marqueeText?.trim()
        marqueeText?.let { text2 ->
            repeatedTextWidth = measureTextWidth(text2)
            textContentHeight = getTextContentHeight()
        }
        if (repeatCount > 1) {
            // Example: textWidth 400, repeated width 820, repeatCount 2 gives repeatGap (820 -
            // 800) / 1 = 20.
            repeatGap = (repeatedTextWidth - textWidth * repeatCount) / (repeatCount - 1)
        }
        // Centres the glyph box vertically; ascent is negative, so subtracting half of ascent plus
        // descent lowers the baseline to the middle.
        baselineY = viewHeight / 2F - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
    }

    /**
     * Clearing the action makes each registered listener fire at most once.
     */
    private fun invokeMarqueeEnd() {
        marqueeEndAction?.invoke()
        marqueeEndAction = null
    }

    private fun updateScrollX() {
        scrollOffset = getNextScrollX()
        invalidate()
    }

    /**
     * Snaps to leg ends instead of overshooting. With textWidth 400, viewWidth 250 and gap 20, leg
     * 0 stops at 150. Leg 1 stops at 150 + 20 + 400 = 570, where the second copy ends exactly at
     * the right edge.
     */
    private fun getNextScrollX(): Float {
        val scrollX = getScrollDistance()
        val textWidth = textWidth
        val viewWidth = viewWidth
        var nextScrollX: Float
        val rightScrollStartX = textWidth - viewWidth + repeatGap * cycleIndex

        nextScrollX = if (cycleIndex == 0 && scrollOffset + scrollX >= textWidth - viewWidth) {
            (textWidth - viewWidth).toFloat()
        } else if (scrollOffset > textWidth * cycleIndex && scrollOffset % textWidth < rightScrollStartX
            && ((scrollOffset + scrollX) % textWidth) >= rightScrollStartX
        ) {
            (textWidth - viewWidth + repeatGap * cycleIndex + textWidth * cycleIndex).toFloat()
        } else {
            scrollX + scrollOffset
        }

        return nextScrollX
    }

    /**
     * Turns elapsed frames into a fraction of the leg duration, eases it, and returns the eased
     * difference since the last frame times the leg length.
     */
    private fun getScrollDistance(): Float {
        val duration = getScrollDuration()
        if (duration == 0) {
            // A zero-length leg would divide by zero below, so it crawls one pixel instead.
            return 1F
        }
        if (scrollFrame == 0) {
            lastInterpolation = 0F
        }

        val deltaFraction = if (scrollFrame * FRAME_DURATION * 1F / duration > 1) 1f else (scrollFrame * FRAME_DURATION * 1F / duration)
        // First leg covers textWidth - viewWidth; every later leg covers one text width plus the
        // gap.
        val scrollDistance =  if (scrollOffset <= textWidth - viewWidth) (textWidth - viewWidth) else textWidth + repeatGap

        val interpolation = interpolator.getInterpolation(deltaFraction)
        val distance = scrollDistance * (interpolation - lastInterpolation)
        lastInterpolation = interpolation

        scrollFrame++

        // 每帧至少滚动5像素
        return if (distance > 5f) distance else 5f
    }

    /**
     * Time for the current leg at SPEED px/s: with the numbers above, 150 * 1000 / 150 = 1000 ms
     * for the first leg and 420 * 1000 / 150 = 2800 ms for later ones.
     */
    private fun getScrollDuration(): Int {
        val milliseconds = if (scrollOffset <= textWidth - viewWidth) {
             (textWidth - viewWidth) * 1000 / SPEED
        } else {
             (textWidth + repeatGap) * 1000 / SPEED
        }
        return milliseconds
    }

    public override fun startMarquee() {
        BLog.i(TAG, "startMarquee")
        scrollOffset = 0F
        cycleIndex = 0
        scrollFrame = 0
        // Nulling marqueeText forces onDraw to remeasure, so text or size changes since the last
        // run are picked up.
        marqueeText = null
        running = true
        invalidate()
    }

    public override fun stopMarquee() {
        BLog.i(TAG, "stopMarquee")
        running = false
    }

    private fun getTextContentHeight(): Int {
        var height = 0
        val text = text.toString().trim()
        if (!TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length, textBounds)
            height = textBounds.height()
        }

        return height
    }

    /**
     * Not running: draws the last marquee frame if one was built, otherwise plain TextView
     * drawing.
     */
    override fun onDraw(canvas: Canvas) {
        if (!running) {
            if (TextUtils.isEmpty(marqueeText)) {
                super.onDraw(canvas)
            } else {
                marqueeText?.let {
                    val startX = -scrollOffset
                    canvas?.drawText(it, startX, baselineY, paint)
                }
            }
            return
        }
        val text = text.toString().trim()

        if (!TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(marqueeText)) {
                prepareMarquee()
            }


            // Text that already fits needs no scrolling: it is drawn normally and the end listener
            // fires after one second.
            if (repeatedTextWidth <= viewWidth || cycleIndex >= repeatCount) {
                if (cycleIndex >= repeatCount) {
                    marqueeText?.let {
                        val startX = -scrollOffset
                        canvas?.drawText(it, startX, baselineY, paint)
                    }
                    stopMarquee()
                    marqueeEndAction?.invoke()
                    marqueeEndAction = null
                } else {
                    super.onDraw(canvas)
                    postDelayed({ invokeMarqueeEnd() }, 1000)
                }
            } else {
                // 一轮滚动结束后停顿1秒，否则按帧间隔继续滚动
                var delay = 1000L
                marqueeText?.let {
                    val startX = -scrollOffset
                    canvas?.drawText(it, startX, baselineY, paint)
                    if (visibility == View.VISIBLE
                    ) {
                        // Float quotient, so a leg completes only once the offset is at or past
                        // the current cycle's copy.
                        val cycle = scrollOffset / textWidth

                        if (cycle >= cycleIndex) {
                            if (cycleIndex == 0 && scrollOffset >= textWidth - viewWidth) {
                                scrollFrame = 0
                                cycleIndex++
                            } else if (scrollOffset % textWidth >= textWidth - viewWidth + repeatGap * cycleIndex
                            ) {
                                scrollFrame = 0
                                cycleIndex++

                            } else {
                                delay = 25
                            }
                        } else {
                            delay = 25
                        }
                        // onDraw can run more often than the frame rate, so any pending step is
                        // dropped before posting, keeping a single scroll chain.
                        removeCallbacks(scrollRunnable)
                        postDelayed(scrollRunnable, delay)
                    }
                }
            }
        }
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // Marquee frames are drawn with paint directly, so it must follow the text colour.
        paint.color = color
    }

    fun setMarqueeEndListener(action: () -> Unit) {
        marqueeEndAction = action
    }

    fun setRepeatCount(repeatCount: Int) {
        // Values below 1 are raised to 1; with 1 the gap is not recomputed in prepareMarquee.
        this.repeatCount = max(1, repeatCount)
    }

}
