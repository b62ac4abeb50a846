package com.vallevan.lib.util

import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan

/**
 * 给一段文字加样式；start/end 默认为整段文字。
 */
class YstSpanBuilder(private val text: CharSequence) {
    private val spannable = SpannableString(text)

    fun styleSpanFrom(start: Int = 0, end: Int = text.length, style: Int): YstSpanBuilder = apply {
        spannable.setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun foregroundColorSpanFrom(start: Int = 0, end: Int = text.length, color: Int): YstSpanBuilder = apply {
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun build(): CharSequence = spannable
}

/**
 * 依次拼接多段文字，每段可带自己的样式。
 */
class YstMultiSpanBuilder {
    private val builder = SpannableStringBuilder()

    /** 追加文字，spans 作用于这一段；空文字不追加 */
    fun append(text: CharSequence?, vararg spans: Any): YstMultiSpanBuilder = apply {
        if (text.isNullOrEmpty()) return@apply
        val start = builder.length
        builder.append(text)
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    fun appendForegroundColor(text: CharSequence?, color: Int): YstMultiSpanBuilder =
        append(text, ForegroundColorSpan(color))

    fun appendLine(): YstMultiSpanBuilder = apply { builder.append('\n') }

    /** 追加宽度为 px 的空白 */
    fun appendPadding(px: Int): YstMultiSpanBuilder = append(" ", PaddingSpan(px))

    fun build(): CharSequence = builder

    private class PaddingSpan(private val width: Int) : ReplacementSpan() {
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
        }
    }
}
