/*
 * Maps a player menu tab to its list adapter by checking the tab's concrete type. Each listed type
 * builds its own adapter through its createAdapter(), and the when takes the first matching
 * branch. A new tab type returns null until it gets its own branch here.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.video.ui.menudata.LineMenuData
import com.galrator.tv.yst.video.ui.menudata.LongPressOkMenuHelper
import com.galrator.tv.yst.video.ui.menudata.MoreMenuData
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.video.ui.menudata.SpeedMenuData
import com.galrator.tv.yst.video.ui.menudata.VolueEQMenuData

/**
 * Returns the adapter of the menu tab, or null for any other tab.
 */
object MenuAdapters {
fun createAdapter(tab: PlayerMenuTab): RecyclerView.Adapter<*>? {
    return when (tab) {
        is LineMenuData.LineMenuPresenter -> tab.createAdapter()
        is MoreMenuData.MoreMenuItemHandler -> tab.createAdapter()
        is PlayModeMenuPresenter -> tab.createAdapter()
        is QualityMenuData.QualityTabInfo -> tab.createAdapter()
        is VolueEQMenuData.VolueEQMenuHelper -> tab.createAdapter()
        is SpeedMenuData.SpeedMenuPresenter -> tab.createAdapter()
        is LongPressOkMenuHelper -> tab.createAdapter()
        is ExtraMenuData -> tab.createAdapter()
        else -> null
    }
}
}
