package app.core

import android.view.View
import com.galrator.tv.yst.ui.main.ChildFragment

/**
 * Re-lays out the kids-mode top bar after entries were shown or hidden (search and history
 * follow the parent settings on resume): the alignment depends on how many entries are visible.
 */
object ChildTopBarUpdater {
    fun refresh(fragment: ChildFragment) {
        fragment.updateTopBarAlignment(fragment.tabViews.count { it.visibility == View.VISIBLE })
    }
}
