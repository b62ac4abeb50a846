/*
 * Builds and toggles a ChildFragment's top-bar entries as extension functions. bindEntries
 * rebuilds leftContainer from a TopBarData list, turning five entry types into views through
 * addEntryView, which records each view in tabViews. Focus on any entry expands every view in
 * tabViews into an icon-and-text pill and hides the logo and publish text. Losing focus posts a
 * check that collapses them back to bare icons when hasFocusedChild() is false. The tabsLoaded
 * flag holds the expanded state, so repeated expand or collapse calls do nothing.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData
import com.galrator.tv.yst.api.topbar.TopBarType
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.ui.main.ChildFragment

fun ChildFragment.addEntryView(item: TopBarData) {
    val entryView = LayoutInflater.from(context).inflate(R.layout.item_child_topbar_entry, leftContainer, false)
    val iconView = entryView.findViewById<BiliImageView>(R.id.iv_entry_icon)
    val textView = entryView.findViewById<TextView>(R.id.tv_entry_text)
    textView.text = item.name ?: ""
    // Style and icon follow the view's current focus state, by the same rules the focus listener
    // applies below.
    if (entryView.hasFocus()) {
        textView.boldStyle()
    } else {
        textView.normalStyle()
    }
    updateEntryIcon(item, iconView, entryView.hasFocus())
    // The tag holds the item's type. The listener reads it back as pendingTabIndex, and
    // setEntryExpanded compares it to pick padding.
    entryView.tag = item.type
    entryView.setOnFocusChangeListener { focusView, hasFocus ->
        updateEntryIcon(item, iconView, hasFocus)
        if (hasFocus) {
            if (textView != null) {
                textView.boldStyle()
            }
            pendingTabIndex = (focusView.tag as? Int)
            expandTopBar()
        } else {
            if (textView != null) {
                textView.normalStyle()
            }
            // Posted rather than run now, so the check sees focus after it has settled on the next
            // view. Moving between two entries therefore keeps the bar expanded.
            focusView.post { collapseEntryIfIdle() }
        }
    }
    leftContainer?.addView(entryView)
    // Only views in tabViews are expanded or collapsed, so every entry must be registered here.
    tabViews.add(entryView)
}

/**
 * There are three cases. An empty icon URL uses the type's bundled drawable, tinted by focus. A
 * focused entry with a focusedIcon loads that URL untinted. Otherwise the icon URL is loaded and
 * tinted only while focused.
 */
fun ChildFragment.updateEntryIcon(item: TopBarData, iconView: BiliImageView?, hasFocus: Boolean) {
    val view = iconView ?: return
    // Entries without a remote icon fall back to a bundled drawable.
    val hasLocalIcon = item.icon.isNullOrEmpty()
    // Written on every call, so updateLocalIconColor tints only entries whose current icon is the
    // bundled one.
    view.setTag(R.id.kids_topbar_local_icon, hasLocalIcon)
    if (hasLocalIcon) {
        view.setImageResource(getEntryIconRes(item.type))
        updateLocalIconColor(view, hasFocus)
        return
    }
    if (hasFocus && !item.focusedIcon.isNullOrEmpty()) {
        view.setColorFilter(null)
        BiliImageLoader.with(this).url(item.focusedIcon).into(view)
        return
    }
    if (hasFocus) {
        BiliImageLoader.with(this).url(item.icon).into(view)
        view.setColorFilter(0xFF212121.toInt())
    } else {
        view.setColorFilter(null)
        BiliImageLoader.with(this).url(item.icon).into(view)
    }
}

/**
 * Fewer than five entries are centered; otherwise they are left-aligned with a start margin.
 */
fun ChildFragment.updateTopBarAlignment(entryCount: Int) {
    // alignment is set even when the container's params are not ConstraintLayout ones, in which
    // case the layout is left untouched. For example, 4 entries are centered with margin 0, while
    // 5 are pinned left with a px_90 margin and no right constraint.
    alignment = if (entryCount < 5) "center" else "left"
    val lp = topBarContainer?.layoutParams as? ConstraintLayout.LayoutParams ?: return
    if (entryCount < 5) {
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        lp.marginStart = 0
    } else {
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        lp.rightToRight = ConstraintLayout.LayoutParams.UNSET
        lp.marginStart = dimenToPx(R.dimen.px_90)
    }
    // Reassigning the params is what requests the new layout.
    topBarContainer?.layoutParams = lp
}

fun ChildFragment.updateLocalIconColor(iconView: BiliImageView?, hasFocus: Boolean) {
    val view = iconView ?: return
    // Any view not tagged true keeps its current filter, including views that never went through
    // updateEntryIcon.
    if (view.getTag(R.id.kids_topbar_local_icon) != true) {
        return
    }
    view.setColorFilter(
        if (hasFocus) {
            0xFF212121.toInt()
        } else {
            ContextCompat.getColor(requireContext(), R.color.white_text_70)
        }
    )
}

