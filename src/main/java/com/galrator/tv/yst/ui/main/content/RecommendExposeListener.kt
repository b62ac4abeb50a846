/*
 * Reports exposure when a row of the fragment's list becomes really visible. Rows whose section
 * has view type 3 hand off to the sub-content view holder's own expose helper, which handles its
 * visible items. A child-lock row reports two child-lock events. Any other row reports its section
 * with the page scene and scmid.
 */
package com.galrator.tv.yst.ui.main.content

import app.core.reportSectionExposure
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH

class RecommendExposeListener(
    private val fragment: MainOtherFragment,
) : OnItemExposeListener {
    override fun onItemViewRealVisible(index: Int) {
        val adapter = fragment.getAdapter() ?: return
        // Out-of-range indices are dropped, so sections[index] below cannot throw.
        if (index < 0 || index >= adapter.sections.size) return
        if (adapter.sections.getOrNull(index)?.viewType != 3) {
            val rv = fragment.findRecyclerView()
            // A row that is not laid out gives null here and falls through to the section report.
            val item = rv?.findViewHolderForAdapterPosition(index)
            if (item is ChildLockViewHolder) {
                // Both events carry child_lock_type, which is "1" when child lock is on and "0"
                // otherwise.
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-region.child-lock.0.show",
                    mapOf("child_lock_type" to if (ChildModeManager.isChildLock()) "1" else "0"),
                )
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-region.parent-set.0.show",
                    mapOf("child_lock_type" to if (ChildModeManager.isChildLock()) "1" else "0"),
                )
            } else {
                val section = adapter.sections[index]
                val response = fragment.getPageResponse()
                // A missing response gives an empty scene rather than skipping the report.
                val scene = response?.regionScenePage ?: ""
                val scmid = fragment.getScmid()
                section.reportSectionExposure(scene, scmid)
            }
        } else {
            // Sub-content rows expose their own items
            val rv = fragment.findRecyclerView()
            val item = rv?.findViewHolderForAdapterPosition(index)
            if (item is SubContentVH) {
                item.exposeHelper?.handleCurrentVisibleItems()
            }
        }
    }
}
