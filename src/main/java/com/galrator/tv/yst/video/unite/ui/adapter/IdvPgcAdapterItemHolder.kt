/*
 * Binds one PgcInfo entry to an ImageCommonItem cell by setting its title, loading a resized cover
 * image and storing the entry as the view tag. The companion create builds the cell from the
 * parent's context, and bind relies on that cell type.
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
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.video.ResourceDimens
import com.galrator.tv.yst.video.ResourceIds

class IdvPgcAdapterItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The cover is requested at the size of the px_320 by px_180 dimension resources, which are
     * read once when the holder is built.
     */
    private val itemWidth =
        itemView.context.resources.getDimensionPixelOffset(ResourceDimens.px_320)
    private val itemHeight =
        itemView.context.resources.getDimensionPixelOffset(ResourceDimens.px_180)

    fun bind(info: MainIndividuation.PgcInfo?) {
        // This cast only succeeds for views built by create; any other item view throws
        // ClassCastException.
        val commonItem: ImageCommonItem = itemView as ImageCommonItem
        val title = commonItem.findViewById<TextView>(ResourceIds.title)
        title.text = info?.title
        // The url stays null when info is null or its cover is null or empty, and that null is
        // passed to the image loader as is.
        var url: String? = null
        info?.cover?.let {
            if (!TextUtils.isEmpty(it)) {
                url = ImageUrlHelper.forCustom(it, itemWidth, itemHeight)
            }
        }

        val image = commonItem.findViewById<ImageView>(ResourceIds.image)
        ImageLoader.getInstance().displayImage(url, image)
        // The tag holds the bound entry, or null, for code that reads the clicked view.
        commonItem.tag = info
    }

    companion object {
        fun create(parent: ViewGroup) =
            IdvPgcAdapterItemHolder(
                ImageCommonItem(
                    parent.context
                )
            )
    }
}
