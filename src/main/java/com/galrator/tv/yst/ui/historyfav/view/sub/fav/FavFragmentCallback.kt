/*
 * Declares the operations a favorites page host offers its pages: login button visibility, the
 * side fragment and its play-all button, tab state and position, content refresh and data release.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav

import com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget.BaseFavTitleSideRecyclerViewFragment

interface FavFragmentCallback {
    fun refreshLoginBtnVisibility(position: Int, loginState: Boolean? = null)

    fun getPageType(): String

    fun setSideFragment(fragment: BaseFavTitleSideRecyclerViewFragment?)

    fun refreshSidePlayAllButton(
        visible: Boolean = false,
        title: String? = "",
        fragment: BaseFavTitleSideRecyclerViewFragment?
    )

    fun onPageStateChanged()

    fun requestFakeFocus()

    fun refreshContent()

    fun updateTabState(position: Int, needLogin: Boolean?)

    fun getCurrentTab(): Int

    fun setCurrentTab(position: Int)

    fun releaseData()
}
