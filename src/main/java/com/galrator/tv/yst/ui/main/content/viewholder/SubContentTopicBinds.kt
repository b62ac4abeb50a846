package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.View
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.support.ImageUrlHelper

/**
 * Binds a topic card to the vertical holder: cover, title and badge. Grid 2 shows the newest
 * episode index in the progress line, grid 3 the play count; either is hidden when empty.
 */
fun SubContentVerticalHotVH.bindSubContentVerticalHotVH(showType: Int, item: TopicContent.TopicItem?) {
    BiliImageLoader.with(img.context).url(ImageUrlHelper.forVerticalCover(item?.cover)).into(img)
    title.text = item?.title
    subTitle.visibility = View.GONE
    subTitle.text = item?.subTitle ?: ""
    ivMarker.visibility = View.INVISIBLE
    ivMarkerDynamic.visibility = View.INVISIBLE
    badge.visibility = View.VISIBLE
    badge.setBadge(item?.type ?: 0, item?.badge)
    val progressText = if (showType == 2) item?.newEp?.indexShow else item?.playCount
    progress.text = progressText ?: ""
    progress.visibility = if (progressText.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Binds a topic card to the landscape holder: horizontal cover, title and badge. */
fun SubContentLandscapeHotVH.bindSubContentLandscapeHotVH(item: TopicContent.TopicItem?) {
    TvImageLoader.get().displayImage(ImageUrlHelper.forHorizontalCover(item?.cover), img)
    title.text = item?.title
    ivMarker.visibility = View.INVISIBLE
    ivMarkerDynamic.visibility = View.INVISIBLE
    badge.visibility = View.VISIBLE
    badge.setBadge(item?.type ?: 0, item?.badge)
}
