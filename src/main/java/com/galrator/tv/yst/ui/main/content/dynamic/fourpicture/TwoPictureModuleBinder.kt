/*
 * Binds a recommendation module that shows two picture cards side by side. Each card gets a cover
 * image, a corner badge, a duration, a title label and text fields. onBindViewHolder first hides
 * every text and overlay. It then fills card slots 0 and 1 from the module's subData and stores
 * each card's item model as a tag on its container. Focus listeners later read that tag back and
 * rerun the per-card status method. Depending on TvUtils.ab166CardEnlarge, that method picks one
 * of two text layouts and, on real focus changes only, starts the spring scale animation.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.core.Colors
import app.core.Dimens
import app.core.Drawables
import app.core.Layouts
import app.core.TagIds
import app.core.ViewIds

import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.BaseItemViewBinder
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.seconds2Hms
import com.galrator.tv.yst.ui.main.content.dynamic.type.TitleType
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.ItemTwoPictureBinding

/**
 * Both cards share one view holder, and every step for the left card is repeated for the right
 * card using the views with the "2" suffix.
 */
class TwoPictureModuleBinder :
    BaseItemViewBinder<ChoicenessModuleItemModel, TwoPictureModuleBinder.TwoPictureViewHolder>() {

    /**
     * Pixel width requested for both cover images, paired with the px_480 height computed in
     * onBindViewHolder.
     */
    private val px852 = TvUtils.getDimensionPixelSize(Dimens.px_852)
    /**
     * Overwritten on every bind that has a raw model; regionSceneModule turns a null here into an
     * empty string.
     */
    private var sceneModule: String? = ""
    private val labelCase = TitleLabelUICase()
    /**
     * Looks up every view of both cards once, when the holder is created, so later binds reuse the
     * same references.
     */
    class TwoPictureViewHolder(itemView: View) : BaseItemViewBinder.BaseItemViewHolder(itemView) {

        // Focus scale factor used to shrink the title text; both amplifiers below are given the
        // same literal rather than this field, so the values must stay equal.
        val scale = 1.0493f
        val tvTitle = itemView.findViewById<BoldTextView>(ViewIds.tv_module_title)
        val clCard = itemView.findViewById<ConstraintLayout>(ViewIds.cl_card_container)
        val clTitleBg = itemView.findViewById<ConstraintLayout>(ViewIds.cl_title_bg1)
        val tvCoverTitle = itemView.findViewById<BoldTextView>(ViewIds.tv_cover_title)
        val tvDesc = itemView.findViewById<BoldTextView>(ViewIds.tv_desc)
        val tvLabel = itemView.findViewById<BoldTextView>(ViewIds.tv_label)
        val tvTotal = itemView.findViewById<BoldTextView>(ViewIds.tv_total)
        val tvDescNew = itemView.findViewById<BoldTextView>(ViewIds.tv_desc_new)
        val tvTotalNew = itemView.findViewById<BoldTextView>(ViewIds.tv_total_new)
        val tvLabelNew = itemView.findViewById<BoldTextView>(ViewIds.tv_label_new)
        val ivCover = itemView.findViewById<ScalableImageView>(ViewIds.iv_cover)
        val ivMarker = itemView.findViewById<ScalableImageView>(ViewIds.iv_marker)
        val viewCover = itemView.findViewById<View>(ViewIds.view_full_cover)
        val viewTitle = itemView.findViewById<View>(ViewIds.view_title)
        val viewTitleNew = itemView.findViewById<View>(ViewIds.view_title_new)
        // The !! makes holder creation throw if the inflated layout has no card container with
        // this id.
        val springCardAmplifier1 = SpringCardAmplifier(clCard!!, 1.0493f)

        val clCard2 = itemView.findViewById<ConstraintLayout>(ViewIds.cl_card_container_2)
        val clTitleBg2 = itemView.findViewById<ConstraintLayout>(ViewIds.cl_title_bg2)
        val tvCoverTitle2 = itemView.findViewById<BoldTextView>(ViewIds.tv_cover_title_2)
        val tvDesc2 = itemView.findViewById<BoldTextView>(ViewIds.tv_desc_2)
        val tvLabel2 = itemView.findViewById<BoldTextView>(ViewIds.tv_label_2)
        val tvTotal2 = itemView.findViewById<BoldTextView>(ViewIds.tv_total_2)

        val tvDescNew2 = itemView.findViewById<BoldTextView>(ViewIds.tv_desc_new2)
        val tvTotalNew2 = itemView.findViewById<BoldTextView>(ViewIds.tv_total_new2)
        val tvLabelNew2 = itemView.findViewById<BoldTextView>(ViewIds.tv_label_new2)

        val ivCover2 = itemView.findViewById<ScalableImageView>(ViewIds.iv_cover_2)
        val viewCover2 = itemView.findViewById<View>(ViewIds.view_full_cover_2)
        val ivMarker2 = itemView.findViewById<ScalableImageView>(ViewIds.iv_marker2)
        val viewTitle2 = itemView.findViewById<View>(ViewIds.view_title_2)
        val viewTitleNew2 = itemView.findViewById<View>(ViewIds.view_title_new2)
        val springCardAmplifier2 = SpringCardAmplifier(clCard2!!, 1.0493f)

        // Generated binding over itemView; it is nullable, so every use in the binder goes through
        // safe calls and is skipped when null.
        val binding: ItemTwoPictureBinding? by ViewBindingBinder(ItemTwoPictureBinding::class.java) {
            itemView
        }

        // Scales the card and raises its elevation while it is focused
        private fun SpringCardAmplifier(view: View, scale: Float): SpringCardAmplifier {
            // The first lambda applies the animated value to both scale axes; the second applies
            // it as elevation, which is only set from Lollipop up, so older devices animate scale
            // alone.
            return SpringCardAmplifier(
                {
                    view.scaleX = it
                    view.scaleY = it
                },
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        view.elevation = it
                    }
                },
                scaleEnd = scale
            )
        }

        // Reports whether the left card container currently holds focus.
        fun isFirstCardFocused(): Boolean {
            return clCard.isFocused
        }
    }

    /**
     * Syncs the left card's visuals with its current focus state. It is called with init true
     * while binding and with init false from the focus listener, and data may be null when the
     * container has no tag.
     */
    private fun focusChangeCard1Status(
        data: MainRecommendV3.Data?,
        holder: TwoPictureViewHolder,
        init: Boolean
    ) {
        // With the enlarge flag, focus swaps between the two title views and rescales the title;
        // without it, focus only toggles the full cover overlay.
        if (TvUtils.ab166CardEnlarge) {
            if (holder.clCard.isFocused) {
                holder.viewTitle.letGone()
                holder.viewTitleNew.letVisible()
                // When focused, the amplifier scales the card by holder.scale, so the title size
                // is divided by that factor to keep the on-screen size unchanged. If px_28 resolves
                // to 28 px, the text is set to about 26.68 px and shows at about 28 px once scaled
                // by 1.0493.
                holder.tvCoverTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (TvUtils.getDimensionPixelSize(Dimens.px_28) / holder.scale))

            } else {
                holder.viewTitle.letVisible()
                holder.viewTitleNew.letGone()
                // Unfocused, the title goes back to the full px_28 size, because the card is then
                // not scaled.
                holder.tvCoverTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (TvUtils.getDimensionPixelSize(Dimens.px_28).toFloat()))

            }
            // Binding passes init true, so cards do not animate when first shown; only
            // focus-listener calls drive the spring.
            if (!init)
                holder.springCardAmplifier1.onFocusChange(holder.clCard.isFocused)

        } else {
            if (holder.clCard.isFocused) {
                holder.viewTitle.letGone()
                holder.viewCover.letVisible()
            } else {
                holder.viewTitle.letVisible()
                holder.viewCover.letGone()
            }
        }
        // Routes each text entry by its type to one view. Under the flag the "New" views are used,
        // and return@forEach skips the legacy mapping. Types other than the four listed are
        // ignored.
        data?.dynamicExt?.texts?.forEach {
            if (TvUtils.ab166CardEnlarge) {
                if (it.type == TitleType.TITLE) {
                    // This writes into the data model itself, so the title's focus color stays set
                    // on that entry for every later call.
                    it.colorFocus = "#212121"
                    setTextStyle(holder.clCard.isFocused, holder.tvCoverTitle, it)
                } else if (it.type == TitleType.DESC) {
                    setTextStyle(holder.clCard.isFocused, holder.tvDescNew, it)
                } else if (it.type == TitleType.RCMD_REASON) {
                    setTextStyle(holder.clCard.isFocused, holder.tvLabelNew, it)
                } else if (it.type == TitleType.TOTAL_DESC) {
                    setTextStyle(holder.clCard.isFocused, holder.tvTotalNew, it)
                }
                return@forEach
            }
            if (it.type == TitleType.TITLE) {
                setTextStyle(holder.clCard.isFocused, holder.tvCoverTitle, it)
            } else if (it.type == TitleType.DESC) {
                setTextStyle(holder.clCard.isFocused, holder.tvDesc, it)
            } else if (it.type == TitleType.RCMD_REASON) {
                setTextStyle(holder.clCard.isFocused, holder.tvLabel, it)
            } else if (it.type == TitleType.TOTAL_DESC) {
                setTextStyle(holder.clCard.isFocused, holder.tvTotal, it)
            }
        }
        // When a label is shown but the total is gone, the total is cleared and made INVISIBLE, so
        // it takes up layout space again while showing nothing. Only the legacy views are checked
        // here, in both modes.
        if (holder.tvLabel.isVisible && holder.tvTotal.isGone) {
            holder.tvTotal.text = ""
            holder.tvTotal.visibility = View.INVISIBLE
        }
    }

    /**
     * Mirror of focusChangeCard1Status for the right card, following the same rules with clCard2,
     * the "2" views and springCardAmplifier2.
     */
    private fun focusChangeCard2Status(
        data: MainRecommendV3.Data?,
        holder: TwoPictureViewHolder,
        init: Boolean
    ) {
        if (TvUtils.ab166CardEnlarge) {
            if (holder.clCard2.isFocused) {
                holder.viewTitle2.letGone()
                holder.viewTitleNew2.letVisible()
                holder.tvCoverTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (TvUtils.getDimensionPixelSize(Dimens.px_28) / holder.scale))

            } else {
                holder.viewTitle2.letVisible()
                holder.viewTitleNew2.letGone()
                holder.tvCoverTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(Dimens.px_28).toFloat())

            }
            if (!init)
                holder.springCardAmplifier2.onFocusChange(holder.clCard2.isFocused)

        } else {
            if (holder.clCard2.isFocused) {
                holder.viewTitle2.letGone()
                holder.viewCover2.letVisible()
            } else {
                holder.viewTitle2.letVisible()
                holder.viewCover2.letGone()
            }
        }

        data?.dynamicExt?.texts?.forEach {
            if (TvUtils.ab166CardEnlarge) {
                if (it.type == TitleType.TITLE) {
                    it.colorFocus = "#212121"
                    setTextStyle(holder.clCard2.isFocused, holder.tvCoverTitle2, it)
                } else if (it.type == TitleType.DESC) {
                    setTextStyle(holder.clCard2.isFocused, holder.tvDescNew2, it)
                } else if (it.type == TitleType.RCMD_REASON) {
                    setTextStyle(holder.clCard2.isFocused, holder.tvLabelNew2, it)
                } else if (it.type == TitleType.TOTAL_DESC) {
                    setTextStyle(holder.clCard2.isFocused, holder.tvTotalNew2, it)
                }
                return@forEach
            }

            if (it.type == TitleType.TITLE) {
                setTextStyle(holder.clCard2.isFocused, holder.tvCoverTitle2, it)
            } else if (it.type == TitleType.DESC) {
                setTextStyle(holder.clCard2.isFocused, holder.tvDesc2, it)
            } else if (it.type == TitleType.RCMD_REASON) {
                setTextStyle(holder.clCard2.isFocused, holder.tvLabel2, it)
            } else if (it.type == TitleType.TOTAL_DESC) {
                setTextStyle(holder.clCard2.isFocused, holder.tvTotal2, it)
            }
        }

        if (holder.tvLabel2.isVisible && holder.tvTotal2.isGone) {
            holder.tvTotal2.text = ""
            holder.tvTotal2.visibility = View.INVISIBLE
        }
    }

    // 设置初始都不可见
    private fun initGone(holder: TwoPictureViewHolder) {
        holder.tvCoverTitle.letGone()
        holder.tvDesc.letGone()
        holder.tvLabel.letGone()
        holder.tvTotal.letGone()
        holder.viewCover.letGone()
        holder.viewTitle.letGone()
        holder.viewTitleNew.letGone()
        holder.tvDescNew.letGone()
        holder.tvLabelNew.letGone()
        holder.tvTotalNew.letGone()

        holder.tvCoverTitle2.letGone()
        holder.tvDesc2.letGone()
        holder.tvLabel2.letGone()
        holder.tvTotal2.letGone()
        holder.viewCover2.letGone()
        holder.viewTitle2.letGone()
        holder.viewTitleNew2.letGone()
        holder.tvDescNew2.letGone()
        holder.tvLabelNew2.letGone()
        holder.tvTotalNew2.letGone()
    }

    /**
     * seconds2Hms converts the raw duration. The view is shown with that text only when the result
     * is non-empty, and a null view is skipped entirely.
     */
    private fun setupDuration(view: TextView?, item: ChoicenessCardItemModel) {
        val duration = item.raw?.duration.seconds2Hms()
        view?.setVisible(duration.isNotEmpty()) {
            text = duration
        }
    }

    /**
     * Thin wrapper that hands the label text view and image view pair to labelCase.
     */
    private fun setupTitleLabel(
        target: Pair<TextView?, BiliImageView?>,
        item: ChoicenessCardItemModel
    ) {
        labelCase.invoke(target, item)
    }

    /**
     * Order matters. Backgrounds are set first, then views are reset, then each card is filled and
     * its model tagged, and only after that are the focus listeners that read the tags attached.
     */
    override fun onBindViewHolder(holder: TwoPictureViewHolder, item: ChoicenessModuleItemModel) {
        super.onBindViewHolder(holder, item)

        // These backgrounds are set before the raw null check, so they apply even when the bind
        // returns early.
        if (TvUtils.ab166CardEnlarge) {
            holder.clCard.setBackgroundColor(TvUtils.getColor(Colors.transparent))
            holder.clCard2.setBackgroundColor(TvUtils.getColor(Colors.transparent))
            holder.clTitleBg.setBackgroundResource(Drawables.selector_bottom_border_8corner_background)
            holder.clTitleBg2.setBackgroundResource(Drawables.selector_bottom_border_8corner_background)
        } else {
            holder.clTitleBg.setBackgroundColor(TvUtils.getColor(Colors.transparent))
            holder.clTitleBg2.setBackgroundColor(TvUtils.getColor(Colors.transparent))
        }
        // Without a raw model nothing below runs, so the previous item's images, visibility and
        // listeners stay on the holder.
        val raw = item.raw ?: return
        sceneModule = raw.regionSceneModule
        initGone(holder)
        if (item.title.isNullOrEmpty()) {
            holder.tvTitle?.isVisible = false
        } else {
            holder.tvTitle.letVisible()
            holder.tvTitle.text = item.title
        }

        // Both containers are capped at px_18 plus px_480; for example, if these resolve to 18 and
        // 480 px, the maximum height is 498 px.
        val px480 = res2Dimension(Dimens.px_480)
        arrayOf(holder.clCard, holder.clCard2).forEach {
            it?.maxHeight = res2Dimension(Dimens.px_18) + px480
        }

        // Index 0 fills the left card and index 1 the right card; any further entries are ignored.
        // The cast throws if an entry is non-null but not a ChoicenessCardItemModel.
        item.subData?.forEachIndexed { index, any ->
            val data = any as ChoicenessCardItemModel?
            data?.raw?.also {
                when (index) {
                    0 -> {
                        TvImageLoader.get().displayImage(
                            ImageUrlHelper.forCustom(it.cover, px852, px480),
                            holder.ivCover
                        )
                        // A badge type of 2 selects style 2; every other value, including a
                        // missing badge, selects style 1.
                        holder.binding?.cmvTagLeft?.loadUrl(
                            if (it.badge?.badgeType == 2) 2 else 1,
                            it.getCornerMarkUrl()
                        )
                        // Tagging the container lets the focus listener find this card's model
                        // later without capturing it.
                        holder.clCard.setTag(TagIds.item_data, data)
                        // init true applies the focus styling without starting the spring
                        // animation.
                        focusChangeCard1Status(it, holder, true)
                        setupDuration(holder.binding?.tvCardVideoDurationLeft?.root, data)
                        setupTitleLabel(
                            (holder.binding?.tvTitleLabel1 to holder.binding?.ivTitleLabel1),
                            data
                        )
                    }

                    1 -> {
                        TvImageLoader.get().displayImage(
                            ImageUrlHelper.forCustom(it.cover, px852, px480),
                            holder.ivCover2
                        )
                        // Same tag as for the left card, read back by clCard2's focus listener.
                        holder.clCard2.setTag(TagIds.item_data, data)
                        holder.binding?.cmvTagRight?.loadUrl(
                            if (it.badge?.badgeType == 2) 2 else 1,
                            it.getCornerMarkUrl()
                        )
                        focusChangeCard2Status(it, holder, true)
                        setupDuration(holder.binding?.tvCardVideoDurationRight?.root, data)
                        setupTitleLabel(
                            (holder.binding?.tvTitleLabel2 to holder.binding?.ivTitleLabel2),
                            data
                        )
                    }
                }
            }
        }

        // hasFocus is not used; the status method reads isFocused itself. An untagged container
        // yields null data, which updates only the visibility, size and animation.
        holder.clCard.setOnFocusChangeListener { view, hasFocus ->
            focusChangeCard1Status((view.getTag(TagIds.item_data) as? ChoicenessCardItemModel)?.raw, holder, false)
        }
        holder.clCard2.setOnFocusChangeListener { view, hasFocus ->
            focusChangeCard2Status((view.getTag(TagIds.item_data) as? ChoicenessCardItemModel)?.raw, holder, false)
        }
        // Both cards route clicks to the base binder's onClick with the container view.
        holder.clCard.setOnClickListener { onClick(it) }
        holder.clCard2.setOnClickListener { onClick(it) }
    }

    /**
     * Returns the scene module recorded by the most recent bind, or an empty string if none was
     * recorded.
     */
    override val regionSceneModule: String get() {
        return sceneModule ?: ""
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters and the
     * caller adds the view.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TwoPictureViewHolder {
        return TwoPictureViewHolder(inflater.inflate(Layouts.item_two_picture, parent, false))
    }

    /**
     * Event id returned for card show events; cardClickEventId below does the same for clicks.
     */
    override val cardShowEventId: String get() = "ott-platform.ott-region.card.all.show"

    override val cardClickEventId: String get() = "ott-platform.ott-region.card.all.click"
}
