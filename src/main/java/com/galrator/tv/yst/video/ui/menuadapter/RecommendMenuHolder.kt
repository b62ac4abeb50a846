/*
 * Binds a recommendation row in the player's second-level menu. It sets a translucent dark
 * background and the title, then attaches the current playable's badge in a fixed colour. For item
 * types 601 and 602, it restyles the row by whether the current media resource has Dolby open.
 * create inflates the one recommend layout with no parent, and bind looks up the inner recommend
 * view by id.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes4
import app.core.LayoutIds

import com.galrator.tv.yst.player.feature.menu.PlayerMenuSecondViewRecommend
import com.galrator.tv.yst.player.menu.changeDolbyBg
import com.galrator.tv.yst.player.menu.getCurDolbyTypeMsg
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menudata.RecommandMenuData

internal class RecommendMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: SubMenu, menuData: RecommandMenuData, position: Int) {
        val itemView =
            itemView.findViewById<View>(IdRes4.player_menu_second_recommend) as PlayerMenuSecondViewRecommend
        (itemView.background as GradientDrawable).setColor(Color.parseColor("#99212121"))
        val title = itemView.findViewById<TextView>(IdRes4.title)
        title.text = item.name
        // Every bind resets the menu data's position to 0, whatever position is passed in.
        menuData.setPosition(0)
        // This mutates the shared params' badge object, so anything else reading that badge sees
        // the new colour.
        menuData.getCurrentPlayableParams()?.badgeContent?.badgeColor = "#FF6186"
        itemView.setBadge(menuData.getCurrentPlayableParams()?.badgeContent, true)
        // With no media resource, bind ends here, after the title and badge are already set.
        val mediaResource = menuData.getPlayerContainer().playerCoreService.mediaResource ?: return
        // Types other than 601 and 602 get no Dolby styling.
        when (item.type) {
            "601", "602" -> if (mediaResource.isOpenDolby) {
                changeDolbyBg(false, true, itemView, getCurDolbyTypeMsg(menuData.getPlayerContainer()))
            } else {
                changeDolbyBg(false, false, itemView, getCurDolbyTypeMsg(menuData.getPlayerContainer()))
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecommendMenuHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(LayoutIds.player_text_menu_item_sencond_recommend, null)
            return RecommendMenuHolder(view)
        }
    }


}
