package com.galrator.tv.yst.ui.main.search

import com.galrator.tv.yst.ui.search.SearchEventListener

/**
 * A page of the search screen (default list, results). The activity switches pages through
 * SearchEventListener: hideKeyboard when a page is left, onScrollSettled once it has scrolled into
 * view; a page answers them with onHide and onShow.
 */
interface SearchKeyboardHost : SearchEventListener {
    fun onShow()

    fun onHide()

    override fun hideKeyboard() {
        onHide()
    }

    override fun onScrollSettled() {
        onShow()
    }

    override fun onSearchStart() {
        onShow()
    }

    /**
     * What a page asks of the activity: slide left or right, or search a suggestion.
     */
    interface SearchListener {
        fun setSearchMode(enabled: Boolean): Boolean

        fun slideToRight(): Boolean

        fun onFocusRequest(defaultFocus: Boolean): Boolean

        fun onSuggestShown(keyword: String?, reportType: String)

        fun onDefaultListShown()
    }
}
