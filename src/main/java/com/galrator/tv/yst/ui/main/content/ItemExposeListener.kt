/*
 * Handles item exposure reporting for the main fragment's content list. The listener gets a
 * visible position and checks it against the adapter's contents. It then chooses a path by view
 * type. Sections of type 3 pass reporting on to their nested helper. Type 40 reports nothing. A
 * child-lock holder reports child-lock events only when the kid mode has no buttons. Every other
 * item reports its own exposure.
 */
package com.galrator.tv.yst.ui.main.content

import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.galrator.tv.yst.ui.main.content.utils.reportExpose
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.util.OnItemExposeListener

class ItemExposeListener(private val fragment: MainOtherFragment) : OnItemExposeListener {
    override fun onItemViewRealVisible(position: Int) {
        val adapter = fragment.mAdapterMain ?: return
        // Returns early when the adapter is missing or the position is outside contents, so the
        // indexed access further down cannot go out of range.
        if (position < 0 || position >= adapter.contents.size) {
            return
        }
        when (adapter.contents.getOrNull(position)?.viewType) {
            3 -> {

                // The holder is null when the row is not bound, and then the safe calls skip
                // reporting.
                val holder = fragment.recyclerView?.findViewHolderForAdapterPosition(position)
                (holder as? SubContentVH)?.exposeHelper?.handleCurrentVisibleItems()
            }

            40 -> {
            }

            else -> {
                if (fragment.recyclerView?.findViewHolderForAdapterPosition(position) is ChildLockViewHolder) {
                    val buttons = fragment.mCategoryMeta?.kidMode?.buttons
                    // The child-lock events are reported when the button list is null or empty,
                    // and also when the category meta is missing.
                    if (buttons.isNullOrEmpty()) {
                        reportChildLock()
                    }
                } else {
                    // Falls back to an empty scene page when the result data or its field is null.
                    adapter.contents[position].reportExpose(
                        fragment?.mResultData?.regionScenePage ?: "",
                        fragment.scmid
                    )
                }
            }
        }
    }

    private fun reportChildLock() {
        val isLockStatus = ChildModeManager.isChildLock()
        val homeModeMode = HomeModeStorage.getInstance().currentAccountMode
        // Turns the stored account mode into a report label: 1 gives "default", 3 or 4 give
        // "family", 5 gives "kid", and any other value gives an empty string.
        val mode = when (homeModeMode) {
            1 -> "default"
            3, 4 -> "family"
            5 -> "kid"
            else -> {
                ""
            }
        }

        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.child-lock.0.show",
            mapOf(
                "child_lock_type" to (if (isLockStatus) "1" else "0"),
                "mode" to mode,
                "spmid" to "ott-platform.ott-region.child-lock.0",
                "from_spmid" to "ott-platform.set.0.0"
            )
        )

        // The child-lock state is read again here, not taken from isLockStatus, so each of the two
        // events carries the state at the moment it is sent.
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.parent-set.0.show",
            mapOf(
                "child_lock_type" to if (ChildModeManager.isChildLock()) "1" else "0"
            )
        )
    }
}
