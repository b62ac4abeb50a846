/*
 * Builds and fills one row of the recommended second-level player menu. create inflates the row,
 * and bind restyles it for a SubMenu: it repaints the container background, sets the title and the
 * badge from the current playable params, and for two item types switches the Dolby background
 * according to the media resource.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes3
import app.core.LayoutRes3

import com.galrator.tv.yst.player.feature.menu.PlayerMenuSecondViewRecommend
import com.galrator.tv.yst.player.menu.changeDolbyBg
import com.galrator.tv.yst.player.menu.getCurDolbyTypeMsg
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menudata.RecommandMenuData

class RecommendMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup): RecommendMenuViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(LayoutRes3.player_text_menu_item_sencond_recommend, null)
            return RecommendMenuViewHolder(v)
        }
    }

    fun bind(item: SubMenu, menuData: RecommandMenuData, position: Int) {
        // The cast assumes the row holds a PlayerMenuSecondViewRecommend under this id, and that
        // view later receives the badge and the Dolby background.
        val container = itemView.findViewById<View>(IdRes3.player_menu_second_recommend) as PlayerMenuSecondViewRecommend
        // Calling setColor on the existing GradientDrawable changes only its fill colour and keeps
        // the shape it was inflated with.
        val gradientDrawable = container.background as GradientDrawable
        gradientDrawable.setColor(Color.parseColor("#99212121"))
        val title = container.findViewById<TextView>(IdRes3.title)
        title.text = item.name
        // Every bind writes 0 into the menu data that is passed in, so this row resets the
        // selection index on that object.
        menuData.selectedIndex = 0
        // The badge colour is written onto the badge object itself before that object is handed to
        // setBadge, so the badge is shown in this colour.
        menuData.getCurrentPlayableParams()?.badgeContent?.let {
            it.badgeColor = "#FF6186"
        }
        container.setBadge(menuData.getCurrentPlayableParams()?.badgeContent, true)
        // 杜比type
        val mediaResource = menuData.playerContainer.playerCoreService.mediaResource ?: return
        // Only types "601" and "602" reach changeDolbyBg, and its second argument follows
        // isOpenDolby(); any other type leaves the background unchanged.
        when(item.type) {
            "601", "602" -> {
                if (mediaResource.isOpenDolby()) {
                    changeDolbyBg(false, true, container, getCurDolbyTypeMsg(menuData.playerContainer
                    ))
                } else {
                    changeDolbyBg(false, false, container, getCurDolbyTypeMsg(menuData.playerContainer)
                    )
                }
            }
        }
    }
}
