/*
 * Base adapter that moves focus onto one chosen item the first time its view is attached, or
 * reports failure when that item is not an image card. onAttachedToRecyclerView keeps the
 * RecyclerView, and onViewAttachedToWindow spots the holder at firstFocusPosition and queues the
 * request, which runs after two posts on the item view. The request scrolls the item into view
 * when the list is near its top and then requests focus; otherwise the FailListener set by a
 * subclass is called. A one-shot flag limits this to once per adapter.
 */
package com.galrator.tv.yst.ui.index.v2.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FailListener
import com.galrator.tv.yst.ui.index.v2.holder.CardImageVH

/**
 * A RecyclerView adapter that automatically requests focus for the first eligible item.
 */
public abstract class ZoneFocusRecyclerViewAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var recyclerView: RecyclerView? = null
    /**
     * Cleared the first time the target item attaches and never set again here, so later attaches
     * at that position do not take focus.
     */
    private var autoFocusPending = true
    private var failureCallback: FailListener? = null

    /**
     * Returns the position that should receive initial focus.
     */
    abstract val firstFocusPosition: Int

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // Compares adapterPosition, so the holder must already be bound to the target position
        // when it attaches.
        if (autoFocusPending && holder.adapterPosition == firstFocusPosition) {
            // postFocusRequest posts again, so the card check and focus run only after two passes
            // of the item view's message queue.
            holder.itemView.post { postFocusRequest(holder, this) }
            autoFocusPending = false
        }
    }

    override fun getItemCount(): Int = 0

    override fun onBindViewHolder(holder: VH, position: Int) {
    }

    /**
     * Sets the callback to be invoked when focus cannot be established on the first item.
     */
    protected fun setFailureCallback(listener: FailListener?) {
        this.failureCallback = listener
    }

    /**
     * True only when the list has items and the holder currently laid out at firstFocusPosition is
     * a CardImageVH; a holder not yet created gives false.
     */
    private fun hasFocusableFirstCard(): Boolean {
        if (itemCount > 0) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(firstFocusPosition)
            if (viewHolder is CardImageVH) {
                return true
            }
        }
        return false
    }

    /**
     * Scrolls the RecyclerView to the target view if necessary.
     */
    private fun scrollToView(view: View) {
        // Only a list with a GridLayoutManager is scrolled.
        val layoutManager = recyclerView?.layoutManager as? GridLayoutManager ?: return
        
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Scrolls only near the top: once position 5 or beyond is visible the list is left as it
        // is.
        if (lastVisibleItemPosition >= 5) return

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val y = location[1]
        // The LayoutManager's height is the RecyclerView's height, so the halves cancel, e.g.
        // screen y 400 with both heights 1080 gives 400 + 540 - 540 = 400.
        val scrollY = y + layoutManager.height / 2 - recyclerView!!.height / 2
        recyclerView!!.smoothScrollBy(0, scrollY)
    }

    companion object {
        private fun postFocusRequest(holder: RecyclerView.ViewHolder, adapter: ZoneFocusRecyclerViewAdapter<*>) {
            holder.itemView.post {
                requestFocusOrFail(adapter, holder)
            }
        }

        /**
         * Scrolls before requesting focus; without a card it calls failureCallback instead, and
         * nothing happens if none was set.
         */
        private fun requestFocusOrFail(adapter: ZoneFocusRecyclerViewAdapter<*>, holder: RecyclerView.ViewHolder) {
            if (adapter.hasFocusableFirstCard()) {
                val itemView = holder.itemView
                adapter.scrollToView(itemView)
                itemView.requestFocus()
            } else {
                adapter.failureCallback?.onFail()
            }
        }
    }
}
