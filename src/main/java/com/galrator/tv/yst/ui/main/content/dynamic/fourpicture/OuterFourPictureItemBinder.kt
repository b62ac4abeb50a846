/*
 * Binds the outer variant of the four-picture card on top of the base binder, calling super first
 * in the bind and focus-state steps and then adjusting backgrounds, padding, text sizes and cover
 * rounding. Two flags from TvUtils pick the look: ab166CardEnlarge drives the title area
 * background, focus colors and scaled sizes, while isCardFpcus173 moves the border between the
 * item view and the cover and sets the cover's corner rounding on focus. Album cards, detected
 * from the raw serial data, inflate extra album views on demand and then show the album shadow
 * only while not selected.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.util.TypedValue
import app.core.DimenRes2
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.IdRes6
import app.core.LayoutIds
import com.facebook.drawee.generic.RoundingParams
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.type.TitleType
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setEndPadding
import com.vallevan.lib.util.setStartPadding
import com.vallevan.lib.util.setVisible

class OuterFourPictureItemBinder(
    firstStr: String?,
    secondStr: String?,
    thirdStr: String?,
    meta: CategoryMeta?
) : FourPictureItemBinder(firstStr, secondStr, thirdStr, meta) {

    override val itemViewRes: Int get() {
        return LayoutIds.item_four_picture_outer
    }

    override fun onBindViewHolder(
        holder: FourPictureViewHolder,
        item: ChoicenessCardItemModel
    ) {
        // Super runs first so the settings below override anything the base binding put on the
        // same views.
        super.onBindViewHolder(holder, item)

        // Order matters: ab166CardEnlarge wins over isCardFpcus173 for the title background, and
        // with neither the background is cleared so a holder bound before keeps no older one.
        if (TvUtils.ab166CardEnlarge) {
            holder.clTitleBg.setBackgroundResource(DrawableResources.selector_bottom_border_8corner_background_nocover)
        } else if (TvUtils.isCardFpcus173()) {
            holder.clTitleBg.setBackgroundResource(DrawableResources.tab_membership_outer_card_bottom_bg)
        } else {
            holder.clTitleBg.background = null
        }
        holder.clTitleBg.letVisible()
        holder.tvTitleNew.letGone()

        // Both branches set the same five properties, so a holder last bound under the other
        // branch is fully reset; the border sits on the whole item in one branch and on the cover
        // only in the other.
        if (TvUtils.isCardFpcus173()) {
            holder.itemView.setBackgroundResource(DrawableResources.selector_border_12corner)
            holder.ivCover.background = null
            holder.clTitleBg.setStartPadding(res2Dimension(DimenRes5.px_16))
            holder.clTitleBg.setEndPadding(res2Dimension(DimenRes5.px_16))
            holder.clTitleBg.minHeight = res2Dimension(DimenRes5.px_198).toInt()
        } else {
            holder.itemView.background = null
            holder.ivCover.setBackgroundResource(DrawableResources.selector_border_12corner)
            holder.clTitleBg.setStartPadding(0)
            holder.clTitleBg.setEndPadding(0)
            holder.clTitleBg.minHeight = 0
        }

        // Album views are inflated only when needed, and the video duration is hidden while the
        // album info shows.
        if (isAlbum(item)) {
            inflateAlbumInfo(holder)
            holder.albumInfo?.setVisible(true)
            holder.tvCardVideoDuration?.setVisible(false)
            holder.tvTotalAlbumNumber?.text = item.raw?.serial?.totalDesc
        } else {
            // Non-album cards hide album views an earlier bind may have inflated; the ?. calls do
            // nothing when they were never inflated.
            holder.albumInfo?.setVisible(false)
            holder.albumShadow?.setVisible(false)
        }
    }

    override fun setupViewWithFocusState(
        holder: FourPictureViewHolder,
        item: ChoicenessCardItemModel,
        isSelected: Boolean,
        shouldFocus: Boolean
    ) {
        // Base focus styling runs first, and the colors and sizes below are applied over it.
        super.setupViewWithFocusState(holder, item, isSelected, shouldFocus)

        // Each text entry is routed by its type to one view; types not listed are skipped.
        val associates = item.raw?.dynamicExt?.texts
        associates?.forEach {
            when (it.type) {
                TitleType.TITLE -> {
                    // The focus color is written into the item's own text entry before styling, so
                    // it stays on the model after this call.
                    if (TvUtils.ab166CardEnlarge) {
                        it.colorFocus = "#212121"
                    }
                    setTextStyle(isSelected, holder.tvTitle, it)
                }
                TitleType.DESC -> {
                    if (TvUtils.ab166CardEnlarge) {
                        it.colorFocus = "#B3212121"
                    }
                    setTextStyle(isSelected, holder.tvSubtitle, it)
                }
                TitleType.UPLOADER -> {
                    if (TvUtils.ab166CardEnlarge) {
                        it.colorFocus = "#B3212121"
                    }
                    // Uploader entries also update the uploader image, then style tvSubtitle the
                    // same way descriptions do.
                    setUploaderImg(isSelected,holder.uploaderImg,it)
                    setTextStyle(isSelected, holder.tvSubtitle, it)
                }
                TitleType.RCMD_REASON -> {
                    if (TvUtils.ab166CardEnlarge) {
                        it.colorFocus = "#B3212121"
                        it.borderColorFocus = "#B3212121"
                    }
                    setTextStyle(isSelected, holder.tvLabel, it)
                }
                TitleType.TOTAL_DESC -> {
                    if (TvUtils.ab166CardEnlarge) {
                        it.colorFocus = "#B3212121"
                    }
                    setTextStyle(isSelected, holder.tvInfo, it)
                }
            }
        }

        // When selected, padding and text sizes are divided by holder.scale; e.g. a 16 px padding
        // with scale 1.1 gives 14.5, truncated to 14 by toInt.
        if (TvUtils.ab166CardEnlarge) {
            if (isSelected) {
                holder.clTitleBg.setPadding(
                    (TvUtils.getDimensionPixelSize(DimenRes5.px_16) / holder.scale).toInt(),
                    (TvUtils.getDimensionPixelSize(DimenRes5.px_16) / holder.scale).toInt(),
                    (TvUtils.getDimensionPixelSize(DimenRes5.px_16) / holder.scale).toInt(),
                    (TvUtils.getDimensionPixelSize(DimenRes5.px_16) / holder.scale).toInt()
                )
                holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes5.px_28) / holder.scale)
                holder.tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes5.px_18) / holder.scale)
                holder.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes5.px_22) / holder.scale)
                holder.tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes5.px_22) / holder.scale)
            } else {
                // Unselected keeps zero side padding and unscaled sizes, undoing the selected
                // values set above.
                holder.clTitleBg.setPadding(
                    0,
                    (TvUtils.getDimensionPixelSize(DimenRes5.px_16) / holder.scale).toInt(),
                    0,
                    (TvUtils.getDimensionPixelSize(DimenRes5.px_16) / holder.scale).toInt()
                )
                holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes5.px_28).toFloat())
                holder.tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes5.px_18).toFloat())
                holder.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes5.px_22).toFloat())
                holder.tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes5.px_22).toFloat())
            }
        }

        // Calling inflateAlbumInfo here too means the shadow exists even if bind did not inflate
        // it, and the call does nothing once all three views are set; the shadow shows only while
        // unselected, shifted up by px_7.
        if (isAlbum(item)) {
            inflateAlbumInfo(holder)
            val albumShadow = holder.albumShadow
            if (isSelected) {
                albumShadow?.setVisible(false)
            } else {
                albumShadow?.setVisible(true)
                albumShadow?.translationY = -TvUtils.getDimensionPixelSize(DimenRes2.px_7).toFloat()
            }
        }
    }

    override fun onItemFocusChanged(
        holder: FourPictureViewHolder,
        item: ChoicenessCardItemModel,
        shouldFocus: Boolean
    ) {
        // Only with isCardFpcus173 on: a focused cover rounds the two top corners by px_8 and an
        // unfocused one rounds all four; with the flag off, rounding is left as it was.
        if (TvUtils.isCardFpcus173()) {
            if (shouldFocus) {
                holder.ivCover.hierarchy.roundingParams = RoundingParams.fromCornersRadii(
                    res2Dimension(DimenRes5.px_8).toFloat(), res2Dimension(DimenRes5.px_8).toFloat(), 0f, 0f
                )
            } else {
                holder.ivCover.hierarchy.roundingParams = RoundingParams.fromCornersRadius(res2Dimension(DimenRes5.px_8).toFloat())
            }
        }
    }

    /**
     * An album needs dataType 18, a non-empty serial.totalDesc and serial.showNewStyle true; e.g.
     * dataType 18 with an empty totalDesc gives false, and a null serial gives false through the
     * ?: default.
     */
    private fun isAlbum(model: ChoicenessCardItemModel): Boolean {
        val serial = model.raw?.serial
        val albumNumberStrValue = serial?.totalDesc
        val showNewStyle = serial?.showNewStyle ?: false
        val albumRequirement = model.raw?.dataType == 18

        return albumRequirement && !albumNumberStrValue.isNullOrEmpty() && showNewStyle
    }

    private fun inflateAlbumInfo(holder: FourPictureViewHolder) {
        // Inflation runs only while any of the three views is still unset, so calls after a
        // success do nothing; the found views are stored on the holder for later binds.
        if (holder.albumShadow == null || holder.albumInfo == null || holder.tvTotalAlbumNumber == null) {
            try {
                holder.vsAlbumShadow?.inflate()
                holder.vsAlbumInfo?.inflate()
                holder.albumInfo = holder.itemView.findViewById(IdRes6.album_info)
                holder.albumShadow = holder.itemView.findViewById(IdRes6.album_shadow)
                holder.tvTotalAlbumNumber = holder.itemView.findViewById(IdRes6.tv_total_album_number)
            } catch (t: Throwable) {
                // inflate failures are ignored
            }
        }
    }
}
