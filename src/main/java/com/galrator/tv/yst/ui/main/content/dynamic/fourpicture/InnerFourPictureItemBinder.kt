/*
 * Binds the inner-layout variant of the four-picture card on top of FourPictureItemBinder. On
 * bind, items whose dataType is 51 get their album shadow view looked up and shown, and each focus
 * change then hides that shadow while focused and shows it otherwise. setupViewWithFocusState
 * routes each text entry of the item to a text view by its type and styles it for the focus state.
 * When TvUtils.ab166CardEnlarge is on, it also swaps tvTitle for tvTitleNew on focused non-first
 * cards and rescales text sizes by holder.scale, and only then calls the superclass.
 * setupTitleViewLayoutParamsWithFocusStatus re-anchors the title depending on whether every
 * secondary view is gone.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.type.TitleType
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible

class InnerFourPictureItemBinder(
    contentSource: String?,
    entityType: String?,
    spmid: String?,
    categoryMeta: CategoryMeta?
) : FourPictureItemBinder(contentSource, entityType, spmid, categoryMeta) {

    override val itemViewRes: Int get() = LayoutIds.item_four_picture_inner

    override fun onBindViewHolder(holder: FourPictureViewHolder, item: ChoicenessCardItemModel) {
        // The base binding runs first. clAlbumShadow is only assigned for dataType 51, so the
        // later focus code, which has the same guard, never reads it for other items.
        super.onBindViewHolder(holder, item)
        if (item.raw?.dataType == 51) {
            holder.clAlbumShadow =
                holder.itemView.findViewById(IdRes.cl_album_shadow)
            holder.clAlbumShadow?.setVisible(true)
        }
    }

    override fun setupViewWithFocusState(holder: FourPictureViewHolder, item: ChoicenessCardItemModel, hasFocus: Boolean, isFirst: Boolean) {
        item.raw?.dynamicExt?.texts?.forEach {
            // DESC and UPLOADER both target tvSubtitle, so whichever entry comes later in texts is
            // styled last. Types without a branch are skipped.
            val target: BoldTextView? = when (it.type) {
                TitleType.TITLE -> {
                    // 遮罩 TITLE 颜色
                    if (TvUtils.ab166CardEnlarge) {
                        // This writes into the item's own text entry, so the changed focus colour
                        // stays on the model for every later bind of this item.
                        it.colorFocus = "#212121"
                    }
                    holder.tvTitle
                }
                TitleType.DESC -> holder.tvSubtitle
                TitleType.UPLOADER -> {
                    // UPLOADER头像
                    holder.uploaderImg.apply { setUploaderImg(hasFocus, this, it) }
                    holder.tvSubtitle
                }
                TitleType.RCMD_REASON -> holder.tvLabel
                TitleType.TOTAL_DESC -> holder.tvInfo
                else -> null
            }
            target?.let { t ->
                setTextStyle(hasFocus, t, it)
            }
        }
        // ab166 选中时，卡片放大，去掉title
        if (TvUtils.ab166CardEnlarge) {
            // The first card is left out here, so its title visibility and text sizes are not
            // touched by this block.
            if (!isFirst) {
                if (hasFocus) {
                    holder.clTitleBg.letVisible()
                    holder.tvTitle.letGone()
                    // Per the comment above, the card grows on focus, so sizes are divided by
                    // holder.scale. For example, 28 px with a scale of 1.4 is set as 20 px, and
                    // the unfocused branch restores the plain 28.
                    holder.tvTitleNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_28)/holder.scale)
                    holder.tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_18)/holder.scale)
                    holder.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_22)/holder.scale)
                    holder.tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_22)/holder.scale)
                } else {
                    holder.clTitleBg.letGone()
                    holder.tvTitle.letVisible()
                    holder.tvTitleNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_28).toFloat())
                    holder.tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_18).toFloat())
                    holder.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_22).toFloat())
                    holder.tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_22).toFloat())
                }
            }

            // This second pass handles only TITLE entries, forcing colorFocus and flexible to 0
            // and styling tvTitleNew. Unlike the block above, it also runs for the first card.
            item.raw?.dynamicExt?.texts?.forEach {
                val target: BoldTextView? = when (it.type) {
                    TitleType.TITLE -> {
                        it.colorFocus = "#212121"
                        it.flexible = 0
                        holder.tvTitleNew
                    }
                    else -> null
                }
                target?.let { t ->
                    setTextStyle(hasFocus, t, it)
                }
            }

            holder.tvTitleLabel?.visibility = if (hasFocus) View.GONE else View.VISIBLE
        }
        if (item.raw?.dataType == 51) {
            if(!hasFocus){
                holder.clAlbumShadow?.let { it.setVisible(true) }
            } else{
                holder.clAlbumShadow?.let { it.setVisible(false) }
            }
        }
        // The superclass call comes last, so its handling runs after every change made above.
        super.setupViewWithFocusState(holder, item, hasFocus, isFirst)
    }

    override fun setupTitleViewLayoutParamsWithFocusStatus(holder: FourPictureViewHolder, item: ChoicenessCardItemModel, hasFocus: Boolean) {
        // When the uploader avatar, subtitle, info and label are all gone, the title ends at the
        // duration view. Otherwise it stretches to the cover's end.
        if (holder.uploaderImg.visibility == View.GONE
            && holder.tvSubtitle.visibility == View.GONE && holder.tvInfo.visibility == View.GONE
            && holder.tvLabel.visibility == View.GONE) {
            holder.tvTitle.apply {
                layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    endToStart = IdRes.tvCardVideoDuration
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    goneBottomMargin = res2Dimension(DimenRes.px_16)
                }
            }
        } else {
            holder.tvTitle.apply {
                layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = IdRes.iv_cover
                    handleTitleMargin(holder, this)
                }
            }
        }
    }

    /**
     * With ab166CardEnlarge on, the margin is always px_20. Otherwise it is px_4 when the subtitle
     * is gone but info or label shows, and px_20 in every other case. A layout pass is requested
     * only when the value actually changes.
     */
    private fun handleTitleMargin(holder: FourPictureViewHolder, lp: ConstraintLayout.LayoutParams) {
        if (TvUtils.ab166CardEnlarge) {
            lp.goneBottomMargin = TvUtils.getDimensionPixelSize(DimenRes.px_20)
        } else {
            if (holder.tvSubtitle.visibility == View.GONE
                && (holder.tvInfo.visibility == View.VISIBLE || holder.tvLabel.visibility == View.VISIBLE)) {
                val marginNew = TvUtils.getDimensionPixelSize(DimenRes.px_4)
                if (marginNew != lp.goneBottomMargin) {
                    lp.goneBottomMargin = marginNew
                    holder.itemView.requestLayout()
                }
            } else {
                val marginNew = TvUtils.getDimensionPixelSize(DimenRes.px_20)
                if (marginNew != lp.goneBottomMargin) {
                    lp.goneBottomMargin = marginNew
                    holder.itemView.requestLayout()
                }
            }
        }
    }

}
