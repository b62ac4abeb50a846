/*
 * Waits for a scroll to settle, then focuses the item view at targetPos.
 */
package com.galrator.tv.yst.ui.main.content.my

import androidx.recyclerview.widget.RecyclerView

class MyTabFragmentScrollListener(
    private val targetPos: Int,
) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int,
        ) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Removes itself first so it acts only on the first idle state. If the item view
                // is not laid out, nothing gets focus.
                recyclerView.removeOnScrollListener(this)
                recyclerView.layoutManager
                    ?.findViewByPosition(targetPos)
                    ?.requestFocus()
            }
        }
    }
