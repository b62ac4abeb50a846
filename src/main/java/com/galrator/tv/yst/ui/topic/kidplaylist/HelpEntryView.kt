package com.galrator.tv.yst.ui.topic.kidplaylist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The pill-shaped focusable button of the kid-playlist page: the header's help entry ([Kind.HELP])
 * and each card's add button ([Kind.ACTION]). White when focused; an added card's button shows a
 * green label when [showSuccessTint], and a button that can't add is dimmed.
 */
class HelpEntryView(
    context: Context,
    private val showSuccessTint: Boolean = false,
    kind: Kind = Kind.ACTION,
) : AppCompatTextView(context) {
    enum class Kind { HELP, ACTION }

    private var added = false

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        gravity = Gravity.CENTER
        maxLines = 1
        val radius = context.resources.displayMetrics.density * 24
        val normalColor = if (kind == Kind.HELP) 0x4DFFFFFF else 0x26FFFFFF
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), pill(Color.WHITE, radius))
            addState(intArrayOf(), pill(normalColor, radius))
        }
        val padding = (context.resources.displayMetrics.density * 16).toInt()
        setPadding(padding, 0, padding, 0)
        updateTextColor()
    }

    /** Sets the label; with [anim] a changed label fades in. */
    fun setLabel(label: CharSequence?, anim: Boolean = false) {
        val changed = text?.toString() != label?.toString()
        text = label
        if (anim && changed && isAttachedToWindow) {
            alpha = 0f
            animate().alpha(1f).setDuration(150L).start()
        }
    }

    fun setState(label: CharSequence?, isAvailable: Boolean, isAdded: Boolean) {
        added = isAdded
        setLabel(label)
        // Added or adding buttons stay focusable so the D-pad can rest on them; only the look changes.
        alpha = if (isAvailable || isAdded) 1f else 0.6f
        updateTextColor()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateTextColor()
    }

    private fun updateTextColor() {
        setTextColor(
            when {
                added && showSuccessTint -> SUCCESS_COLOR
                isFocused -> Color.BLACK
                else -> Color.WHITE
            },
        )
    }

    private fun pill(color: Int, radius: Float) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius
    }

    private companion object {
        const val SUCCESS_COLOR = 0xFF3DBE6E.toInt()
    }
}
