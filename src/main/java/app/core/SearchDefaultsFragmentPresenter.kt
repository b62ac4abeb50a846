/*
 * Binds the history title for the default search fragment, always reporting it as not deletable.
 */
package app.core

import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import com.galrator.tv.yst.ui.search.defaults.HistoryTitleBinder

internal class SearchDefaultsFragmentPresenter(fragment: SearchDefaultFragment) : HistoryTitleBinder(fragment) {
    override val isDeletable: Boolean
        get() = false
}
