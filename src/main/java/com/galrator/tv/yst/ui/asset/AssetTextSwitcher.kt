/*
 * A TextSwitcher that cycles through a list of strings and shows the next one every three seconds
 * when it holds more than one. showNext re-posts switchRunnable on each call, and switchRunnable
 * goes back into showNext only while running is true, so clearing running in stop() ends the loop.
 * Window attach, detach and visibility callbacks start and stop the cycle. paused records that a
 * running cycle was stopped, so it can resume when the window is visible again.
 */
package com.galrator.tv.yst.ui.asset

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextSwitcher
import com.galrator.tv.yst.R
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.util.res2ColorStateList
import com.vallevan.lib.util.res2Dimension
import kotlin.jvm.JvmOverloads

class AssetTextSwitcher @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : TextSwitcher(context, attrs) {
    private val texts: MutableList<String> = mutableListOf()
    private val interval: Long = 3000
    /**
     * Position of the next text to show; it wraps to 0 once past the end and is reset by setTexts.
     */
    private var index = 0
    private var running = false
    private var paused = false
    private val switchRunnable = Runnable { switch() }
    private var autoStart = false

    init {
        setFactory { buildFactory() }
    }

    private fun switch() {
        if (running) {
            showNext()
        }
    }

    private fun buildFactory(): View = buildText()

    private fun buildText(): View =
        BoldTextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            isDuplicateParentStateEnabled = true
            ellipsize = TextUtils.TruncateAt.END
            // A value of -1 repeats the marquee without limit once marquee ellipsizing is turned
            // on.
            marqueeRepeatLimit = -1
            setSingleLine()
            setTextColor(res2ColorStateList(R.color.ystui_personal_center_fun_module_subtitle_selector))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                res2Dimension(R.dimen.px_24).toFloat(),
            )
            gravity = Gravity.CENTER_VERTICAL
            setBold(false)
        }

    private fun showNext(immediately: Boolean = true) {
        if (running) {
            // Removing the pending callback first keeps only one switch queued, so repeated calls
            // cannot speed up the cycle.
            removeCallbacks(switchRunnable)
            postDelayed(switchRunnable, interval)
        }
        // Example with three texts: index reaches 3 after the third is shown, so the next call
        // resets it to 0 and shows the first text again.
        if (index > (texts.size - 1)) index = 0
        if (immediately) {
            setText(texts[index])
        } else {
            // setCurrentText changes the text without the switch animation and is used for the
            // first text shown by start().
            setCurrentText(texts[index])
        }
        index++
    }

    fun setMarqueeEnabled(enable: Boolean) {
        // Only a list with exactly one text can switch to marquee; in every other case the call
        // does nothing.
        if (texts.size != 1) return
        val currentView = getChildAt(displayedChild)
        if (currentView !is BoldTextView) return
        if (enable) {
            currentView.ellipsizeStyle = TextUtils.TruncateAt.MARQUEE
        } else {
            currentView.removeDelayRunnable()
            currentView.ellipsizeStyle = TextUtils.TruncateAt.END
        }
    }

    fun start() {
        if (running) {
            return
        }
        paused = false
        // An empty list shows nothing. A single text is shown once without setting running, so it
        // never rotates and stop() leaves paused false.
        if (texts.size < 1) {
            return
        } else if (texts.size > 1) {
            running = true
        }
        showNext(false)
    }

    fun stop() {
        if (running) {
            running = false
            paused = true
            removeCallbacks(switchRunnable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            if (paused) start()
        } else {
            stop()
        }
    }

    fun setTexts(strings: List<String>?) {
        texts.clear()
        strings?.let {
            texts.addAll(it)
        }
        // The new list is not shown until start() is called again.
        stop()
        index = 0
    }

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

    companion object
}
