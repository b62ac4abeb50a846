/*
 * Fills an ImageCommonItem cell for one episode. bind builds the title text, loads a cover resized
 * to fixed dimension resources and sets the selected state and badge from the menu's selected
 * position. It also stores the pay content as the view tag. The companion create supplies the
 * ImageCommonItem that bind casts to.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import bl.ImageCommonItem

import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.player.facade.menu.MenuData
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.video.ResourceDimens
import com.galrator.tv.yst.video.ResourceIds
import com.galrator.tv.yst.video.ui.menudata.EpMenuItem

class ImageEpisodeItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val itemWidth =
        itemView.context.resources.getDimensionPixelOffset(ResourceDimens.px_320)
    private val itemHeight =
        itemView.context.resources.getDimensionPixelOffset(ResourceDimens.px_180)

    /**
     * The cell is only selected when position equals the menuData's selected position.
     */
    fun bind(epItem: EpMenuItem, menuData: MenuData<*>?, position: Int) {
        val commonItem: ImageCommonItem = itemView as ImageCommonItem
        val title = commonItem.findViewById<TextView>(ResourceIds.title)
        // The title is the episode title, then a space and the long title when one exists. For
        // example, title "3" with long title "Finale" shows "3 Finale", and title "3" alone shows
        // "3".
        val buffer = StringBuffer()
        buffer.append(epItem.title())

        // The url stays null when there is no pay content or its cover is empty.
        var url: String? = null
        epItem.payContent()?.let {
            val longTitle = it.longTitle
            if (!TextUtils.isEmpty(longTitle)) {
                buffer.append(" ")
                buffer.append(longTitle)
            }
            val cover = it.cover
            if (!TextUtils.isEmpty(cover)) {
                url = ImageUrlHelper.forCustom(cover, itemWidth, itemHeight)
            }
        }
        title.text = buffer

        val image = commonItem.findViewById<ImageView>(ResourceIds.image)
        ImageLoader.getInstance().displayImage(url, image)

        // A null menuData counts as not selected.
        if (menuData != null && position == menuData.selectedPosition()) {
            commonItem.isSelected = true
            // The badge is shown in both branches, and only the flag passed with it follows the
            // selection.
            commonItem.showBadge(epItem.badge(), true)
        } else {
            commonItem.isSelected = false
            commonItem.showBadge(epItem.badge(), false)
        }
        // The tag may be null when the episode has no pay content.
        commonItem.tag = epItem.payContent()
    }

    companion object {

        fun create(parent: ViewGroup): ImageEpisodeItemHolder {
            return ImageEpisodeItemHolder(
                ImageCommonItem(
                    parent.context
                )
            )
        }
    }
}
