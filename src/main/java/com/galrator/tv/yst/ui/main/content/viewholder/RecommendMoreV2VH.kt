/*
 * Creates and binds a fixed-width "more" card in a horizontal RecyclerView row. create inflates
 * the layout and sets its width to px_428, and bindData fills in the cover, title and subtitle.
 * bindData then reads the NewSection stored in the item view's tag to send an exposure event and
 * to stagger the card's margins. The holder also listens to focus on its own item view and, when
 * showHighlight is set, highlights that view's first child. All four views are looked up once in
 * the constructor, so the layout must contain every one of those ids.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.Dimens
import app.core.Ids
import app.core.LayoutIds
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.widget.ScalableImageView

class RecommendMoreV2VH(itemView: View, private val showHighlight: Boolean = false) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    companion object {
        /**
         * The px_428 width is written only when the inflated params are RecyclerView.LayoutParams.
         * Any other params keep the width from the XML.
         */
        fun create(parent: ViewGroup, showHighlight: Boolean = false): RecommendMoreV2VH {
            return RecommendMoreV2VH(
                LayoutInflater.from(parent.context).inflate(
                    LayoutIds.recycler_view_item_recycler_horizontal_more_new, parent, false
                ).also {
                    (it.layoutParams as? RecyclerView.LayoutParams)?.width =
                        TvUtils.getDimensionPixelSize(Dimens.px_428)
                }.apply {
                    ViewDebugHelper.debugVH(this, "RecommendMoreV2VH")
                }, showHighlight
            )
        }
    }

    var mCategory: CategoryMeta? = null
    val img: ScalableImageView = itemView.findViewById(Ids.iv_recommend_more)
    val moreFl: FrameLayout = itemView.findViewById(Ids.fl_recommend_local_more)
    val moreTitle: TextView = itemView.findViewById(Ids.tv_more_title)
    val moreSubtitle: TextView = itemView.findViewById(Ids.tv_more_subtitle)

    val px30 = TvUtils.getDimensionPixelSize(Dimens.px_30)


    init {
        // Because the holder is registered as its own focus listener, focus changes on the item
        // view reach onFocusChange for as long as this holder owns the view.
        itemView.onFocusChangeListener = this
    }

    fun bindData(data: MainRecommendV3.Data, mCategory: CategoryMeta?) {
        this.mCategory = mCategory
        TvImageLoader.get().displayImage(
            ImageUrlHelper.forHorizontalCover(data.cover),
            img
        )
        moreFl.visibility = View.VISIBLE

        // A null or empty title or subtitle leaves the view's current text unchanged instead of
        // clearing it.
        if (!TextUtils.isEmpty(data.title)) {
            moreTitle.text = data.title
        }

        if (!TextUtils.isEmpty(data.subTitle)) {
            moreSubtitle.text = data.subTitle
        }
        itemView.apply {
            (tag as? NewSection)?.let {
                // The reported position is one-based, so index 0 is sent as "1". A null content or
                // season id is sent as the string "null".
                NeuronReportHelper.reportExposure("ott-platform.new-ott-hot.new-ott-hot.all.show", hashMapOf<String, String>().apply {
                    put("contentId", it.content?.seasonId.toString())
                    put("position", (it.position + 1).toString())
                })

                if (it.position >= 0) {
                    // The left margin grows with the column inside each group of four. For
                    // example, position 6 gives 6 % 4 = 2, so px_8, and position 4 gives 0.
                    val margin = when (it.position % 4) {
                        1 -> TvUtils.getDimensionPixelSize(Dimens.px_4)
                        2 -> TvUtils.getDimensionPixelSize(Dimens.px_8)
                        3 -> TvUtils.getDimensionPixelSize(Dimens.px_12)
                        else -> 0
                    }
                    // Only positions 0 to 3 get the px_51 bottom margin. Position 3 ends up with
                    // px_12 on the left and px_51 below, while position 5 gets px_4 on the left
                    // and nothing below.
                    val bottomMargin = if (it.position < 4) TvUtils.getDimensionPixelSize(Dimens.px_51) else 0
                    (layoutParams as? RecyclerView.LayoutParams)?.apply {
                        leftMargin = margin
                        this.bottomMargin = bottomMargin
                    }
                }
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (showHighlight) {
            // The highlight is drawn on the focused view's first child. If that view has no
            // children, nothing is shown or hidden.
            val child = (v as ViewGroup).getChildAt(0)

            if (child != null) {
                if (hasFocus) {
                    HighlightUtils.showHighlight(child)
                } else {
                    HighlightUtils.hideHighlight(child)
                }
            }
        }
    }
}
