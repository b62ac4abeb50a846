/*
 * Sets a focus listener on each row as it attaches to the RecyclerView and removes it on detach.
 * This way the fragment's lastEmptyStarsFocusPosition follows the row that most recently lost
 * focus.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.TvRecyclerView

/**
 * Records the adapter position of the last row that lost focus.
 */
internal class ChildPlayListAttachStateListener(
    private val recyclerView: TvRecyclerView,
    private val fragment: ChildPlayListFragment,
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        view.setOnFocusChangeListener { focusedView, hasFocus ->
            val position = recyclerView.getChildAdapterPosition(focusedView)
            // Rows that have no adapter position are ignored.
            if (!hasFocus && position != RecyclerView.NO_POSITION) {
                fragment.lastEmptyStarsFocusPosition = position
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.onFocusChangeListener = null
    }
}
