/*
 * Calls the listener once, with the first item view attached to the window in attach order, not
 * necessarily position 0. The flag never resets, so later data changes do not trigger it again.
 */
package com.galrator.tv.yst.widget

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import java.lang.ref.WeakReference

open class TVMultiTypeAdapter(
    private val itemAttachedListenerRef: WeakReference<FirstItemAttachedListener>?
) : MultiTypeAdapter() {

    private var firstItemAttached = false

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!firstItemAttached) {
            itemAttachedListenerRef?.get()?.onFirstItemAttached(holder.itemView)
            firstItemAttached = true
        }
    }
}
