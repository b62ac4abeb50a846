/*
 * Finds one of two known containers inside a list item and asks the platform FocusFinder for that
 * container's next focusable child in the given direction. It also reports which view, if any, the
 * caller should scroll to the center.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.util

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup

import app.core.IdRes6

import com.vallevan.lib.util.nullOr

class CardElementFindTool {

    fun findNextFocus4ChildOfCard(containingItem: View?, direction: Int): FocusAssistant {
        // Picks the first listed id that exists inside the item. If neither exists, the id is -1,
        // View.NO_ID, so findViewById yields null and the else branch runs.
        val viewId = listOf(
            IdRes6.llHistoryRecordContainer,//历史记录
            IdRes6.clScheduleItemRoot
        )
            .find { containingItem?.findViewById<View>(it) != null }
            .nullOr(-1)

        val container = containingItem?.findViewById<View>(viewId) as? ViewGroup
        var viewScrollToCenter = containingItem
        var nextFocus: View? = null
        if (container?.childCount.nullOr(0) > 0) {
            // only scroll the card to center when focus enters the container from outside
            if (container?.focusedChild != null) {
                viewScrollToCenter = null
            }
            // With no focused child, FocusFinder searches from the container's edge for that
            // direction. It returns null when no child qualifies, and the chain then moves on.
            nextFocus = FocusFinder.getInstance().findNextFocus(
                container,
                container?.focusedChild,
                direction
            )
        } else {
            // Both fields stay null here, so findInSequence passes the search to the next finder.
            viewScrollToCenter = null
        }
        return FocusAssistant(false, nextFocus, viewScrollToCenter)
    }
}
