/*
 * Extension helpers that find, focus and act on a ChildFragment's top-bar views held in tabViews.
 * Focus stepping and default or nearest lookups work only on VISIBLE views, so hidden entries are
 * skipped over as if absent. The default entry is the pending tab when a visible view carries its
 * tag, else the personal-center entry. Clicks are routed by TopBarData.type to the fragment's own
 * navigation methods. ChildFragmentViews exposes each helper as a function taking the fragment.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.api.topbar.TopBarData
import com.galrator.tv.yst.api.topbar.TopBarType
import com.galrator.tv.yst.ui.main.ChildFragment
import kotlin.math.abs

fun ChildFragment.findViewByTag(tag: Int): View? {
    return tabViews.find { it.tag == tag }
}

fun ChildFragment.moveFocus(step: Int) {
    val visibleViews = tabViews.filter { it.visibility == View.VISIBLE }
    if (visibleViews.isEmpty()) return

    // The index is within the visible list only, so a hidden view between two visible ones does
    // not count; with no focused entry nothing moves.
    val target = visibleViews.indexOfFirst { it.hasFocus() }
    if (target < 0) return

    val next = target + step
    // Steps past either end are dropped rather than wrapping: with 3 visible views, focus at index
    // 2 and step 1 gives 3, which is out of range.
    if (next in 0 until visibleViews.size) {
        visibleViews[next].requestFocus()
    }
}

fun ChildFragment.hasFocusedChild(): Boolean {
    return tabViews.any { it.hasFocus() }
}

fun ChildFragment.findDefaultFocusView(): View? {
    val visibleViews = tabViews.filter { it.visibility == View.VISIBLE }
    if (visibleViews.isEmpty()) return null

    var defaultView: View? = null
    // The pending tab only counts if a visible view's tag equals it.
    pendingTabIndex?.let { idx ->
        defaultView = visibleViews.find { it.tag == idx }
    }

    if (defaultView == null) {
        defaultView = visibleViews.find { it.tag == TopBarType.PERSONAL_CENTER.type }
    }

    // May still be null when neither the pending tab nor personal center is visible.
    return defaultView
}

fun ChildFragment.findNearestView(view: View?): View? {
    if (tabViews.isEmpty()) return null

    val visibleViews = tabViews.filter { it.visibility == View.VISIBLE }
    if (visibleViews.isEmpty()) return null
    // With no reference view, the first visible entry is used.
    if (view == null) return visibleViews.first()

    val location = IntArray(2)
    view.getLocationOnScreen(location)
    // Only horizontal screen centres are compared: a view at x=100 with width 40 has centre 120,
    // and the entry whose centre is closest wins, the earliest in list order on a tie.
    val centerX = location[0] + view.width / 2

    return visibleViews.minByOrNull { curView ->
        val curLocation = IntArray(2)
        curView.getLocationOnScreen(curLocation)
        abs((curLocation[0] + curView.width / 2) - centerX)
    }
}

fun ChildFragment.handleTopBarItem(item: TopBarData) {
    val type = item.type
    // Types not listed here fall through with no action.
    when {
        type == TopBarType.MODE_SWITCH.type -> {
            reportExitKidsModeClick()
            requestExitDialog()
        }

        type == TopBarType.SEARCH.type -> {
            jumpToSearch()
        }

        // Both history types open the same history screen.
        type == TopBarType.HISTORY_RECORD.type || type == TopBarType.HISTORY_FAV.type -> {
            jumpToHistory()
        }

        type == TopBarType.PERSONAL_CENTER.type -> {
            jumpToSettingOrParent()
        }
    }
}

/**
 * The entry-view helpers above, in the form ChildFragment calls them: the entries are the top-bar
 * views in tabViews, tagged with their TopBarType value.
 */
object ChildFragmentViews {
    fun hasEntryFocus(fragment: ChildFragment): Boolean = fragment.hasFocusedChild()

    fun moveEntryFocus(fragment: ChildFragment, step: Int) = fragment.moveFocus(step)

    fun getPreferredEntry(fragment: ChildFragment): View? = fragment.findDefaultFocusView()

    fun findEntryNear(fragment: ChildFragment, view: View?): View? = fragment.findNearestView(view)

    fun findEntry(fragment: ChildFragment, type: Int): View? = fragment.findViewByTag(type)

    fun onEntryClick(fragment: ChildFragment, item: TopBarData) = fragment.handleTopBarItem(item)
}
