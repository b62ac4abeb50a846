/*
 * Shows a playback position as two side-by-side text views, a bold progress text followed by a
 * dimmer duration text prefixed with a slash. Both views are built in code at construction with
 * the same 30px size and the configured font. Callers push new strings through setProgress and
 * setDuration and can resize both views together with setTextSize.
 */
package com.galrator.tv.yst.video.ui.unite

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.ColorRes
import app.core.DimenRes
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils
import com.galrator.tv.yst.support.TvUtils

class UniteProgressTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mProgressTxv: TextView? = null
    private var mDurationTxv: TextView? = null

    /**
     * The progress view is added before the duration view, so with horizontal orientation the
     * progress text sits on the left.
     */
    init {
        orientation = HORIZONTAL
        mProgressTxv = createProgressView(context)
        mDurationTxv = createDurationView(context)
        addView(mProgressTxv)
        addView(mDurationTxv)
    }

    private fun createDurationView(context: Context): TextView {
        val textView = TextView(context)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The small left margin separates the "/duration" text from the progress digits.
        layoutParams.leftMargin = TvUtils.getDimensionPixelSize(DimenRes.px_7)
        textView.layoutParams = layoutParams
        // The size is given in raw pixels (COMPLEX_UNIT_PX), so the value from px_30 is used
        // without further scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_30).toFloat())
        textView.setTextColor(ContextCompat.getColor(context, ColorRes.grey_white_60))
        CalligraphyUtils.applyFontToTextView(context, textView, CalligraphyConfig.get().fontPath)
        return textView
    }

    private fun createProgressView(context: Context): TextView {
        val textView = TextView(context)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = layoutParams
        textView.paint.isFakeBoldText = true
        textView.setTextColor(ContextCompat.getColor(context, ColorRes.grey_white))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_30).toFloat())
        CalligraphyUtils.applyFontToTextView(context, textView, CalligraphyConfig.get().fontPath)
        return textView
    }

    /**
     * The stored text gets a leading slash, so passing "12:00" displays "/12:00" next to the
     * progress.
     */
    fun setDuration(duration: String) {
        if (mDurationTxv?.text == duration) {
            return
        }
        mDurationTxv?.text = "/$duration"
    }

    fun setProgress(progress: String) {
        // This skips the text update when the same progress string arrives again, which avoids a
        // redundant setText on repeated ticks.
        if (mProgressTxv?.text == progress) {
            return
        }
        mProgressTxv?.text = progress
    }

    /**
     * This overrides the 30px default on both views together, with size taken as pixels, so
     * progress and duration stay the same height.
     */
    fun setTextSize(size: Float) {
        mDurationTxv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        mProgressTxv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
