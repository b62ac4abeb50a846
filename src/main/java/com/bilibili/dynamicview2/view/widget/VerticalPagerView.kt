/*
 * Stacks its children vertically and cycles through them as an auto-playing vertical pager. A
 * coroutine loop fades out the current child, starts a Scroller that moves the next child to the
 * vertical centre, waits for the animation, notifies onScrollListener, then waits the interval.
 * Each Scroller step is applied from onDraw, which invalidates until the scroll ends. Detaching
 * while the loop runs sets a stop flag that ends it at its next check, and reattaching restarts
 * it.
 */
package com.bilibili.dynamicview2.view.widget

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerticalPagerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attributeSet, defStyleAttr) {
    private val scroller: Scroller
    private val scope: CoroutineScope

    /**
     * 非当前页面透明度
     */
    var alphaFactor = 0f

    /**
     * 自动播放开关
     */
    var autoPlay = true

    /**
     * 无限循环
     */
    var loop = true

    /**
     * 阻止自动滚动标识位
     */
    private var stopRequested = false

    /**
     * 自动播放标识位
     */
    private var autoPlayRunning = false

    /**
     * 动画执行间隔
     */
    var interval = 3000

    /**
     * 动画时长
     */
    var duration = 200

    /**
     * 记录当前index
     */
    private var currentIndex = 0

    /**
     * 滚动到下一页监听
     */
    var onScrollListener: (() -> Unit)? = null

    init {
        scroller = Scroller(context)
        // Falls back to a main-thread scope with a SupervisorJob when no lifecycle owner is found
        // from this view.
        scope = findViewTreeLifecycleOwner()?.lifecycleScope
            ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        if (autoPlay) {
            // Posting defers the first tick until after construction, so children added later and
            // a later change to autoPlay are seen.
            post {
                if (autoPlay) {
                    startAutoPlay()
                }
            }
        }
        // Needed so onDraw, which drives the Scroller, is called at all.
        setWillNotDraw(false)
    }

    private fun continueScroll() {
        // Returns false once the scroll has finished, which ends the invalidate chain.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    /**
     *  滑动到下一个view，并且执行淡入动效
     */
    private fun scrollToChild(child: View, index: Int) {
        // When wrapping to the first child, jumping to the top first makes the animated scroll
        // start from 0 instead of from the last child.
        if (index == 0) {
            scrollTo(0, 0) // 回到首页
        }
        fadeIn(child)
        // Centres the child: with a 100px-tall view and a child spanning 100..200, targetY is 200
        // - 50 - 50 = 100.
        val targetY = child.bottom - height / 2 - child.height / 2
        // Drops any unfinished scroll so the new one starts from the current scrollY.
        scroller.abortAnimation()
        scroller.startScroll(scrollX, scrollY, 0, targetY - scrollY, duration)
        invalidate()
    }

    /**
     * 直接切到指定的view，不执行滚动动画
     */
    private fun snapToChild(child: View) {
        val targetY = child.bottom - height / 2 - child.height / 2
        scrollTo(0, targetY)
    }

    private fun fadeIn(child: View) {
        animateAlpha(child, alphaFactor, 1f, duration)
    }

    private fun fadeOut(child: View) {
        animateAlpha(child, 1f, alphaFactor, duration)
    }

    private fun animateAlpha(child: View, from: Float, to: Float, duration: Int) {
        val alpha = AlphaAnimation(from, to)
        alpha.duration = duration.toLong() // 动画持续时间
        // The child returns to its own alpha afterwards, so alphaFactor only shows while a fade
        // runs.
        alpha.fillAfter = false // 动画结束后不保持效果
        child.startAnimation(alpha) // 开始执行渐变动画
    }

    fun startAutoPlay() {
        // Cleared before the running check, so a call during a pending stop cancels that stop and
        // the existing loop simply continues.
        stopRequested = false
        if (autoPlayRunning) {
            return
        }
        autoPlayRunning = true
        scope.launch {
            while (true) {
                // With no children, next stays 0 and both getChildAt calls return null, so each
                // tick only waits.
                if (stopRequested || (currentIndex == childCount - 1 && !loop)) {
                    autoPlayRunning = false
                    break
                }
                // With three children the index goes 0, 1, 2, 0.
                val next = if (currentIndex < childCount - 1) currentIndex + 1 else 0
                if (childCount == 1) { // 只剩一个卡片的时候不需要滚动 直接切到该卡片
                    snapToChild(getChildAt(0))
                } else {
                    // The last child is not faded out when wrapping back to the first.
                    if (next != 0) {
                        getChildAt(currentIndex)?.let {
                            fadeOut(it)
                        }
                    }
                    getChildAt(next)?.let {
                        scrollToChild(it, next)
                    }
                }
                currentIndex = next
                // Waits for the scroll duration so the listener runs once the animation has had
                // time to end.
                delay(duration.toLong())
                onScrollListener?.invoke()
                delay(interval.toLong())
            }
        }
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return when (p) {
            is LinearLayout.LayoutParams -> {
                // The LinearLayout.LayoutParams copy constructor needs API 19; older versions copy
                // the margins and then set weight and gravity by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    LinearLayout.LayoutParams(p)
                } else {
                    LinearLayout.LayoutParams(p as MarginLayoutParams).apply {
                        weight = p.weight
                        gravity = p.gravity
                    }
                }
            }

            is MarginLayoutParams -> {
                LinearLayout.LayoutParams(p)
            }

            else -> {
                p?.let {
                    LinearLayout.LayoutParams(it)
                } ?: generateDefaultLayoutParams()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        continueScroll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // stopRequested is true here only if the view was detached while the loop ran.
        if (stopRequested) {
            startAutoPlay()
        }
    }

    override fun onDetachedFromWindow() {
        if (autoPlayRunning) {
            stopRequested = true
        }
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are stacked top to bottom from paddingTop with their vertical margins; nothing
        // limits them to the view's height, and scrolling reaches the rest.
        var childTop = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as LinearLayout.LayoutParams
            val margin = child.let {
                val leftMargin = params.leftMargin
                val topMargin = params.topMargin
                val rightMargin = params.rightMargin
                val bottomMargin = params.bottomMargin
                intArrayOf(leftMargin, topMargin, rightMargin, bottomMargin)
            }
            // Only gravity that resolves to RIGHT under the layout direction aligns right; every
            // other value aligns left.
            val childLeft = if (Gravity.getAbsoluteGravity(
                    params.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK,
                    layoutDirection
                ) == Gravity.RIGHT
            ) {
                width - margin[2] - child.measuredWidth - paddingRight
            } else {
                margin[0] + paddingLeft
            }
            childTop += margin[1]
            child.layout(
                childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight
            )
            childTop += child.measuredHeight + margin[3]
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // measureChild subtracts this view's padding but not the child's margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        // Returning false makes addView convert other params through generateLayoutParams.
        return p is LinearLayout.LayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
