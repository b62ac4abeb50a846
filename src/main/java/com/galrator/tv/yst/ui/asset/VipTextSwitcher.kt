/*
 * Cycles a single-line bold text through a list of strings, either repeatedly every second or once
 * from the first of exactly two strings to the second. setTexts loads the strings and stops any
 * cycle. startAutoSwitch shows the current string without animation; when there is more than one
 * string, switchText re-posts autoSwitchTask every 1000 ms, and isRunning gates each run.
 * wasStopped records that a running cycle was stopped, so the window becoming visible restarts it.
 * Attaching to a window starts the cycle when autoStart is set, and detaching stops it.
 */
package com.galrator.tv.yst.ui.asset

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextSwitcher
import com.galrator.tv.yst.R
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.util.res2ColorStateList
import com.vallevan.lib.util.res2Dimension

class VipTextSwitcher @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : TextSwitcher(context, attrs) {
    /**
     * 设置当前 TextSwitcher 附加到窗口时是否自动开始切换。
     *
     * 开启后，附加到窗口时将按照已经设定好的内容进行切换。
     *
     */
    var autoStart = false
    /**
     * Index of the next string to show; switchText wraps it back to 0 once it passes the end.
     */
    private var currentIndex = 0
    private val texts: MutableList<String> = ArrayList()
    private var isRunning = false

    /**
     * 在调用 onDetachedFromWindow() 之前，当前 TextSwitcher 处于自动切换，我们需要及时记录
     * 调用 onWindowVisibilityChanged(int) 时，如果 TextSwitcher 当前可见且 [wasStopped] 为 true
     * 我们开始自动切换
     */
    private var wasStopped = false

    /**
     * 自动切换的时间间隔(单位：[TimeUnit.MILLISECONDS])
     *
     */
    private val intervalMillis: Long = 1000

    /**
     * 自动切换任务
     * @see startAutoSwitch
     */
    private val autoSwitchTask = Runnable {
        // Checks isRunning again so a task that still runs after a stop neither shows text nor
        // re-posts itself.
        if (isRunning) {
            switchText()
        }
    }

    /**
     * 显示下一个文本的任务
     * @see showFirstThenSecond
     */
    private val showSecondTextTask = Runnable {
        // Only showFirstThenSecond posts this, and only when the list holds exactly two strings.
        setText(texts[1])
    }

    init {
        setFactory { createTextView() }
    }

    /**
     * Builds both child views that the TextSwitcher alternates between, so both share one look:
     * single line, ending ellipsis, white colour and a pixel text size.
     */
    private fun createTextView(): View {
        val textView = BoldTextView(context)
        textView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        textView.isDuplicateParentStateEnabled = true
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.marqueeRepeatLimit = -1
        textView.setSingleLine()
        textView.setTextColor(res2ColorStateList(R.color.white_text))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res2Dimension(R.dimen.px_74).toFloat())
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setBold(false)
        return textView
    }

    /**
     * Re-posts the next step before showing text, so the interval counts from this call. For
     * [a,b,c] with index 3, the index wraps to 0, a is shown and the index becomes 1. With
     * useSetText false, setCurrentText replaces the text without the switch animation. Callers
     * must ensure the list is not empty.
     */
    private fun switchText(useSetText: Boolean = true, isCachePositionStatus: Boolean? = false) {
        if (isRunning) {
            removeCallbacks(autoSwitchTask)
            postDelayed(autoSwitchTask, intervalMillis)
        }

        if (currentIndex > texts.size - 1) {
            currentIndex = 0
        }

        if (useSetText) {
            setText(texts[currentIndex])
        } else {
            setCurrentText(texts[currentIndex])
        }
        currentIndex++
    }


    fun showFirstThenSecond() {
        // The first string appears at once without animation, and the second animates in after
        // intervalMillis. Removing the pending task first keeps repeated calls from stacking.
        if (texts.size != 2) return
        removeCallbacks(showSecondTextTask)
        postDelayed(showSecondTextTask, intervalMillis)
        setCurrentText(texts[0])
    }

    /**
     * 启动自动切换功能。
     */
    fun startAutoSwitch() {
        if (isRunning) {
            return
        }

        wasStopped = false
        // An empty list does nothing. A single string is shown once without starting a cycle. With
        // two or more strings, isRunning is set first so that switchText schedules the next step.
        if (texts.size >= 1) {
            if (texts.size > 1) {
                isRunning = true
            }
            switchText(false)
        }
    }

    /**
     * 停止自动切换功能
     */
    fun stopAutoSwitch() {
        // Only a running cycle sets wasStopped; a pending second-text task is cancelled as well.
        if (isRunning) {
            isRunning = false
            wasStopped = true
            removeCallbacks(autoSwitchTask)
            removeCallbacks(showSecondTextTask)
        }
    }

    fun cancelSecondText() {
        removeCallbacks(showSecondTextTask)
    }

    /**
     * 当前视图附加到窗口时回调
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) {
            startAutoSwitch()
        }
    }

    /**
     * 当前视图从其附加的窗口分离出来时回调
     *
     * 需要在视图不再可见时停止自动切换，
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoSwitch()
    }


    /**
     * 视图 Visibility 发生改变时回调
     *
     * visibility 的可选值: [View.VISIBLE] 、[View.INVISIBLE] 、[View.GONE]
     *
     * @param visibility 新的可视性状态
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Becoming visible restarts only a cycle that was stopped earlier; any other visibility
        // stops it.
        if (visibility == VISIBLE) {
            if (wasStopped) {
                startAutoSwitch()
            }
        } else {
            stopAutoSwitch()
        }
    }

    /**
     * 设置供本 View 内部切换的文本
     *
     * @param text 文本
     */
    fun setTexts(text: List<String>?) {
        // A null list just clears the strings. The index is reset after stopping, so the next
        // start begins at the first string.
        texts.clear()
        text?.let { texts.addAll(it) }
        stopAutoSwitch()
        currentIndex = 0
    }

    companion object
}
