package com.galrator.tv.yst.ui.historyfav.view.sub.fav

import com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget.BaseFavTitleSideRecyclerViewFragment

interface FavPageCallback {
    val pageType: String
    fun notifyFavPageChanged()

    fun currentTabIndex(): Int

    fun refreshLoginBtnVisibility(index: Int, isLogin: Boolean? = null)

    fun reloadContent()

    fun setTabState(index: Int, isLogin: Boolean?)

    fun refreshContent()

    fun selectTab(index: Int)

    fun setCurrentFragment(fragment: BaseFavTitleSideRecyclerViewFragment?)

    /**
     * Only fragment is required. By default the side button is disabled and its text is empty.
     */
    fun refreshSidePlayAllButton(
        isSideButtonEnable: Boolean = false,
        playAllButtonText: String? = "",
        fragment: BaseFavTitleSideRecyclerViewFragment?
    )

    fun requestFakeFocus()
}
