/*
 * HistoryTitleBinder for a SearchDefaultFragment, with isDeletable overridden to true.
 */
package app.core

import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import com.galrator.tv.yst.ui.search.defaults.HistoryTitleBinder

class SearchDefaultHelper(fragment: SearchDefaultFragment) : HistoryTitleBinder(fragment) {
    override val isDeletable = true
}
