/*
 * Handles filter events from the index fragment. A sort request scrolls the list back to its top.
 * A chosen label updates the fragment's selection and rewrites the filter summary text, then
 * resets paging, requests data and sends a general report.
 */
package com.galrator.tv.yst.ui.index

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.index.IndexLabel
import com.galrator.tv.yst.report.InfoEyesReportHelper

class FilterLabelListener(private val recyclerView: RecyclerView,
                          private val fragment: IndexFragment) : IndexFragment.SelectListener {
    override fun onSortRequested() {
        recyclerView.scrollToPosition(0)
    }

    override fun onLabelSelected(select: IndexLabel.Label) {
        fragment.selectLabel(select)
        fragment.getFilterResultView()?.setText(fragment.buildFilterText())
        fragment.resetPage()
        fragment.requestData()
        // The report falls back to category 0 when the fragment has none, and sends the label's
        // paramName as an empty string when it is null.
        InfoEyesReportHelper.reportGeneral(InfoEyesReportHelper.generateIndexType(fragment.getCategory() ?: 0, true, fragment.isPgcType()),
                "2",
                InfoEyesReportHelper.handleArgs3(hashMapOf(
                        "label" to select.paramName.orEmpty()
                ))
        )
    }
}
