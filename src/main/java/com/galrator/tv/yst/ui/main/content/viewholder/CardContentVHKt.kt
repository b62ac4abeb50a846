/*
 * Binds a NewSection item into a CardContentVH by setting its cover, title, category name and
 * newest-episode label, and stores the item as the view's tag.
 */
@file:JvmName("CardContentVHKt")

package com.galrator.tv.yst.ui.main.content.viewholder

import app.tv.DrawableRes
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText

fun bindCardContentVHNew(viewHolder: CardContentVH, video: NewSection, index: Int, isHorizontal: Boolean = false) {
    // Without its own cover, a dataType 1 item falls back to its newest episode's cover
    val coverUrl = if (video?.content?.cover.isNullOrEmpty()) {
        // Other dataType values, or a null newEp cover, give an empty string rather than null, so
        // with a dataType of 2 and no cover the URL is "".
        if (video?.content?.dataType == 1) {
            if (video?.content?.newEp?.cover != null) {
                video?.content?.newEp?.cover
            } else {
                ""
            }
        } else {
            ""
        }
    } else {
        video?.content?.cover
    }

    // Keeps the whole item on itemView so it can be read back from the view.
    viewHolder.itemView.setTag(video)

    viewHolder.ivCover.setHolderImageUrl(coverUrl, viewHolder.coverWidth, viewHolder.coverHeight,
        true, DrawableRes.ysttab_bg)
    viewHolder.tvTitle.setHolderText(video?.content?.getTitle())
    viewHolder.tvSubTitle.setHolderText(video?.content?.categoryName)
    // Read from newEp whatever the dataType.
    viewHolder.tvInfo.setHolderText(video?.content?.newEp?.indexShow)
}
