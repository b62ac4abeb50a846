package app.core

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * A menu tab added beside the built-in ones: the menu list shows [displayTitle] for it instead of
 * the plain title, and its page is the adapter it creates.
 */
abstract class ExtraMenuData(playerContainer: PlayerContainer) : PlayerMenuTab(playerContainer) {

    abstract val displayTitle: String

    abstract fun createAdapter(): RecyclerView.Adapter<*>
}
