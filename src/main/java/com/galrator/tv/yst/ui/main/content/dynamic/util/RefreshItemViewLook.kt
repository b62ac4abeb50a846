/*
 * Chain step that keeps focus from skipping over a refresh module. When focus moves between
 * different items, the pending target is not a refresh module, and the item right beside the
 * focused one in the direction of travel is a RefreshModuleItemModel, it uses the platform
 * FocusFinder's pick across the whole list instead of the pending focus.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.util

import android.view.FocusFinder
import android.view.View

import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.ui.main.content.dynamic.refresh.RefreshModuleItemModel
import com.galrator.tv.yst.widget.TvRecyclerView

class RefreshItemViewLook(
    private val recyclerView: TvRecyclerView,
    private val focused: View,
    private val pendingFocus: View?,
    private val direction: Int
) : AbstractFocusFinder() {

    override fun find(): FocusAssistant? {
        if (pendingFocus == null) {
            return FocusAssistant(false, null, null)
        }

        val focusedHolder = recyclerView.findContainingViewHolder(focused)
        val pendingFocusHolder = recyclerView.findContainingViewHolder(pendingFocus)
        // A missing holder for either view skips the whole check and ends in null.
        focusedHolder?.apply {
            val role1 = bindingAdapterPosition
            pendingFocusHolder?.apply {
                val role2 = bindingAdapterPosition
                if (role1 != role2) {
                    val listPosition =
                        (recyclerView.adapter as? MultiTypeAdapter)?.items?.getOrNull(role2)

                    // A pending target that is itself a refresh module is left to later finders.
                    if (listPosition is RefreshModuleItemModel) {
                        return null
                    }

                    // Any direction other than down counts as up. For example, focus at 3 moving
                    // down checks item 4, while focus at 0 moving up checks -1, which getOrNull
                    // maps to null.
                    val nextPosition = if (direction == View.FOCUS_DOWN) {
                        role1 + 1
                    } else {
                        role1 - 1
                    }
                    if ((recyclerView.adapter as? MultiTypeAdapter)?.items?.getOrNull(nextPosition) is RefreshModuleItemModel) {
                        val finder = FocusFinder.getInstance()
                            .findNextFocus(recyclerView, focused, direction)
                        return FocusAssistant(focusRequested = false, nextFocus = finder)
                    }
                }
            }
        }
        return null
    }
}
