/*
 * Exposes the host's page view data and favorites page callback, both nullable, plus a request for
 * fake focus.
 */
package app.core

import com.galrator.tv.yst.ui.historyfav.view.primary.HistoryFavPageViewData
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavPageCallback

interface HistoryFavHost {
    val pageViewData: HistoryFavPageViewData?
    fun requestFakeFocus()
    val favPage: FavPageCallback?
}
