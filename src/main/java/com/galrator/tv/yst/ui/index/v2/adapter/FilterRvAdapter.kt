/*
 * Adapter for the vertical list of filter rows, which can be folded. setData shows every row when
 * unfolded or when there are at most 5 rows; otherwise it shows the first 4 plus a synthetic
 * IndexLabel(type = 1) and keeps the full list in allLabels. Type-1 entries become ButtonVH cells
 * (view type 2), and a click on one calls expand, which swaps in all rows and reports the click;
 * every other entry becomes a FilterHorizontalVH row. Each distinct selected label name is
 * reported as an exposure once until clearSelected runs, and resetFolded must precede setData for
 * folding to happen again.
 */
package com.galrator.tv.yst.ui.index.v2.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.Ids
import app.core.PlaySpmTracker
import app.core.ZoneListener
import com.bilibili.base.BiliContext
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.index.v2.ZoneIndexUtil
import com.galrator.tv.yst.ui.index.v2.holder.ButtonVH
import com.galrator.tv.yst.ui.index.v2.holder.FilterHorizontalVH

class FilterRvAdapter(
    private val selectListener: ZoneListener,
    private val fromButton: String,
    hasCopyright: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sent as ogv_copyright_index in every exposure report.
     */
    private val copyrightIndex = hasCopyright

    var displayedLabels: ArrayList<IndexLabel>? = null
        private set
    /**
     * Set only on the folded path of setData, so otherwise it keeps whatever it last held.
     */
    private var allLabels: ArrayList<IndexLabel>? = null

    private var recyclerView: RecyclerView? = null

    /** 是否处于折叠模式（displayedLabels = 前4个 + 展开按钮） */
    private var showFolded = true

    /**
     * Names already reported; this stops repeat exposure events for the same label.
     */
    private val selectedLabelNames = mutableSetOf<String>()

    private fun reportLabelExposure(labelName: String) {
        if (labelName.isBlank()) return
        val tracker = PlaySpmTracker
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-index.screening-condition.all.show",
            mutableMapOf(
                "category_id" to tracker.categoryId,
                "model_type" to "1",
                "spmid" to "ott-platform.ott-index.0.0",
                "from_spmid" to tracker.fromSpmid,
                "label_name" to labelName,
                "from_button" to fromButton,
                "ogv_copyright_index" to copyrightIndex
            )
        )
    }

    private fun reportOpenClick() {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-index.screening-condition.open.click",
            mapOf(
                "is_open" to "1"
            )
        )
    }

    /** "展开" 按钮被点击 → 真正的展开逻辑 */
    fun expand() {
        // Does nothing when allLabels is null or empty, for example when setData never took the
        // folded path.
        allLabels?.let {
            if (it.isNotEmpty()) {
                displayedLabels = allLabels
                notifyDataSetChanged()
                BiliContext.mainHandler.post {
                    // Position 4 is the first row that was hidden by the fold; the lookup is
                    // posted so it runs after the new data set is laid out.
                    val cell = recyclerView?.layoutManager?.findViewByPosition(4)
                    if (cell is RecyclerView) {
                        // Uses the index the row's horizontal adapter stored under Ids.selected,
                        // or 0 when there is no tag.
                        val index = (cell.getTag(Ids.selected)?.toString()?.toInt() ?: 0)
                        ZoneIndexUtil.requestViewAndScrollByPosition(cell, index)
                    }
                }
                // Set before the posted block runs, so a setData call in between keeps all rows.
                showFolded = false
            }
        }
    }

    fun clearSelected() {
        selectedLabelNames.clear()
    }

    fun resetFolded() {
        showFolded = true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // View type 1 is a filter row and 2 is the expand button, as mapped by getItemViewType.
        when (holder.itemViewType) {
            1 -> {
                displayedLabels?.let { list ->

                    if (list.isEmpty()) return
                    if (holder is FilterHorizontalVH) {
                        holder.bind(position, list[position])
                    }
                }
            }

            2 -> {
                displayedLabels?.let { list ->
                    if (list.isEmpty() || holder !is ButtonVH) return
                    holder.bind(list[position], position)
                    // The click listener is reattached on every bind, so a recycled button always
                    // calls expand on this adapter.
                    holder.layout.setOnClickListener {
                        expand()
                        reportOpenClick()
                    }
                }
            }
        }
    }

    /**
     * The parameter holds the view type, not an adapter position: 1 builds a filter row, and
     * anything else builds the button.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return if (position == 1) {
            FilterHorizontalVH.create(parent, object : FilterHorizontalVH.LabelSelectListener {
                override fun onLabelSelected(labelName: String?) {
                    if (labelName.isNullOrBlank()) return
                    // Each name is reported once between clearSelected calls; null or blank names
                    // are ignored.
                    if (selectedLabelNames.contains(labelName)) return
                    selectedLabelNames.add(labelName)
                    reportLabelExposure(labelName)
                }
            }, selectListener)
        } else {
            ButtonVH.create(parent, selectListener)
        }
    }

    fun setData(data: List<IndexLabel>) {
        // For example, 5 rows are all shown and the adapter stays unfolded; 7 rows while folded
        // give rows 0-3 plus a button, so 5 items are shown and allLabels holds 7.
        if (!showFolded || data.size <= 5) {
            val displayed = ArrayList<IndexLabel>()
            displayedLabels = displayed
            data.forEach { displayed.add(it) }
            // After this, later setData calls keep every row until resetFolded sets showFolded
            // back to true.
            showFolded = false
            return
        }

        val tempDisplayed = arrayListOf<IndexLabel>()
        val tempAll = arrayListOf<IndexLabel>()
        displayedLabels = tempDisplayed
        allLabels = tempAll

        data.forEachIndexed { index, label ->
            if (index < 4) tempDisplayed.add(label)
            tempAll.add(label)
        }

        // Always true on this path because size is above 5, so the button row is always appended.
        if (data.size > 4) {
            tempDisplayed.add(IndexLabel(type = 1))
        }

        showFolded = true
    }

    override fun getItemCount(): Int = displayedLabels?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val list = displayedLabels
        // A label with type 1 maps to view type 2 (the button); every other label maps to view
        // type 1.
        return if (list != null && list[position].type == 1) 2 else 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept only so expand can find the laid-out row at position 4.
        this.recyclerView = recyclerView
    }

    companion object
}
