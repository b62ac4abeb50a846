/*
 * Adapter for one horizontal row of filter labels; the constructor's position is this row's index
 * in the outer filter list. The caller supplies the labels, the IndexLabel and the selected index
 * through setters that do not notify, so the caller must trigger a refresh itself. When attached,
 * the adapter remembers the RecyclerView, tags it with the row index and, after the next layout,
 * scrolls item number position into view. resetFocus pushes selectedIndex to the activity's
 * ZoneIndexViewModel as the row index, clears every label's row-focus flag, and rebinds all items.
 */
package com.galrator.tv.yst.ui.index.v2.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Ids
import app.core.ZoneListener
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.api.zone.Label
import com.galrator.tv.yst.ui.index.v2.ZoneIndexViewModel
import com.galrator.tv.yst.ui.index.v2.holder.TextVH
import com.galrator.tv.yst.util.getActivityFromView

class FilterHorizontalRvAdapter(mSelectListener: ZoneListener, private val position: Int) :
    RecyclerView.Adapter<TextVH>() {
    private val selectListener: ZoneListener = mSelectListener

    private var labels: List<Label>? = null

    private var indexLabel: IndexLabel? = null

    /**
     * Defaults to 0 and is passed unchanged to every holder's bind.
     */
    private var selectedIndex = 0

    private var recyclerView: RecyclerView? = null


    /**
     * 重置焦点
     */
    fun resetFocus() {
        (recyclerView?.getActivityFromView() as? FragmentActivity)?.let {
            // Runs only while attached and when the view's activity is a FragmentActivity; the
            // label flags below are cleared in either case.
            ZoneIndexViewModel.forActivity(it).setRowIndex(selectedIndex)
        }
        labels?.forEach {
            it.currentRowHasFocus = false
        }
        // No payload is given, so this takes the full bind path rather than updateStyle.
        notifyItemRangeChanged(0, itemCount)
    }

    private fun checkVisibility(manager: LinearLayoutManager, recyclerView: RecyclerView) {
        // Both calls return -1 when no item is fully visible, which makes position > -1 true and
        // forces the scroll; for example, with items 0..2 fully visible and position 3, it
        // scrolls.
        if (position < manager.findFirstCompletelyVisibleItemPosition() || position > manager.findLastCompletelyVisibleItemPosition()) {
            scrollToPosition(recyclerView, position)
        }
    }

    private fun scrollToPosition(view: RecyclerView, i: Int) {
        val manager = view.layoutManager as? LinearLayoutManager
        // Scrolls only when item i has no laid-out view; if the view already exists, the method
        // returns without centering.
        if (manager?.findViewByPosition(i) == null) {
            manager?.scrollToPositionWithOffset(i, 0)
        } else {
            return
        }
        // Centering is deferred to a later message so the requested scroll has been processed
        // before findViewByPosition is tried again.
        view.postDelayed({
            centerItem(manager, i, view)
        }, 1)
    }

    private fun centerItem(manager: LinearLayoutManager?, i: Int, recyclerView: RecyclerView) {
        val centerChild = manager?.findViewByPosition(i) ?: return
        // Offset from the view's middle to the list's middle; for example, top 200, height 100 and
        // list height 600 give 250 - 300 = -50.
        val realScrollY = (centerChild.top
                + centerChild.height / 2) - recyclerView.height / 2
        recyclerView.scrollBy(0, realScrollY)
    }

    override fun onBindViewHolder(holder: TextVH, position: Int) {
        val list = labels ?: return
        if (position in list.indices) {
            val label = list[position]
            // The index is within the list's bounds here, so the last argument is always the first
            // label's name.
            holder.bind(label, indexLabel, selectedIndex, position, list.firstOrNull()?.name ?: "")
        }
    }

    override fun onBindViewHolder(holder: TextVH, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // A non-empty payload only restyles the existing holder and does not rebind the label
            // data.
            holder.updateStyle()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Unchecked cast: attaching to a RecyclerView whose layout manager is not a
        // LinearLayoutManager throws.
        val manager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.post {
            checkVisibility(manager, recyclerView)
        }
        // Stores the row index on the view; FilterRvAdapter.expand reads this tag back as the
        // index to scroll to.
        recyclerView.setTag(Ids.selected, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun getItemCount(): Int {
        // Null labels give an empty row.
        return labels?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextVH {
        return TextVH.create(parent, selectListener)
    }

    fun setLabels(labels: List<Label>?) {
        this.labels = labels
    }

    fun setIndexLabel(indexLabel: IndexLabel?) {
        this.indexLabel = indexLabel
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

}
