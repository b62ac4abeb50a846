/*
 * Creates and binds a "more" card in a horizontal RecyclerView row, with the same binding,
 * exposure and margin rules as its V2 counterpart but a different layout. create builds the view,
 * and bindData shows the cover, non-empty title and subtitle. It then reports an exposure and
 * offsets the margins using the NewSection held in the item view's tag. The holder is its own
 * focus listener and toggles a highlight on the item view's first child only when showHighlight is
 * true.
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

class RecommendMoreVH(itemView: View, private val showHighlight: Boolean = false) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean = false): RecommendMoreVH {

            /**
             * Every create call inflates a new view, which is only kept by the holder it builds.
             */
            // Every card gets a fixed px_428 width. Non-RecyclerView layout params are left
            // untouched.
            val rootView: View = LayoutInflater.from(parent.context).inflate(LayoutIds.recycler_view_item_recycler_horizontal_more, parent, false)
            (rootView.layoutParams as? RecyclerView.LayoutParams)?.width =
                TvUtils.getDimensionPixelSize(Dimens.px_428)

            // Runs on the finished root view, after its width is set and before the view is
            // wrapped in the holder.
            ViewDebugHelper.debugVH(rootView, "RecommendMoreVH")
            return RecommendMoreVH(rootView, showHighlight)
        }
    }

    var mCategory: CategoryMeta? = null
    val img: ScalableImageView = itemView.findViewById(Ids.iv_recommend_more)
    val moreFl: FrameLayout = itemView.findViewById(Ids.fl_recommend_local_more)
    val moreTitle: TextView = itemView.findViewById(Ids.tv_more_title)
    val moreSubtitle: TextView = itemView.findViewById(Ids.tv_more_subtitle)

    val px30 = TvUtils.getDimensionPixelSize(Dimens.px_30)


    init {
        // Registering the holder here means every focus change of the item view calls
        // onFocusChange below.
        itemView.onFocusChangeListener = this
    }

    fun bindData(data: MainRecommendV3.Data, mCategory: CategoryMeta?) {
        this.mCategory = mCategory

        TvImageLoader.get().displayImage(
            ImageUrlHelper.forHorizontalCover(data.cover),
            img
        )
        moreFl.visibility = View.VISIBLE

        // Text is written only when it is non-empty. A null or empty value keeps whatever the view
        // showed before.
        if (!TextUtils.isEmpty(data.title)) {
            moreTitle.text = data.title
        }

        if (!TextUtils.isEmpty(data.subTitle)) {
            moreSubtitle.text = data.subTitle
        }
        itemView.apply {
            (tag as? NewSection)?.let {
                // This branch runs only when the tag holds a NewSection; any other tag skips both
                // the report and the margins. The position is sent one-based, and a missing season
                // id is sent as "null".
                NeuronReportHelper.reportExposure("ott-platform.new-ott-hot.new-ott-hot.all.show", hashMapOf<String, String>().apply {
                    put("contentId", it.content?.seasonId.toString())
                    put("position", (it.position + 1).toString())
                })
                if (it.position >= 0) {
                    // The column inside each group of four picks the left margin. For example,
                    // position 7 gives 7 % 4 = 3, so px_12, and position 8 gives 0.
                    val margin = when (it.position % 4) {
                        1 -> TvUtils.getDimensionPixelSize(Dimens.px_4)
                        2 -> TvUtils.getDimensionPixelSize(Dimens.px_8)
                        3 -> TvUtils.getDimensionPixelSize(Dimens.px_12)
                        else -> 0
                    }
                    // Items 0 to 3 get a px_51 bottom margin and all later items get 0. The
                    // margins change only when the params are RecyclerView.LayoutParams.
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
            // Only the first child of the focused view is highlighted or unhighlighted. A view
            // without children is left alone.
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
