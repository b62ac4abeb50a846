/*
 * Holds the label and badge views of one tab row, wires focus and click listeners once when the
 * holder is created, and offers style methods the binder calls on each bind.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.IdRes6
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setStartMargin

class TabViewHolder(
    itemView: View,
    focusChangeListener: View.OnFocusChangeListener,
    onClickListener: View.OnClickListener
) : RecyclerView.ViewHolder(itemView) {

    val tvTab: TextView = itemView.findViewById(IdRes6.tv_tab_name)
    val tvRedNum: TextView = itemView.findViewById(IdRes6.tv_red_num)

    init {
        // Updates the label weight before passing the event on, so the shared listener always sees
        // the new style in place.
        itemView.setOnFocusChangeListener { v, hasFocus ->
            applyFocusStyle(hasFocus)
            focusChangeListener.onFocusChange(v, hasFocus)
        }
        itemView.setOnClickListener(onClickListener)
    }

    fun applyFocusStyle(hasFocus: Boolean) {
        if (hasFocus) {
            tvTab.boldStyle()
        } else {
            tvTab.normalStyle()
        }
    }

    /**
     * Fixes the row to px_80 high with no bottom margin and the label to 205 by 80, right-aligned
     * with end padding. The badge is moved by translation, 168 right and 3 up, which leaves its
     * layout params untouched.
     */
    fun applyStyle() {
        itemView.setStartMargin(0)
        itemView.layoutParams = itemView.layoutParams.apply {
            height = res2Dimension(DimenRes5.px_80)
            if (this is ViewGroup.MarginLayoutParams) {
                bottomMargin = 0
            }
        }
        tvTab.layoutParams = tvTab.layoutParams.apply {
            width = res2Dimension(DimenRes5.px_205)

            height = res2Dimension(DimenRes5.px_80)
        }

        tvTab.setBackgroundResource(DrawableResources.selector_mytab_follow_tab_bg)
        tvTab.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        val paddingDp = res2Dimension(DimenRes5.px_48)
        tvTab.setPaddingRelative(0, 0, paddingDp, 0)
        tvRedNum.translationX = res2Dimension(DimenRes5.px_168).toFloat()
        tvRedNum.translationY = -res2Dimension(DimenRes5.px_3).toFloat()
    }

}
