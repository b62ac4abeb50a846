/*
 * Cycles a list of strings through a TextSwitcher whose two children are single-line bold text
 * views made by the factory in init. setTexts replaces the list and stops any timer. With two or
 * more texts, startFlipping shows the current entry without animation and keeps reposting
 * mFlipRunnable every second, so showNextOne advances with animation. Window attach, detach and
 * visibility changes start and stop the cycle, and mPaused makes a restart happen only for a loop
 * that stopFlipping halted. startFlipingForOnce is a separate one-shot path for exactly two texts,
 * and marqueeIfNeeded switches a single text between marquee and end ellipsis.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.ViewSwitcher.ViewFactory

import app.core.ColorRes
import app.core.DimenIds

import com.galrator.tv.yst.font.boldStyle
import com.vallevan.lib.util.res2ColorStateList
import com.vallevan.lib.util.res2Dimension

/**
 * 轮播文案的[TextSwitcher]
 */
class VipTextSwitcher @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : TextSwitcher(context, attrs) {

    /**
     * True only while the timer loop is active, which needs at least two texts; it blocks a second
     * start and stops ticks after a stop.
     */
    private var mRunning = false
    private val mTextArray = mutableListOf<String>()

    /***默认翻页间隔[DEFAULT_INTERVAL]毫秒*/
    private val mFlipInterval = DEFAULT_INTERVAL
    /**
     * Set when stopFlipping halts a running loop, so that the window becoming visible again
     * restarts it; startFlipping clears it.
     */
    private var mPaused = false
    /**
     * Index of the next text to show, not the one on screen, because showNextOne displays it and
     * then increments it.
     */
    private var mCurrentPosition = 0
    var isAutoStart = false

    /***
     * 跑马灯翻页任务[showNextOne]
     * 间隔[mFlipInterval]
     */
    private val mFlipRunnable = Runnable {
        // Ignores a tick that arrives after the loop has been stopped.
        if (mRunning) {
            showNextOne()
        }
    }

    /***
     * 只翻一次：展示[mTextArray]的第二个
     */
    private val mFlipForOnceRunnable = Runnable {
        // Needs at least two texts; it is posted only when the list has exactly two, and setTexts
        // cancels any pending post.
        setText(mTextArray[1])
    }

    init {
        //子View由Factory创建
        setFactory(ViewFactory {
            val textView = BoldTextView(this.context)
            textView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            //跟随父控件的状态
            textView.isDuplicateParentStateEnabled = true
            //末尾省略
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.marqueeRepeatLimit = -1   //无限重复
            textView.setSingleLine()
            textView.setTextColor(res2ColorStateList(ColorRes.white_text))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res2Dimension(DimenIds.px_74).toFloat())
            textView.boldStyle()

            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setBold(false)
            textView
        })
    }

    /***
     * 展示文案
     */
    private fun showNextOne(needAnim: Boolean = true, showLast: Boolean? = false) {
        // Rescheduling here puts the next tick one interval after this one, and removeCallbacks
        // keeps only a single tick pending.
        if (mRunning) {
            removeCallbacks(mFlipRunnable)
            postDelayed(mFlipRunnable, mFlipInterval)
        }
        // 处理越界
        if (mCurrentPosition > mTextArray.size - 1) {
            // Example: with 3 texts, after index 2 is shown the position becomes 3, and the next
            // call resets it to 0.
            mCurrentPosition = 0
        }
        if (needAnim) {
            // setText animates in the other child, while setCurrentText replaces the text of the
            // shown child with no animation.
            setText(mTextArray[mCurrentPosition])
        } else {
            setCurrentText(mTextArray[mCurrentPosition])
        }
        mCurrentPosition ++
    }

    /***
     * 焦点变化时，只有一条文案的话切换跑马灯展示
     */
    fun marqueeIfNeeded(firstItem: Boolean) {
        if (mTextArray.size != 1) {
            return
        }
        // Works on the child the switcher is displaying now: true turns on marquee, and false
        // cancels the pending work of that BoldTextView and returns to end ellipsis.
        val currentView = getChildAt(displayedChild)
        val bTextView = currentView as? BoldTextView
        if (firstItem) {
            //跑马灯展示
            bTextView?.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
        } else {
            //走默认展示style
            bTextView?.removeDelayRunnable()
            bTextView?.setEllipsizeStyle(TextUtils.TruncateAt.END)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isAutoStart) {
            // 附着到窗口自动开始计时
            startFlipping()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFlipping()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Becoming visible restarts only a loop that stopFlipping paused, and any other visibility
        // stops it.
        if (View.VISIBLE == visibility) {
            if (mPaused) {
                startFlipping()
            }
        } else {
            stopFlipping()
        }
    }

    fun setTexts(texts: List<String>?) {
        mTextArray.clear()
        texts?.let { mTextArray.addAll(it) }
        // Both timers are cancelled and the index is reset, but nothing is shown until the caller
        // starts flipping again; mPaused may now be true, so a later visible window can restart
        // the loop.
        stopFlipping()
        stopFlippingForOnce()
        mCurrentPosition = 0
    }

    /***
     * 只翻一次：先展示第一个，间隔[mFlipInterval]后展示第二个
     */
    fun startFlipingForOnce() {
        if (mTextArray.size == 2) {
            removeCallbacks(mFlipForOnceRunnable)
            // One-shot: text 0 shows now without animation and text 1 follows after 1000 ms, with
            // no further change.
            postDelayed(mFlipForOnceRunnable, mFlipInterval)
            //先展示第一个
            setCurrentText(mTextArray[0])
        }
    }

    /***
     * 开始轮播
     * 文案不少于一个
     */
    fun startFlipping() {
        if (mRunning) {
            return
        }
        mPaused = false
        // An empty list does nothing. A single text is shown once with no timer, and two or more
        // set mRunning so that showNextOne schedules the ticks; for example, with A and B, A shows
        // now, B after 1000 ms, then A again.
        if (mTextArray.size >= 1) {
            if (mTextArray.size > 1) {
                mRunning = true
            }
            showNextOne(needAnim = false)
        }
    }

    /***
     * 停止翻页
     */
    fun stopFlipping() {
        // Acts only while running, so a single text or a one-shot display leaves mPaused false,
        // and a pending one-shot post is not removed.
        if (mRunning) {
            mRunning = false
            mPaused = true
            removeCallbacks(mFlipRunnable)
            removeCallbacks(mFlipForOnceRunnable)
        }
    }

    fun isRunning(): Boolean {
        return mRunning
    }

    fun stopFlippingForOnce() {
        removeCallbacks(mFlipForOnceRunnable)
    }

    companion object {
        /**
         * Milliseconds between flips, used by both the loop and the one-shot switch.
         */
        private const val DEFAULT_INTERVAL = 1000L
    }
}
