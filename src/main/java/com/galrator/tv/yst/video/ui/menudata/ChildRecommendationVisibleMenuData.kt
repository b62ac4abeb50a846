/*
 * Builds a yes/no player menu panel whose preselected entry follows the stored child-mode
 * recommendation visibility preference; createView passes the key and this panel to
 * ChildRecommendationVisibleItem, and loadItems supplies the two options.
 */
package com.galrator.tv.yst.video.ui.menudata

import app.core.ChildRecommendationVisibleItem
import app.core.PlayerMenuPanel
import app.core.StringResourceIds
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.vallevan.lib.util.res2String
import tv.danmaku.biliplayerv2.PlayerContainer

class ChildRecommendationVisibleMenuData(
    private val baseId: Int,
    title: String,
    key:String?,
    position: Int,
    mPlayerContainer: PlayerContainer
) : PlayerMenuPanel<SubMenu>(baseId,title,position,mPlayerContainer){
    /**
     * Set in init from the constructor parameter of the same name, which this field shadows.
     */
    private var key:String? = null
      init {
          this.key = key
      }
    override fun createView(): PlayerMenuTab {
        return ChildRecommendationVisibleItem(
            key,
            this
        )
    }

    /**
     * Visible maps to index 0 (yes) and hidden to index 1 (no); position is then set to match
     * selectedIndex.
     */
    override fun loadItems(force: Boolean): List<SubMenu>? {
        val visible =TvPreferenceHelper.getChildModeRecommendationVisible(playerContainer?.context)
        if(visible){
            selectedIndex = 0
        }else{
            selectedIndex = 1
        }
        position = selectedIndex
        val items = ArrayList<SubMenu>()

        // Ids append a digit to baseId as text, so baseId 7 gives "71" and "72".
        items.add(SubMenu(res2String(StringResourceIds.video_yes), "${baseId}1"))
        items.add(SubMenu(res2String(StringResourceIds.video_no), "${baseId}2"))

        return items

    }

}
