/*
 * Binds one recommendation card in a RecyclerView. The create factory inflates the layout and
 * fixes its width. The constructor caches the child views and makes the holder its own focus
 * listener. bindData fills the card from a NewSection, choosing between a "more" panel and a
 * detailed title, subtitle and label layout. It then reads the NewSection stored in itemView.tag,
 * not the data argument, to report an exposure and set grid margins. Focus changes restyle the
 * title and, when showHighlight is set, toggle a highlight on the card's first child.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl

class SeeEverydayVH(itemView: View, private val showHighlight: Boolean = false) : RecyclerView.ViewHolder(itemView),
    View.OnFocusChangeListener {

    val img: ScalableImageView
    val title: TextView
    val moreFl: FrameLayout
    val moreTitle: TextView
    val moreSubtitle: TextView
    val subtitle: TextView
    val subtitleLL: View
    val label: TextView
    var ivPortrait: CircleImageView
    var mCategory: CategoryMeta? = null

    /**
     * Resolved once per holder and used as both the width and the height of the portrait icon.
     */
    val px30 = TvUtils.getDimensionPixelSize(DimenRes.px_30)

    init {
        img = itemView.findViewById(IdRes.iv_see_everyday)
        moreFl = itemView.findViewById(IdRes.fl_see_everyday_more)
        title = itemView.findViewById(IdRes.title)
        moreTitle = itemView.findViewById(IdRes.tv_more_title)
        subtitleLL = itemView.findViewById(IdRes.ll_subtitle)
        label = itemView.findViewById(IdRes.subtitle_label)
        subtitle = itemView.findViewById(IdRes.tv_subtitle)
        moreSubtitle = itemView.findViewById(IdRes.tv_more_subtitle)
        ivPortrait = itemView.findViewById(IdRes.iv_portrait)
        itemView.onFocusChangeListener = this
    }

    fun bindData(data: NewSection, mCategory: CategoryMeta?) {
        this.mCategory = mCategory
        TvImageLoader.get().displayImage(ImageUrlHelper.forHorizontalCover(data.content?.cover), img)

        // Only a seasonId of exactly 0 selects the "more" panel. Null content gives a null
        // seasonId, which is not equal to 0L, so it falls to the detailed branch with null texts.
        if (0L == data.content?.seasonId) {
            moreFl.visibility = View.VISIBLE
            title.visibility = View.GONE
            subtitleLL.visibility = View.GONE

            moreTitle.text = data.content?.title
            moreSubtitle.text = data.content?.subTitle
        } else {
            moreFl.visibility = View.GONE
            title.visibility = View.VISIBLE
            subtitleLL.visibility = View.VISIBLE

            title.text = data.content?.title
            // setListSubtitle
            if (!TextUtils.isEmpty(data.content?.listSubtitle?.text)) {
                subtitle.text = data.content?.listSubtitle?.text
                subtitle.visibility = View.VISIBLE
            } else {
                subtitle.visibility = View.GONE
            }
            // setListIcon
            if (!TextUtils.isEmpty(data.content?.listSubtitle?.icon)) {
                ivPortrait.setHolderImageUrl(data.content?.listSubtitle?.icon, px30, px30, true)
                ivPortrait.visibility = View.VISIBLE
            } else {
                ivPortrait.visibility = View.GONE
            }
            // setCategoryName
            if (data.content?.cidList?.firstOrNull()?.upper_face != null) {
                label.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(data.content?.categoryName)) {
                    label.visibility = View.GONE
                } else {
                    label.visibility = View.VISIBLE
                    label.text = data.content?.categoryName
                }
            }
        }
        // report action show
        val tag = itemView.tag
        // Reporting and margins depend on the caller having stored a NewSection in itemView.tag.
        // With any other tag, both steps are skipped.
        if (tag is NewSection) {
            val params = HashMap<String, String>()
            // A null content or seasonId is sent as the string "null".
            params["contentId"] = tag.content?.seasonId.toString()
            // The tag's position is 0-based and is reported 1-based, so position 0 is sent as "1".
            params["position"] = (tag.position + 1).toString()
            NeuronReportHelper.reportExposure("ott-platform.new-ott-hot.new-ott-hot.all.show", params)
        }

        //fix multi grid layout item margin
        if (tag is NewSection) {
            if (tag.position >= 0) {
                // Only positions 0 to 3, the first row of four, get the px_51 bottom margin. Every
                // later item gets 0, which also clears a margin left on a recycled holder.
                val marginBottom =
                    if (tag.position < 4) TvUtils.getDimensionPixelSize(DimenRes.px_51) else 0
                var marginLeft = 0
                // The left margin grows with the column. Position 5 is column 1 and gets px_4;
                // position 7 is column 3 and gets px_12; columns 0 keep 0.
                when (tag.position % 4) {
                    1 -> marginLeft = TvUtils.getDimensionPixelSize(DimenRes.px_4)
                    2 -> marginLeft = TvUtils.getDimensionPixelSize(DimenRes.px_8)
                    3 -> marginLeft = TvUtils.getDimensionPixelSize(DimenRes.px_12)
                }
                val lp = itemView.layoutParams
                // Margins change only when the params are RecyclerView.LayoutParams; the fields
                // are written in place without a layout request here.
                if (lp is RecyclerView.LayoutParams) {
                    lp.leftMargin = marginLeft
                    lp.bottomMargin = marginBottom
                }
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            title.setTextColor(TvUtils.getColor(ColorRes.white))
            boldStyle(title)
        } else {
            title.setTextColor(TvUtils.getColor(ColorRes.grey_70))
            normalStyle(title)
            // When focus is lost, the title is reset to end-ellipsizing. A repeat limit of -1 lets
            // a marquee repeat indefinitely.
            title.ellipsize = TextUtils.TruncateAt.END
            title.marqueeRepeatLimit = -1
        }

        if (showHighlight) {
            // The card root is cast to ViewGroup, so v must be one. The highlight goes on its
            // child at index 0, and nothing happens when there is no child.
            val cardView = (v as ViewGroup)
            val img = cardView.getChildAt(0)
            if (img != null) {
                if (hasFocus) {
                    HighlightUtils.showHighlight(img)
                } else {
                    HighlightUtils.hideHighlight(img)
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean = false): SeeEverydayVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_recommend_eveyday_layout, parent, false)
            val lp = itemView.layoutParams
            if (lp is RecyclerView.LayoutParams) {
                // The width is forced to px_428 only when the inflated params are
                // RecyclerView.LayoutParams; the height is left as inflated.
                lp.width = TvUtils.getDimensionPixelSize(DimenRes.px_428)
            }
            ViewDebugHelper.debugVH(itemView, "SeeEverydayVH")
            return SeeEverydayVH(itemView, showHighlight)
        }
    }
}
