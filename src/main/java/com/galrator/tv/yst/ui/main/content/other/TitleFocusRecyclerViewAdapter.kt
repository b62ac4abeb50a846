/*
 * Base adapter that moves focus to a position chosen by the subclass when the list first appears.
 * Attaching to a RecyclerView asks a helper to focus that position after 200 ms. The first time
 * the holder at that position is attached to the window, it requests focus.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.support.v7.widget.RecyclerView
import bl.RecyclerScrollHelper

abstract class TitleFocusRecyclerViewAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * One-shot flag: later attaches at the same position do not take focus again.
     */
    private var needsInitialFocus = true

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        RecyclerScrollHelper.focusWithDelay(recyclerView, getInitialFocusPosition(), 200L)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        if (needsInitialFocus && holder.adapterPosition == getInitialFocusPosition()) {
            // Posted so that focus is requested from a later message, not during the attach
            // callback.
            holder.itemView.post { holder.itemView.requestFocus() }
            needsInitialFocus = false
        }
    }

    abstract fun getInitialFocusPosition(): Int

    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
    }
}
