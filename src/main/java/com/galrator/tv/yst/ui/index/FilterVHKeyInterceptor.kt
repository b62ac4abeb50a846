/*
 * Handles only the D-pad down and up keys, in a list whose rows are each a nested RecyclerView.
 * For the row after or before the focused one, it reads the index saved under the selected tag and
 * asks ViewUtils to focus that row and scroll it to that index. The result is 1 when that request
 * succeeds. It is 3 past the last or first row, or when the request fails. It is 2 when the
 * neighbouring row is not a laid-out RecyclerView, or for any other key.
 */
package com.galrator.tv.yst.ui.index

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.widget.TvRecyclerView

/**
 * Moves focus between filter rows on up/down keys, restoring the selected position stored in each row's tag.
 */
class FilterVHKeyInterceptor : TvRecyclerView.OnInterceptListener {
    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Example: with focus on row 2 of 4, index becomes 3, so a row exists below; on
                // row 3, index 4 equals itemCount and the result is 3.
                val index = recyclerView.getChildLayoutPosition(focused) + 1
                if (recyclerView.layoutManager?.itemCount == index) {
                    3
                } else {
                    // findViewByPosition gives null for a row that is not attached, and null fails
                    // the RecyclerView check, so such a row yields 2.
                    val view = recyclerView.layoutManager?.findViewByPosition(index)
                    if (view !is RecyclerView) {
                        2
                    } else {
                        // The tag's string form is parsed as an Int, so a missing tag means index
                        // 0, while a non-numeric tag throws NumberFormatException.
                        val position = view.getTag(R.id.selected)?.toString()?.toInt() ?: 0
                        if (ViewUtils.requestViewAndScrollByPosition(view, position)) {
                            1
                        } else {
                            3
                        }
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                val index = recyclerView.getChildLayoutPosition(focused) - 1
                // From row 0 there is no row above, so the result is 3 without any lookup.
                if (index < 0) {
                    3
                } else {
                    val view = recyclerView.layoutManager?.findViewByPosition(index)
                    if (view !is RecyclerView) {
                        2
                    } else {
                        val position = view.getTag(R.id.selected)?.toString()?.toInt() ?: 0
                        if (ViewUtils.requestViewAndScrollByPosition(view, position)) {
                            1
                        } else {
                            3
                        }
                    }
                }
            }

            else -> {
                2
            }
        }
    }
}
