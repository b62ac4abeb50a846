/*
 * Binds a four-picture recommendation card in its enlarged layout, extending
 * FourPictureItemBinder. On a focus change, updateFocusState binds each dynamic text entry to its
 * view. When TvUtils.ab166CardEnlarge is on, it also swaps the title for the title background
 * group, rescales text by the holder's focus scale, binds the title entry into the bottom title
 * and hides the corner text, and only then calls the superclass. onFocusStateUpdated sets
 * tvTitle's end constraint and bottom margin from which overlay views are visible.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DimenRes
import app.core.LayoutRes
import app.core.RecommendItem
import app.core.TextTypes
import app.core.ViewIds
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.res2Dimension

class EnlargedFourPictureItemBinder(
    title: String?,
    subtitle: String?,
    sectionTitle: String?,
    categoryMeta: CategoryMeta?
) : FourPictureItemBinder(title, subtitle, sectionTitle, categoryMeta) {
    override fun updateFocusState(
        holder: FourPictureViewHolder,
        item: RecommendItem,
        hasFocus: Boolean,
        payloadsNotEmpty: Boolean
    ) {
        val data = item.data
        //更新标题类文字展示规则
        data?.dynamicExt?.texts?.forEach {textType->
            val view = when (textType.type) {
                TextTypes.titleType() -> {
                    // This writes onto the shared entry object, so the new focus colour stays in
                    // the item data after this call.
                    if (TvUtils.ab166CardEnlarge) textType.colorFocus = "#212121"
                    holder.tvTitle
                }
                TextTypes.descType() -> holder.tvDesc
                TextTypes.coverType() -> {
                    val toCoveredTextView = holder.ivCoverOverlay
                    bindTextStyle(hasFocus, toCoveredTextView, textType)
                    holder.tvDesc
                }
                TextTypes.tagType() -> holder.tvTag
                TextTypes.subTagType() -> holder.tvSubTag
                else -> null
            }
            if (view != null) {
                bindText(hasFocus,view,textType)
            }

        }

        // 放大,调整字体/背景 大小
        if (TvUtils.ab166CardEnlarge) {
            // Sizes are reset only on a full bind with no payloads; payload-only updates keep the
            // current sizes.
            if (!payloadsNotEmpty) {
                if (hasFocus) {
                    holder.clTitleBg.showViewsIn()
                    holder.tvTitle.hideViewsIn()
                    // Focused sizes divide the pixel dimension by focusScale, e.g. a 30px
                    // dimension with focusScale 1.5 is set as 20px.
                    holder.tvBottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.fourPictureBottomTitleTextSize)/holder.focusScale)
                    holder.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.fourPictureTagTextSize)/holder.focusScale)
                    holder.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.fourPictureDescTextSize)/holder.focusScale)
                    // tvSubTag reuses the description size dimension, in both focus states.
                    holder.tvSubTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.fourPictureDescTextSize)/holder.focusScale)
                } else {
                    holder.clTitleBg.hideViewsIn()
                    holder.tvTitle.showViewsIn()
                    holder.tvBottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.fourPictureBottomTitleTextSize).toFloat())
                    holder.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.fourPictureTagTextSize).toFloat())
                    holder.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.fourPictureDescTextSize).toFloat())
                    holder.tvSubTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.fourPictureDescTextSize).toFloat())
                }

            }


            //更新下标题文字展示规则
            data?.dynamicExt?.texts?.forEach {textType->

                val view = when {
                    textType.type == (TextTypes.titleType()) -> {
                        // Forcing the focus colour and flexible = 0 also mutates the shared entry,
                        // which the superclass then reads.
                        textType.colorFocus = "#212121"
                        textType.flexible = 0
                        holder.tvBottomTitle
                    }
                    else -> null
                }
                if (view != null) {
                    bindText(hasFocus,view,textType)
                }
            }

            // Uses a safe call because tvCornerText may be null.
            holder.tvCornerText?.visibility = if (hasFocus) View.GONE else View.VISIBLE
        }

        // Runs last, so the superclass sees the entries as changed above.
        super.updateFocusState(holder, item, hasFocus, payloadsNotEmpty)

    }



    /**
     * Selects the enlarged variant of the four-picture layout.
     */
    override fun getLayoutId(): Int {
        return LayoutRes.fourPictureEnlargedItem
    }

    /**
     * Sets the title's gone-bottom margin. Under the flag it writes the plain margin without
     * requesting layout. Otherwise it uses the with-tag margin when tvDesc is GONE but a tag or
     * subtag is VISIBLE. It writes and calls requestLayout only when the value differs, which
     * avoids extra layout passes.
     */
    private fun applyBottomMargin(holder: FourPictureViewHolder, params: ConstraintLayout.LayoutParams) {
        if (TvUtils.ab166CardEnlarge) {
            params.goneBottomMargin = TvUtils.getDimensionPixelSize(DimenRes.fourPictureTitleMarginBottom)
            return
        }

        if (holder.tvDesc.visibility == View.GONE &&
            (holder.tvSubTag.visibility == View.VISIBLE || holder.tvTag.visibility == View.VISIBLE)
        ) {
            val margin = TvUtils.getDimensionPixelSize(DimenRes.fourPictureTitleMarginBottomWithTag)
            if (margin != params.goneBottomMargin) {
                params.goneBottomMargin = margin
                holder.itemView.requestLayout()
            }
        } else {
            val bottom = TvUtils.getDimensionPixelSize(DimenRes.fourPictureTitleMarginBottom)
            if (bottom != params.goneBottomMargin) {
                params.goneBottomMargin = bottom
                holder.itemView.requestLayout()
            }
        }
    }

    /**
     * tvTitle 是否结束位置变到到cover右下角
     * */
    override fun onFocusStateUpdated(
        holder: FourPictureViewHolder,
        item: RecommendItem,
        hasFocus: Boolean
    ) {
        // True only when all four views are GONE; an INVISIBLE view still counts as shown.
        val isNothingShow =
            (holder.ivCoverOverlay.visibility == View.GONE &&
                    holder.tvDesc.visibility == View.GONE &&
                    holder.tvSubTag.visibility == View.GONE &&
                    holder.tvTag.visibility == View.GONE)

        if (!isNothingShow) {
            holder.tvTitle.layoutParams = (holder.tvTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // -1 clears a ConstraintLayout constraint, so the title's end is tied only to the
                // cover's end edge.
                this.endToStart = -1
                this.endToEnd = ViewIds.fourPictureCover

                applyBottomMargin(holder, this)
            }
        } else {
            holder.tvTitle.layoutParams = (holder.tvTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // With nothing shown, the title ends at the anchor view and gets the small bottom
                // margin instead.
                this.endToStart = ViewIds.fourPictureTitleEndAnchor
                this.endToEnd = -1
                this.goneBottomMargin = DimenRes.fourPictureTitleMarginBottomSmall.res2Dimension()
            }
        }
    }
}
