/*
 * Changes only the focus query of AppCompatTextView, so marquee text keeps scrolling while another
 * view actually holds focus.
 */
package com.galrator.tv.yst.ui.continuous.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 始终报告自身已获得焦点，使跑马灯效果持续生效。
 */
class MarqueeChannelTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {


    override fun isFocused() = true
}
