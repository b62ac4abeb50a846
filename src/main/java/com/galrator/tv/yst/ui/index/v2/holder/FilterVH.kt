package com.galrator.tv.yst.ui.index.v2.holder

import android.graphics.Rect
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes4
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.PlaySpmTracker
import app.core.ZoneListener
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.api.zone.Label
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.index.v2.ZoneIndexUtil
import com.galrator.tv.yst.ui.index.v2.adapter.FilterRvAdapter
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvRecyclerView

class FilterVH(itemView: View, mSelectListener: ZoneListener, fromButton: String, hasCopyright: String) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup, mSelectListener: ZoneListener, fromButton: String, hasSearchCopyRight: String): FilterVH {
            // attachToRoot is false because RecyclerView attaches holder views itself.
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes6.layout_zone_filter, parent, false)
            return FilterVH(view, mSelectListener, fromButton, hasSearchCopyRight)
        }
    }

    val recyclerView = itemView.findViewById<TvRecyclerView>(IdRes5.filter_rv)
    private val ogvCopyright = hasCopyright

    private val exposeHelper by lazy {
        RecyclerViewItemExposeHelper()
    }

    /**
     * Nullable var because the listener object below refers to adapter before it is assigned; the
     * listener reads the property only when it is called, which is after the assignment.
     */
    private var adapter: FilterRvAdapter? = null

    init {
        val vh = this
        val manager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            // Up and down move focus to the neighbouring row. A row that is a RecyclerView gets
            // focus on the position stored in its selected tag. The call returns 1 when focus is
            // placed and 3 at either end of the list or when that request fails.
            override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
                val keyCode = event.keyCode
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val next = recyclerView.getChildLayoutPosition(focused) + 1
                        // Example: with 5 rows, focus on layout position 4 gives next = 5, which
                        // equals itemCount, so 3 is returned without a lookup.
                        if (next == recyclerView.layoutManager?.itemCount) {
                            return 3
                        }
                        val view = recyclerView.layoutManager?.findViewByPosition(next)
                        if (view is RecyclerView) {
                            // The tag is turned into a string and then parsed, so any value whose
                            // string form is an integer works; a missing tag means position 0.
                            val selectPosition = view.getTag(IdRes5.selected)?.toString()?.toInt() ?: 0
                            return if (ZoneIndexUtil.requestViewAndScrollByPosition(view, selectPosition)) {
                                1
                            } else {
                                3
                            }
                        } else {
                            view?.requestFocus()
                            // 1 is returned here even when no view exists at next or requestFocus
                            // fails.
                            return 1
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val prev = recyclerView.getChildLayoutPosition(focused) - 1
                        // Only the first row (position 0) gives prev = -1.
                        if (prev < 0) {
                            return 3
                        }

                        val view = recyclerView.layoutManager?.findViewByPosition(prev)
                        if (view is RecyclerView) {
                            val selectPosition = view.getTag(IdRes5.selected)?.toString()?.toInt() ?: 0
                            return if (ZoneIndexUtil.requestViewAndScrollByPosition(view, selectPosition)) {
                                1
                            } else {
                                3
                            }
                        } else {
                            // Unlike the down branch, the result here depends on whether
                            // requestFocus succeeded.
                            return if (view?.requestFocus() == true) 1 else 2
                        }
                    }
                }
                // All other keys, including left and right, fall through to 2.
                return 2
            }
        })

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every row except adapter position 0 gets a top gap of px_10, so the first row
                // sits flush with the top.
                val adapterPosition = vh.recyclerView.getChildAdapterPosition(child)
                if (adapterPosition != 0) {
                    outRect.top = itemView.resources.getDimensionPixelSize(DimenRes4.px_10)
                } else {
                    outRect.top = 0
                }
            }
        })
        recyclerView.layoutManager = manager
        adapter = FilterRvAdapter(object : ZoneListener {
            // position is unused; only focusedRow matters. Example: with three labels and
            // focusedRow 1, row 1's values get true and rows 0 and 2 get false. Every visible row
            // is then fully rebound so each TextVH.updateStyle reads the new flag. Rows that are
            // not laid out are skipped, but their flags still change.
            override fun onRangeChanged(focusedRow: Int, position: Int) {
                adapter?.displayedLabels?.forEachIndexed { index, label ->
                    if (focusedRow == index) {
                        label.values?.forEach { it.currentRowHasFocus = true }
                    } else {
                        label.values?.forEach { it.currentRowHasFocus = false }
                    }
                    //uodate item itemTextView ui;
                    (vh.recyclerView.layoutManager?.findViewByPosition(index) as? RecyclerView)?.adapter?.let {
                        it.notifyItemRangeChanged(0, it.itemCount)
                    }
                }
            }

            override fun onItemUpdated(select: Label, position: Int, rowTitle: String) {
                // Passed through unchanged to the listener given to this holder.
                mSelectListener.onItemUpdated(select, position, rowTitle)
            }
        }, fromButton, hasCopyright)
        recyclerView.adapter = adapter
        itemView.tag = "right"
        // Gets each exposed row's position. The label name is the value at that label's
        // selectedPosition; getOrNull falls back to an empty name when the row, its values or that
        // index is missing.
        exposeHelper.setRecyclerItemExposeListener(recyclerView) { itemPosition ->
            val vhInside = this
            val filterAdapter = vhInside.adapter

            val labelName = filterAdapter?.displayedLabels?.getOrNull(itemPosition)?.let { label ->
                val selPos = label.selectedPosition
                label.values?.getOrNull(selPos)?.name
            } ?: ""

            NeuronReportHelper.reportExposure(
                "ott-platform.ott-index.screening-condition.all.show",
                mutableMapOf(
                    "category_id" to PlaySpmTracker.categoryId,
                    "model_type" to "1",
                    "spmid" to "ott-platform.ott-index.0.0",
                    "from_spmid" to PlaySpmTracker.fromSpmid,
                    "label_name" to labelName,
                    "from_button" to fromButton,
                    "ogv_copyright_index" to ogvCopyright,
                ),
            )

        }
    }

    fun recycle() {
        // The adapter is always assigned in init, so both calls run, resetFolded first.
        adapter?.resetFolded()
        adapter?.clearSelected()
    }

    fun updateData(list: List<IndexLabel>?) {
        // A null or empty list returns early and leaves the current rows on screen; otherwise all
        // rows are replaced and fully redrawn.
        list?.let {
            if (it.isEmpty())
                return
            adapter?.setData(it)
            adapter?.notifyDataSetChanged()
        }
    }
}
