/*
 * Fills a ThreeCardContentVH from a section. It picks a cover URL, loads it with rounded top
 * corners, and sets the title and the latest episode's index text. It also stores the section as
 * the card's tag.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import app.core.CardDimens
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText

fun bindCardContentVHNew(viewHolder: ThreeCardContentVH, video: NewSection) {
    // Uses the content's own cover when it is non-empty. Otherwise only dataType 1 falls back to
    // the newest episode's cover, and everything else, including null content, loads an empty URL.
    val cover = if (TextUtils.isEmpty(video.content?.cover)) {
        if (video.content?.dataType == 1) {
            video.content?.newEp?.cover ?: video.content?.newEp?.cover ?: ""
        } else {
            ""
        }
    } else {
        video.content?.cover
    }
    // Click handling that reads the tag gets the whole section, not just its content.
    viewHolder.itemView.tag = video
    viewHolder.ivCover?.let {
        BiliImageLoader.with(viewHolder.itemView.context)
            .url(cover)
            .roundingParams(
                RoundingParams.fromCornersRadii(
                    TvUtils.getDimensionPixelSize(CardDimens.px_8).toFloat(),
                    TvUtils.getDimensionPixelSize(CardDimens.px_8).toFloat(),
                    0F,
                    0F
                )
            )
            .into(it)
    }

    viewHolder.tvTitle.setHolderText(video.content?.title)
    viewHolder.tvSubTitle.setHolderText(video.content?.newEp?.indexShow)
}
