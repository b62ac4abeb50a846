/*
 * Binds a recommendation card that loads a cover image and an overlay image into two views. Each
 * image is requested through ImageUrlHelper.forCustom, with width and height taken from dimension
 * resources. Clicks are forwarded to onItemClick with -1.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DimenRes5
import app.core.LayoutIds
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.YsttabItemIndexSixBinding

class HotIpViewHolder(
    val parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.ysttab_item_index_six, parent, false),
    private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
) : BaseViewHolder<YsttabItemIndexSixBinding>(itemView, YsttabItemIndexSixBinding::class.java) {

    /**
     * A null item, or a missing cover or overlay URL, is passed on as an empty string rather than
     * skipping the load.
     */
    fun onBind(item: MainRecommendV3.Data?, v: MainRecommendV3?) {
        // 封面图: 260x134
        TvImageLoader.get().displayImage(
            ImageUrlHelper.forCustom(
                item?.cover ?: "",
                res2Dimension(DimenRes5.px_260),
                res2Dimension(DimenRes5.px_134)
            ),
            binding?.indexCover
        )
        // 叠加图: 260x174
        TvImageLoader.get().displayImage(
            ImageUrlHelper.forCustom(
                item?.overImg ?: "",
                res2Dimension(DimenRes5.px_260),
                res2Dimension(DimenRes5.px_174)
            ),
            binding?.indexOverlay
        )
        // When no listener was given, clicks do nothing; the position is read when the click
        // happens.
        itemView.setOnClickListener {
            mListener?.onItemClick(item, bindingAdapterPosition, v, -1)
        }
    }
}
