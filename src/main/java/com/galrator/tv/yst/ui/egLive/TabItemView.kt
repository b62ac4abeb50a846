/*
 * Tab view whose title color, background and tag visibility follow its own focus and selection
 * state. Selection dispatch and focus changes both call refreshState. That method restyles the
 * children it finds by id, so the look matches whichever state changed last.
 */
package com.galrator.tv.yst.ui.egLive

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrator.tv.yst.R

class TabItemView : FrameLayout {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * All three colors are resolved once from the context, when the view is constructed.
     */
    private val unselectedColor = ContextCompat.getColor(context, R.color.white_70)
    private val selectedColor = ContextCompat.getColor(context, R.color.white_text)
    private val focusedColor = ContextCompat.getColor(context, R.color.black_grey_100)

    private fun refreshState() {
        // The children are looked up on every refresh. A missing title or tag is skipped, but the
        // background still changes.
        val tvTitle = findViewById<TextView>(R.id.title)
        val tagView = findViewById<View>(R.id.tag_view)

        // Focus takes priority over selection: a tab that is both focused and selected gets the
        // grey background and hides its tag.
        if (isFocused) {
            if (tvTitle != null) {
                tvTitle.setTextColor(focusedColor)
            }
            setBackgroundResource(R.drawable.shape_rectangle_with_8corner_grey_right)
            if (tagView != null) {
                tagView.setVisibility(GONE)
            }
        } else if (isSelected) {
            if (tvTitle != null) {
                tvTitle.setTextColor(selectedColor)
            }
            setBackground(null)
            if (tagView != null) {
                tagView.setVisibility(VISIBLE)
            }
        } else {
            if (tvTitle != null) {
                tvTitle.setTextColor(unselectedColor)
            }
            setBackground(null)
            if (tagView != null) {
                tagView.setVisibility(GONE)
            }
        }
    }

    override fun dispatchSetSelected(selected: Boolean) {
        // View.setSelected has already updated isSelected by the time this runs, so refreshState
        // sees the new value.
        super.dispatchSetSelected(selected)
        refreshState()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        refreshState()
    }
}
