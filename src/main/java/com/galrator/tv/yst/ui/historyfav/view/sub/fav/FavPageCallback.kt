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

    /** Play-all button of the page header (hidden in delete mode and for pages without it). */
    fun setPlayAllVisibility(visibility: Int)

    fun reportManagementClick()

    /**
     * Login/filter buttons of the header. hasFilters null: the sub page finished its first state
     * change; otherwise whether the filter options are there.
     */
    fun onLayoutStateChanged(visibility: Int, hasFilters: Boolean? = null)

    fun onPopupTypeChanged(count: Int, hasItems: Boolean? = null)

    /** Header state of a sub page: play-all shown when isLayoutDeleteMode, flag is its button text. */
    fun updateDeleteState(
        isLayoutDeleteMode: Boolean,
        flag: String? = null,
        fragment: BaseFavTitleSideRecyclerViewFragment? = null
    )

    /** 1: filter and login buttons in the header; 2: the follow-button layout. */
    fun getBtnLayoutType(): Int

    fun requestDefaultPageFocus()

    fun backToDefaultFocus()

    fun onDeleteFragmentChanged(fragment: BaseFavTitleSideRecyclerViewFragment?)
}
