/*
 * Binds one ranking-style card in a multitype list. onCreateViewHolder inflates the card layout
 * into a BaseViewHolder, and onBindViewHolder fills the cover, corner image, corner mark, title,
 * subtitle and duration from item.raw. It then picks one of three looks from two TvUtils flags,
 * checked in order. The same flags are read again inside the focus listener, which captures this
 * bind's binding and a SpringCardAmplifier made for this bind, so each focus change restyles and
 * scales the card. Clicks go to the optional callback together with the holder's adapter position.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ColorIds
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableIds
import app.core.DrawableResources
import app.core.IdRes
import app.core.LayoutIds
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.seconds2Hms
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setEndPadding
import com.vallevan.lib.util.setStartPadding
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabChoiceRankCoverItemLayoutBinding

class RankCardItemDelegate @JvmOverloads constructor(private val mCallback: ChoicenessCardItemCallback? = null) :
    ItemViewDelegate<ChoicenessCardItemModel, BaseViewHolder<*>>() {
    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: ChoicenessCardItemModel) {
        // A new amplifier is made on every bind and used only by the focus listener below. It
        // scales the whole item view uniformly up to 1.0784, and it sets elevation only on
        // Lollipop and above, where View.elevation exists.
        val amplifier = SpringCardAmplifier(scaleUpdateListener = {
            holder.itemView.apply {
                scaleX = it
                scaleY = it
            }
        }, elevationUpdateListener = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.itemView.elevation = it
            }
        }, scaleEnd = 1.0784f)
        // Without raw data the bind stops here, so a recycled view keeps its previous content and
        // listeners.
        val bean = item.raw ?: return
        // If the holder carries another binding type, every safe call below is skipped, but the
        // item view's listeners and background are still set.
        val oldBinding = holder.binding as? YsttabChoiceRankCoverItemLayoutBinding
        // The image is requested at the size of the cover's parent view; if there is no parent
        // View, the px_408 by px_230 dimensions are used.
        val (containerW, containerH) = oldBinding?.ivRankCardCover?.parent
            ?.let { it as? View }?.getSize()
            ?: (res2Dimension(DimenRes.px_408) to res2Dimension(DimenRes.px_230))
        val coverUrl = (bean.cover?.takeIf { it.isNotEmpty() }) ?: bean.newEp?.cover ?: ""
        // A cover of only spaces passes the isNotEmpty check above but is blank here, so the
        // request falls back to the newest episode's cover.
        val imageUrl = if (coverUrl.isBlank()) {
            ImageUrlHelper.forCustom(bean.newEp?.cover.orEmpty(), containerW, containerH)
        } else {
            ImageUrlHelper.forCustom(coverUrl, containerW, containerH)
        }
        TvImageLoader.get().displayImage(imageUrl, oldBinding?.ivRankCardCover)
        val cornerIv = oldBinding?.ivRankCardCorner
        if (cornerIv != null) {
            // The corner image is hidden on purpose when seqCover is blank, so a recycled card
            // does not keep an earlier image.
            if (!bean.seqCover.isNullOrBlank()) {
                TvImageLoader.get()
                    .displayImage(bean.seqCover, cornerIv)
                cornerIv.setVisible(true)
            } else {
                cornerIv.setVisible(false)
            }
        }
        val markView = oldBinding?.cmvTag
        (bean.badge?.let {
            if (it.badgeType == 2) {
                2
            } else {
                1
            }
        } ?: 1).let {
            markView?.loadUrl(it, bean.getCornerMarkUrl())
        }
        // ab166CardEnlarge wins over isCardFpcus173. This style sets only the two backgrounds and
        // leaves padding, min height and constraints as they are; the focus listener then sets
        // padding and text sizes.
        if (TvUtils.ab166CardEnlarge) {
            oldBinding?.flCardFocusContent?.setBackgroundColor(
                TvUtils.getColor(ColorRes.transparent)
            )
            oldBinding?.clTitleBg?.setBackgroundResource(DrawableResources.selector_bottom_border_8corner_background_nocover)
        } else if (TvUtils.isCardFpcus173()) {
            oldBinding?.clTitleBg
                ?.setBackgroundResource(DrawableResources.tab_membership_outer_card_bottom_bg)
            holder.itemView.setBackgroundResource(DrawableIds.selector_border_12corner)
            oldBinding?.flCardFocusContent?.background = null
            oldBinding?.clTitleBg?.let {
                it.setStartPadding(res2Dimension(DimenRes.px_16))
            }
            oldBinding?.clTitleBg?.let {
                it.setEndPadding(res2Dimension(DimenRes.px_16))
            }
            oldBinding?.clTitleBg?.minHeight = res2Dimension(DimenRes.px_150)
            oldBinding?.tvRankTitle?.alpha = 1f

            // Assigning layoutParams back, not only changing them, makes the view lay out again
            // with the new constraints. Here the title is pinned to the parent's top and the
            // subtitle sits under it.
            oldBinding?.tvRankTitle?.let {
                it.layoutParams = (it.layoutParams
                        as? ConstraintLayout.LayoutParams)?.apply {
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            oldBinding?.tvRankSubtitle?.let {
                it.layoutParams = (it.layoutParams
                        as? ConstraintLayout.LayoutParams)
                    ?.apply {
                        topToBottom = IdRes.tvRankTitle
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    }
            }
        } else {
            // The default style undoes the second one: no padding or min height, a dimmed title,
            // the border on flCardFocusContent, the subtitle pinned to the parent's bottom and the
            // title above it.
            oldBinding?.clTitleBg?.setBackgroundColor(
                TvUtils.getColor(ColorRes.transparent)
            )
            oldBinding?.flCardFocusContent?.setBackgroundResource(DrawableIds.selector_border_12corner)
            oldBinding?.clTitleBg?.setStartPadding(0)
            oldBinding?.clTitleBg?.setEndPadding(0)
            oldBinding?.clTitleBg?.minHeight = 0
            oldBinding?.tvRankTitle?.alpha = 0.7f

            oldBinding?.tvRankTitle?.let {
                it.layoutParams = (it.layoutParams
                        as? ConstraintLayout.LayoutParams)?.apply {
                    bottomToTop = IdRes.tvRankSubtitle
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                }
            }
            oldBinding?.tvRankSubtitle?.let {
                it.layoutParams = (it.layoutParams
                        as? ConstraintLayout.LayoutParams)
                    ?.apply {
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
            }
        }
        // The corner image gets a radius only in its first corner argument.
        oldBinding?.ivRankCardCorner?.setRoundRadius(
            TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
            0f,
            0f, 0f
        )
        // All four corners are rounded at bind, because a focused card rounds only two of them and
        // the view may be recycled in that state.
        oldBinding?.ivRankCardCover?.setRoundRadius(
            TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
            TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
            TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
            TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat()
        )
        // This listener replaces any earlier one on a recycled view.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (TvUtils.ab166CardEnlarge) {
                amplifier.onFocusChange(hasFocus)
                oldBinding?.tvRankTitle?.setTextColor(
                    TvUtils.getColor(
                        if (hasFocus) {
                            ColorRes.black_grey_100
                        } else {
                            ColorIds.white
                        }
                    )
                )
                oldBinding?.tvRankSubtitle?.setTextColor(
                    TvUtils.getColor(
                        if (hasFocus) {
                            ColorRes.black_grey_70
                        } else {
                            ColorRes.grey_40
                        }
                    )
                )
                // On focus the view is scaled by 1.0784, so padding and text sizes are divided by
                // that factor to keep their size on screen. For example, a 28 px size becomes
                // about 25.96 px and draws at about 28 px once scaled. Unfocused text returns to
                // full size.
                if (hasFocus) {
                    oldBinding?.ivRankCardCover?.setRoundRadius(
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                        0f, 0f
                    )
                    oldBinding?.clTitleBg?.setPadding(
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt(),
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt(),
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt(),
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt()
                    )
                    oldBinding?.tvRankTitle?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (TvUtils.getDimensionPixelSize(DimenRes.px_28) / 1.0784f)
                    )
                    oldBinding?.tvRankSubtitle?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (TvUtils.getDimensionPixelSize(DimenRes.px_22) / 1.0784f)
                    )
                } else {
                    oldBinding?.ivRankCardCover?.setRoundRadius(
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat()
                    )
                    // Unfocused, the title block keeps the reduced vertical padding but has no
                    // horizontal padding.
                    oldBinding?.clTitleBg?.setPadding(
                        0,
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt(),
                        0,
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt()
                    )
                    oldBinding?.tvRankTitle?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(DimenRes.px_28).toFloat()
                    )
                    oldBinding?.tvRankSubtitle?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(DimenRes.px_22).toFloat()
                    )
                }
            } else if (TvUtils.isCardFpcus173()) {
                // This cast needs the cover's hierarchy to be a GenericDraweeHierarchy or null.
                // Focused, fromCornersRadii rounds only the top-left and top-right corners;
                // unfocused, all corners use px_8.
                val hierarchy =
                    oldBinding?.ivRankCardCover?.hierarchy as GenericDraweeHierarchy?
                if (hasFocus) {
                    hierarchy?.roundingParams = RoundingParams.fromCornersRadii(
                        res2Dimension(DimenRes.px_8).toFloat(),
                        res2Dimension(DimenRes.px_8).toFloat(),
                        0f,
                        0f
                    )
                } else {
                    hierarchy?.roundingParams =
                        RoundingParams.fromCornersRadius(res2Dimension(DimenRes.px_8).toFloat())
                }
            }
            // This runs in every style. Focus makes the title bold and starts a marquee after 500;
            // blur cancels the pending start and goes back to an end ellipsis. Alpha changes only
            // outside the 173 style, which keeps the title opaque.
            if (hasFocus) {
                oldBinding?.tvRankTitle?.boldStyle()
                if (!TvUtils.isCardFpcus173()) {
                    oldBinding?.tvRankTitle?.alpha = 1f
                }
                oldBinding?.tvRankTitle?.setMarqueeDelay(500)
                oldBinding?.tvRankTitle?.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
            } else {
                oldBinding?.tvRankTitle?.normalStyle()
                if (!TvUtils.isCardFpcus173()) {
                    oldBinding?.tvRankTitle?.alpha = 0.7f
                }
                oldBinding?.tvRankTitle?.removeDelayRunnable()
                oldBinding?.tvRankTitle?.setEllipsizeStyle(TextUtils.TruncateAt.END)
            }
        }
        oldBinding?.tvRankTitle?.text = bean.title
        // The title always starts in normal style at bind, whatever the focus state of a recycled
        // view.
        oldBinding?.tvRankTitle?.normalStyle()
        // A null or blank subtitle hides the view, so no stale text stays visible.
        if (bean.subTitle.isNullOrBlank()) {
            oldBinding?.tvRankSubtitle?.setVisible(false)
        } else {
            oldBinding?.tvRankSubtitle?.text = bean.subTitle
            oldBinding?.tvRankSubtitle?.setVisible(true)
        }
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it follows later
            // moves of the item.
            mCallback?.onItemClick(item, holder.bindingAdapterPosition)
        }
        // The duration badge is shown only when seconds2Hms gives non-empty text; the block sets
        // that text on the badge's root view.
        val text = item.raw?.duration.seconds2Hms()
        oldBinding?.tvCardVideoDuration?.root?.setVisible(
            text.isNotEmpty(),
        ) {
            this.text = text
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<*> {
        // Inflating with a null parent means the root layout params from the XML are not applied;
        // the parent argument is not used.
        val layoutView = LayoutInflater.from(context)
            .inflate(LayoutIds.ysttab_choice_rank_cover_item_layout, null)
        return BaseViewHolder(
            layoutView,
            YsttabChoiceRankCoverItemLayoutBinding::class.java
        )
    }
}
