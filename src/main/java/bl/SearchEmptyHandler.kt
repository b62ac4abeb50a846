package bl

import com.galrator.tv.yst.ui.main.search.defaults.SearchDefaultPresenter

/**
 * Shows the empty state of the search default page when a keyword has no suggestions: the page
 * loads an empty list with the empty-state row in front.
 */
class SearchEmptyHandler(private val callback: SearchDefaultPresenter.Callback) {
    fun showEmpty() {
        callback.onDefaultLoaded(ArrayList(), true)
    }
}
