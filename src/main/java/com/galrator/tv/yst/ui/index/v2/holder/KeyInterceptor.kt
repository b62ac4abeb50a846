/*
 * Handles D-pad up and down in a vertical TvRecyclerView by moving focus to the next row itself. A
 * row that is a nested RecyclerView is entered at the index stored in its IdRes2.selected tag,
 * through ZoneIndexUtil.requestFocusAt. Any other row view just requests focus. The Int result
 * tells the caller whether the key was handled.
 */
package com.galrator.tv.yst.ui.index.v2.holder

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes2
import com.galrator.tv.yst.ui.index.v2.ZoneIndexUtil
import com.galrator.tv.yst.widget.TvRecyclerView

// Return codes: 1 when focus was moved, 3 at the list edges or when the row takes no focus, 2 otherwise
class KeyInterceptor : TvRecyclerView.OnInterceptListener {
    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // The target is one layout position past the focused child, so focus at 4 targets
                // 5.
                val nextPosition = recyclerView.getChildLayoutPosition(focused) + 1

                // With itemCount 6, focus at 5 gives 6, which is past the last row.
                if (nextPosition == recyclerView.layoutManager?.itemCount) {
                    return 3
                }

                val nextOne = recyclerView.layoutManager?.findViewByPosition(nextPosition)
                nextOne?.let {
                    if (it is RecyclerView) {
                        // With no tag, the row is entered at item 0. The tag's text must parse as
                        // an integer.
                        val selectPosition = it.getTag(IdRes2.selected)?.toString()?.toInt() ?: 0
                        return if (ZoneIndexUtil.requestFocusAt(it as RecyclerView, selectPosition)) {
                            1
                        } else {
                            3
                        }
                    } else {
                        it.requestFocus()
                        return 1
                    }
                }
                // Also reached when the next row is not laid out: 1 is returned even though focus
                // did not move.
                return 1
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                val nextPosition = recyclerView.getChildLayoutPosition(focused) - 1
                if (nextPosition < 0) {
                    return 3
                }

                val nextOne = recyclerView.layoutManager?.findViewByPosition(nextPosition)
                nextOne?.let {
                    if (it is RecyclerView) {
                        val selectPosition = it.getTag(IdRes2.selected)?.toString()?.toInt() ?: 0
                        return if (ZoneIndexUtil.requestFocusAt(it as RecyclerView, selectPosition)) {
                            1
                        } else {
                            3
                        }
                    } else {
                        // Down always returns 1 for a plain row, but here a row that refuses focus
                        // gives 2.
                        return if (it.requestFocus()) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
        }

        // Reached for any other key, and for up when the row above is not laid out.
        return 2
    }
}
