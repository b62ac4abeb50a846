/*
 * Declares the child history and favourites events. These refresh the current page's data,
 * optionally forced, and move focus to a page, its left list or its right empty area. They also
 * provide a default focus view and report whether the page is loading.
 */
package com.galrator.tv.yst.ui.main.content.my.children.interfaces

import android.view.View
import com.galrator.tv.yst.ui.main.content.my.children.ChildVideoHistoryFavFragment
import java.lang.ref.WeakReference

interface IChildHisFavEvents {
    fun refreshCurrentFragmentData(forceRefresh: Boolean = false)
    fun requestCurrentFragmentFocus(fragmentWeakReference: WeakReference<ChildVideoHistoryFavFragment>): Boolean
    fun requestLeftRecyclerViewFocus(fragmentWeakReference: WeakReference<ChildVideoHistoryFavFragment>): Boolean
    fun requestRightEmptyFocus(fragmentWeakReference: WeakReference<ChildVideoHistoryFavFragment>): Boolean
    fun getDefaultFocusView(): View?
    fun isCurrentFragmentLoading(): Boolean
}
