/*
 * A single-line text view that reads three style attributes, clears its background, adds
 * horizontal padding and then enters either end-ellipsis mode or endless marquee mode. Both mode
 * methods share maxText and isAlwaysScroll, and they can be called again later to switch modes.
 * When isAlwaysScroll is set, the view is not focusable but still reports itself as focused, so
 * the marquee keeps running without real focus.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.R

class MarqueeTextViewV2 : AppCompatTextView {
    private var isAlwaysScroll = false
    private var isCommon = false

    private var maxText = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.MarqueeTextViewV2)
        isAlwaysScroll = array.getBoolean(R.styleable.MarqueeTextViewV2_isAlwaysScroll, false)
        isCommon = array.getBoolean(R.styleable.MarqueeTextViewV2_isCommon, false)
        // -1 means no width limit: both mode methods then leave maxEms untouched.
        maxText = array.getInt(R.styleable.MarqueeTextViewV2_maxText, -1)
        array.recycle()
        background = null
        setPadding(
            TvUtils.getDimensionPixelSize(R.dimen.marquee_text_padding), 0,
            TvUtils.getDimensionPixelSize(R.dimen.marquee_text_padding), 0
        )
        // The mode is picked once here from isCommon. The public mode methods can switch it later.
        if (isCommon) {
            this.changeToCommon()
        } else {
            this.changeToMarquee()
        }

    }

    /**
     * 普通模式
     */
    fun changeToCommon() {
        ellipsize = TextUtils.TruncateAt.END
        isSingleLine=true
        if (maxText != -1) {
            maxEms = maxText
        }
        gravity=Gravity.CENTER
        // Focus is disabled when isAlwaysScroll is set, because isFocused already returns true for
        // the marquee.
        isFocusable = !isAlwaysScroll
    }

    /**
     * 跑马灯模式
     */
    fun changeToMarquee() {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isSingleLine=true
        if (maxText != -1) {
            maxEms= maxText
        }
        marqueeRepeatLimit = -1 //循环滚动
        gravity=Gravity.CENTER
        canScrollHorizontally(3)
        isFocusable = !isAlwaysScroll

    }

    /**
     * Reports focus while isAlwaysScroll is set, so the marquee keeps running.
     */
    override fun isFocused(): Boolean {
        if (isAlwaysScroll) return true
        return super.isFocused()
    }
}
