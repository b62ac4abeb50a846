package app.core

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.video.ui.menudata.DanmakuSettingMenuData

/**
 * The first-level menu's entry for the danmaku settings. Its own page is empty: when it is picked,
 * the menu widget (MenuSettingWidgetForDecoupling) shows its DanmakuSettingView instead.
 */
class DanmakuSettingFacadeMenu(private val menuData: DanmakuSettingMenuData) :
    PlayerMenuTab(menuData.playerContainer) {

    override fun getTitle(): String = menuData.title

    override fun createView(parent: ViewGroup): View = View(parent.context)

    /** Keys go to the DanmakuSettingView, not to this entry. */
    override fun onKeyEvent(event: KeyEvent): Boolean = false

    override fun refresh() = Unit

    override fun release() = Unit
}
