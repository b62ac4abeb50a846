/*
 * Holds the shared state of one player menu tab: page, title, position, selection and loaded
 * items, plus services taken from the player container. Subclasses supply item loading and the tab
 * view.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IPlayerCoreService

public abstract class PlayerMenuPanel<T>(
    public val pageIndex: Int,
    public val title: String,
    public var position: Int,
    public val playerContainer: PlayerContainer,
    public var selectedIndex: Int = -1,
) {
    public var items: List<T>? = null

    public var subtitle: String? = null

    public var badgeContent: BadgeContent? = null

    public var expanded: Boolean = false

    /**
     * Looked up during construction, so the container's context must be a non-null
     * FragmentActivity or construction throws.
     */
    public val dataRepository: PlayerDataRepository =
        PlayerViewModel.get(playerContainer.getContext()!! as FragmentActivity).playerDataRepository

    public val playerCoreService: IPlayerCoreService = playerContainer.playerCoreService

    public abstract fun loadItems(force: Boolean = false): List<T>?

    public abstract fun createView(): PlayerMenuTab
}
