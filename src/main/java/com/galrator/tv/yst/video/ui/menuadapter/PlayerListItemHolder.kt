/*
 * Renders one episode entry of a player menu list on a PlayerMenuItem built in code. It shows a
 * title joined from the item text and long title, a resized cover image and a badge, and marks the
 * row selected when its position matches the panel's selected index. The pay content is stored as
 * the view's tag.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.EpisodeItem
import app.core.IdRes
import app.core.PlayerMenuPanel
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.video.ui.menuviews.PlayerMenuItem

class PlayerListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    BaseAdapter.FocusChangeListener {

    /**
     * The cover request size is read once per holder from dimension resources and passed to the
     * image URL helper.
     */
    private var coverWidth: Int = itemView.getContext().resources.getDimensionPixelOffset(
        DimenRes.px_320
    )
    private var coverHeight: Int = itemView.getContext().resources.getDimensionPixelOffset(
        DimenRes.px_180
    )

    override fun onFocusChanged(view: View?, position: Int, hasFocus: Boolean) {
    }

    fun bind(
        epItem: EpisodeItem,
        personaMenuPanel: PlayerMenuPanel<*>?,
        position: Int
    ) {
        val menuItem = itemView as PlayerMenuItem
        val title = menuItem.findViewById<TextView>(IdRes.title)
        val buffer = StringBuffer()
        buffer.append(epItem.itemText)

        val payContent = epItem.payContent
        var url: String? = null
        // With no payContent, the title is just itemText and url stays null, and that null url is
        // still passed to the image loader.
        payContent?.also {
            val name = payContent.longTitle
            if (!TextUtils.isEmpty(name)) {
                // For example, itemText "EP1" with long title "Pilot" gives "EP1 Pilot"; an empty
                // long title adds no space.
                buffer.append(' ').append(name)
            }
            val cover = payContent.cover
            if (!TextUtils.isEmpty(cover)) {
                url = ImageUrlHelper.forCustom(cover, coverWidth, coverHeight)
            }
        }
        title.text = buffer
        TvImageLoader.get().displayImage(url, menuItem.findViewById<ImageView>(IdRes.image))

        // The row is selected only when a panel exists and this adapter position equals its
        // selectedIndex; either way the badge is updated with the same flag.
        if (personaMenuPanel != null && position == personaMenuPanel!!.selectedIndex) {
            menuItem.isSelected = true
            menuItem.updateBadge(epItem.badgeContent, true)
        } else {
            menuItem.isSelected = false
            menuItem.updateBadge(epItem.badgeContent, false)
        }
        menuItem.setTag(epItem.payContent)
    }

    companion object {
        fun create(parent: ViewGroup): PlayerListItemHolder =
            PlayerListItemHolder(PlayerMenuItem(parent.context))
    }
}
