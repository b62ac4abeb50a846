package app.core

import com.galrator.tv.yst.ui.main.ChildFragment
import app.core.loadTopBar as requestTopBarEntries

/**
 * Fills the kids-mode top bar once its views are found: requests the entries and binds them (or
 * the local defaults when the request fails). ChildFragment's own loadTopBar loads the region tabs.
 */
object ChildTopBarBinder {
    fun bind(fragment: ChildFragment) {
        fragment.requestTopBarEntries()
    }
}
