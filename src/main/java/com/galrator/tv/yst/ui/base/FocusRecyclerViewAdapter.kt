/*
 * Adapter base that gives initial focus to the item at getFirstFocusPosition. It does this through
 * ViewUtils when attached to a RecyclerView, with a 200 ms delay, and again when that item's
 * holder first attaches to the window. Both paths are skipped when requestDefaultFocus is false.
 */
package com.galrator.tv.yst.ui.base

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.utils.ViewUtils

abstract class FocusRecyclerViewAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private var mainUpViewVisible = false
    private var focusPending = true

    protected var requestDefaultFocus: Boolean = true

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (requestDefaultFocus) {
            ViewUtils.selectRvPosOffsetWithRunnableDelay(recyclerView, getFirstFocusPosition(), 200)
        }
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)

        // focusPending makes this a one-time request per adapter instance. post defers
        // requestFocus until the item view has been laid out.
        if (focusPending && holder.adapterPosition == getFirstFocusPosition() && requestDefaultFocus) {
            holder.itemView.post {
                holder.itemView.requestFocus()
            }
            focusPending = false
        }

    }

    abstract fun getFirstFocusPosition(): Int

    /**
     * By default the adapter is empty, with zero items and no binding; subclasses override these.
     */
    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: VH, position: Int) {}


    fun setMainUpViewVisible(visible: Boolean) {
        this.mainUpViewVisible = visible
    }
}
