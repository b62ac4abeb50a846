/*
 * Styles a search entry row in a RecyclerView by its selection state. Selecting it turns
 * TvTextView children white, scales text and image children to 1.08 at once, shows other children
 * and deselects each other attached sibling in the parent. Deselecting reverses this: text turns
 * half-white, scale returns to 1, other children become invisible and the background is cleared.
 */
package com.galrator.tv.yst.widget.side

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.TvTextView

class SideSearchLinearLayout : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun setSelected(selected: Boolean) {
        // super runs first, and nothing checks the previous state. Each call therefore restyles
        // again, even when the selection has not changed.
        super.setSelected(selected)
        val childCount = childCount
        if (selected) {
            if (childCount > 0)
                (0 until childCount).forEach { index ->
                    when (val childAt = getChildAt(index)) {
                        is TvTextView -> {
                            childAt.setTextColor(TvUtils.getColor(R.color.white))
                            // Duration 0 applies the scale at once while still going through the
                            // view animator.
                            childAt.animate().scaleX(1.08f).scaleY(1.08f).setDuration(0).start()
                        }
                        is ImageView -> {
                            childAt.animate().scaleX(1.08f).scaleY(1.08f).setDuration(0).start()
                        }
                        else -> {
                            // A child that is neither a TvTextView nor an ImageView is visible
                            // only while the row is selected.
                            childAt.visibility = View.VISIBLE
                        }
                    }
                }

            (parent as? RecyclerView)?.run {
                (0 until this.childCount)
                    .forEach { current ->
                        getChildAt(current).run {
                            // Each sibling resets itself through its own setSelected(false). This
                            // row is skipped so it stays selected.
                            if (this != this@SideSearchLinearLayout) {
                                this.isSelected = false
                            }
                        }
                    }
            }
        } else {

            if (childCount > 0)
                (0 until this@SideSearchLinearLayout.childCount).forEach { index ->
                    when (val childAt = this@SideSearchLinearLayout.getChildAt(index)) {
                        is TvTextView -> {
                            childAt.setTextColor(TvUtils.getColor(R.color.white_50))
                            childAt.animate().scaleX(1f).scaleY(1f).setDuration(0).start()
                        }
                        is ImageView -> {
                            childAt.animate().scaleX(1f).scaleY(1f).setDuration(0).start()
                        }
                        else -> {
                            childAt.visibility = View.INVISIBLE
                        }
                    }
                }

            // The background is cleared only on deselection. Selecting sets no background here.
            setBackgroundResource(0)
        }
    }
}
