/*
 * Base adapter for index lists. When attached to a RecyclerView, it schedules selection of the
 * getFirstFocusPosition position through ViewUtils with a delay argument of 200. Subclasses supply
 * items, since the count here is zero and binding does nothing.
 */
package com.galrator.tv.yst.ui.index

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import java.lang.ref.WeakReference

abstract class IndexRecyclerViewAdapter<VH : RecyclerView.ViewHolder>(private val recyclerView: RecyclerView) : FocusRecyclerViewAdapter<VH>() {
    private val recyclerViewRef: WeakReference<RecyclerView>
    private var focusReady: Boolean

    init {
        recyclerViewRef = WeakReference(recyclerView)
        this.focusReady = true
    }

    override fun getItemCount(): Int {
        return 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        ViewUtils.selectRvPosOffsetWithRunnableDelay(recyclerView, getFirstFocusPosition(), 200)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
    }

}
