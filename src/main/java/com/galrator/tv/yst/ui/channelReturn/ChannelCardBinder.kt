/*
 * Binds one CardItem into a ReturnChannelVH row for a multitype list. It fills the two titles and
 * loads the guide image, or shows a local background drawable when there is none. It stores the
 * item and the report data as view tags and picks a corner-mark style. When the ab166CardEnlarge
 * flag is on, it also swaps the title background and hides an empty subtitle.
 */
package com.galrator.tv.yst.ui.channelReturn

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.DrawableIds
import app.core.IdRes
import app.core.ResourceIds
import app.core.ReturnChannelReportData
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.channelStay.CardItem
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2Dimension

/**
 * The same tagValue, possibly null, is attached to every row this binder binds.
 */
class ChannelCardBinder(private val tagValue: ReturnChannelReportData?) :
    ItemViewBinder<CardItem, ReturnChannelVH>() {

    override fun onBindViewHolder(vh: ReturnChannelVH, item: CardItem) {
        vh.title1.text = item.title
        vh.title2.text = item.subTitle
        val guideImg = item.guideImg
        if (guideImg.isNullOrEmpty()) {
            // A null or empty guideImg skips network loading entirely and shows the ysttab_bg
            // drawable.
            vh.img.setImageDrawable(vh.img.context.resources.getDrawable(R.drawable.ysttab_bg))
        } else {
            // The URL asks for an image sized to the px_320 by px_180 dimension resources.
            val url = ImageUrlHelper.forCustom(
                guideImg,
                R.dimen.px_320.res2Dimension(),
                R.dimen.px_180.res2Dimension()
            )
            TvImageLoader.get().displayImage(url, vh.img)
        }
        // Both tags travel with the view, so code that holds the row view can read the bound item
        // and report data back from it.
        vh.itemView.setTag(IdRes.item_data, item)
        vh.itemView.setTag(IdRes.tag, tagValue)
        val cornerMarkView = vh.cmvTag
        val cornerMarkData = item.cornerMark
        // Only badgeType 2 selects style 2; any other type, or a null cornerMark, gives style 1
        // (with a null link when cornerMark is null).
        val boldText = cornerMarkData?.badgeType == 2
        cornerMarkView.loadUrl(if (boldText) 2 else 1, cornerMarkData?.link)

        if (TvUtils.ab166CardEnlarge) {
            vh.img.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))
            vh.clTitleBg?.setBackgroundResource(DrawableIds.selector_bottom_border_8corner)
            // Subtitle visibility is only adjusted on the enlarged path, where a null or blank
            // subTitle is hidden.
            if (item.subTitle.isNullOrBlank()) ViewUtil.letGone(vh.title2) else ViewUtil.letVisible(vh.title2)
        } else vh.clTitleBg?.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ReturnChannelVH {
        // The inflater argument is unused, and view creation is left to ReturnChannelVH.create.
        return ReturnChannelVH.create(parent)
    }
}