fun ChildFragment.getEntryIconRes(type: Int): Int {
    // Both history types share one drawable, and any unknown type falls back to the search icon.
    return when (type) {
        TopBarType.MODE_SWITCH.type -> R.drawable.ystui_ic_kids_exit
        TopBarType.SEARCH.type -> R.drawable.icon_main_search
        TopBarType.HISTORY_RECORD.type, TopBarType.HISTORY_FAV.type -> R.drawable.ystui_ic_kids_history
        TopBarType.PERSONAL_CENTER.type -> R.drawable.ystlib_icon_parents_manage_selector
        else -> R.drawable.icon_main_search
    }
}

fun ChildFragment.expandTopBar() {
    // When already expanded, returning here keeps focus moves between entries from re-laying out
    // the views and reporting exposure again.
    if (tabsLoaded) {
        return
    }
    tabsLoaded = true
    tabViews.forEach { tabView -> setEntryExpanded(tabView, true) }
    view?.findViewById<View>(R.id.logo_container)?.visibility = View.INVISIBLE
    view?.findViewById<View>(R.id.tv_publish)?.visibility = View.INVISIBLE
    reportTopBarExposure()
}

fun ChildFragment.collapseTopBar() {
    if (!tabsLoaded) {
        return
    }
    tabsLoaded = false
    tabViews.forEach { tabView -> setEntryExpanded(tabView, false) }
    view?.findViewById<View>(R.id.logo_container)?.visibility = View.VISIBLE
    view?.findViewById<View>(R.id.tv_publish)?.visibility = View.VISIBLE
}

fun ChildFragment.setEntryExpanded(v: View, expanded: Boolean) {
    val textView = v.findViewById<TextView>(R.id.tv_entry_text)
    val iconView = v.findViewById<BiliImageView>(R.id.iv_entry_icon)
    // The unchecked cast requires the entry to carry margin params from its parent and throws
    // otherwise.
    val lp = v.layoutParams as ViewGroup.MarginLayoutParams
    if (expanded) {
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.marginEnd = dimenToPx(R.dimen.px_20)
        iconView?.let { icon ->
            icon.layoutParams = icon.layoutParams?.apply {
                width = dimenToPx(R.dimen.px_30)
                height = dimenToPx(R.dimen.px_30)
            }
        }
        v.setBackgroundResource(R.drawable.ystlib_selector_btn_grey_30corner)
        // The personal-center entry gets px_25 side padding; every other entry gets px_20.
        val pad = if (v.tag == TopBarType.PERSONAL_CENTER.type) dimenToPx(R.dimen.px_25) else dimenToPx(R.dimen.px_20)
        v.setPadding(pad, 0, pad, 0)
        textView?.visibility = View.VISIBLE
    } else {
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.marginEnd = dimenToPx(R.dimen.px_30)
        iconView?.let { icon ->
            icon.layoutParams = icon.layoutParams?.apply {
                width = dimenToPx(R.dimen.px_40)
                height = dimenToPx(R.dimen.px_40)
            }
        }
        v.background = null
        v.setPadding(0, 0, 0, 0)
        textView?.visibility = View.GONE
    }
    v.layoutParams = lp
}

fun ChildFragment.collapseEntryIfIdle() {
    // The posted check can run after the fragment is detached, and then the bar is left alone.
    if (!isAdded) {
        return
    }
    if (!hasFocusedChild()) {
        collapseTopBar()
    }
}

fun ChildFragment.dimenToPx(resId: Int): Int {
    return resources.getDimensionPixelSize(resId)
}

fun ChildFragment.bindEntries(items: List<TopBarData>) {
    topBarData = items
    leftContainer?.visibility = View.VISIBLE
    // Clearing the container and tabViews first keeps repeated binds from stacking duplicate
    // entries.
    leftContainer?.removeAllViews()
    tabViews.clear()
    items.forEach { item ->
        when (item.type) {
            TopBarType.MODE_SWITCH.type,
            TopBarType.SEARCH.type,
            TopBarType.HISTORY_RECORD.type,
            TopBarType.HISTORY_FAV.type,
            TopBarType.PERSONAL_CENTER.type -> addEntryView(item)
        }
    }
    // Only the first TIME_BRAND item is used. It adds no entry, and an empty desc leaves the
    // earlier publish text in place.
    items.firstOrNull { it.type == TopBarType.TIME_BRAND.type }?.let { timeItem ->
        val desc = timeItem.desc
        if (!desc.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tv_publish)?.text = desc
        }
    }
    updateSearchVisibility()
    updateHistoryButtons()
    reportTopBarExposure()
}

/**
 * ChildFragment's entry points for the top-bar entries: focus moving up into the bar expands it,
 * leaving it collapses it, and once the region tabs are in place (the first tab takes focus) the
 * bar starts collapsed.
 */
object TopBarEntryViews {
    fun onEnterTopBar(fragment: ChildFragment) = fragment.expandTopBar()

    fun onLeaveTopBar(fragment: ChildFragment) = fragment.collapseTopBar()

    fun onTabsLoaded(fragment: ChildFragment, tabCount: Int) {
        // An empty tab list leaves the bar in whatever state it is already in.
        if (tabCount > 0) fragment.collapseTopBar()
    }
}
