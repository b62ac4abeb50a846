/*
 * Binds a recommendation card (cover image, corner mark, duration and title labels) to a TV list
 * item and changes its look as the card gains or loses focus. onCreateViewHolder inflates the
 * subclass's itemViewRes into a FourPictureViewHolder. A full bind loads the images, then the
 * payload-free bind resets the title views, applies the current focus state and installs a focus
 * listener. Each focus change reruns setupViewWithFocusState, which, with TvUtils.ab166CardEnlarge
 * on, drives the holder's spring amplifier and cover corner radii before swapping the cover and
 * title overlays and calling the open layout hook.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableResources
import app.core.IdRes

import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.BaseItemViewBinder
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.seconds2Hms
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.vallevan.lib.component.CornerMarkView
import com.vallevan.lib.util.setVisible

abstract class FourPictureItemBinder(
    private val scmidPage: String?,
    private val scenePage: String?,
    private val sceneModule: String?,
    override val categoryMeta: CategoryMeta?
) : BaseItemViewBinder<ChoicenessCardItemModel, FourPictureItemBinder.FourPictureViewHolder>() {

    /**
     * Requested size of the cover image, passed to ImageUrlHelper.forCustom; resolved once per
     * binder instance.
     */
    private val px408 = TvUtils.getDimensionPixelSize(DimenRes.px_408)
    private val px230 = TvUtils.getDimensionPixelSize(DimenRes.px_230)

    /**
     * 标题的短标签
     */
    private val labelCase = NewTitleLabelUICase()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FourPictureViewHolder {
        val itemView = inflater.inflate(itemViewRes, parent, false)
        return FourPictureViewHolder(itemView, this)
    }

    /**
     * Only a full bind (empty payloads) reloads the cover and corner mark, so a payload update
     * refreshes text and focus styling without reloading images.
     */
    override fun onBindViewHolder(holder: FourPictureViewHolder, item: ChoicenessCardItemModel, payloads: List<Any>) {
        // With no raw data nothing is bound, so the holder keeps whatever it showed before.
        val dataItem = item.raw ?: return
        // 只初始化一次
        if (payloads.isEmpty()) {
            TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(dataItem.cover, px408, px230), holder.ivCover)
            // badgeType 2 passes 2 to loadUrl; any other value, or a null badge, passes 1.
            holder.cmvTag?.loadUrl(if (dataItem.badge?.badgeType == 2) 2 else 1, dataItem.getCornerMarkUrl())
        }
        onBindViewHolder(holder, item)
    }

    override fun onBindViewHolder(holder: FourPictureViewHolder, item: ChoicenessCardItemModel) {
        super.onBindViewHolder(holder, item)

        // With the flag on, the item and cover get transparent backgrounds and the title area gets
        // the bordered selector; with it off, only the title area is cleared.
        if (TvUtils.ab166CardEnlarge) {
            holder.itemView.setBackgroundColor(TvUtils.getColor(ColorRes.transparent))
            holder.ivCover.setBackgroundColor(TvUtils.getColor(ColorRes.transparent))
            holder.clTitleBg.setBackgroundResource(DrawableResources.selector_bottom_border_8corner_background)
            holder.viewCover?.setBackgroundResource(DrawableResources.bg_half_title_cover_shade_new)
        } else {
            holder.clTitleBg.setBackgroundColor(TvUtils.getColor(ColorRes.transparent))
        }

        // Runs on every bind so title views from a recycled item don't carry over; anything that
        // should show must be made visible again afterwards, for example by the focus or layout
        // hooks.
        initGone(holder)
        // skipAmplify keeps the first bind from scaling or re-rounding the card, while reading the
        // real focus keeps a rebound focused card in its focused styling.
        setupViewWithFocusState(holder, item, holder.itemView.isFocused, skipAmplify = true)

        // An empty duration string hides the duration view; otherwise it is shown with that text.
        val durationStr = (item.raw?.duration).seconds2Hms()
        holder.tvCardVideoDuration?.setVisible(durationStr.isNotEmpty()) {
            text = durationStr
        }
        // Replaced on each bind, so focus events always refer to the latest bound item. Order is
        // visuals, then labels (only with the enlarge flag), then the subclass hook.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            setupViewWithFocusState(holder, item, hasFocus, false)
            if (TvUtils.ab166CardEnlarge) {
                setupTitleLabel(holder, item, hasFocus)
            }
            onItemFocusChanged(holder, item, hasFocus)
        }
        // Labels always start in their unfocused form, whatever the current focus.
        setupTitleLabel(holder, item, false)
    }

    /**
     * Does nothing by default; called after the base focus handling.
     */
    open fun onItemFocusChanged(holder: FourPictureViewHolder, item: ChoicenessCardItemModel, hasFocus: Boolean) = Unit

    private fun initGone(holder: FourPictureViewHolder) {
        holder.tvTitle.letGone()
        holder.uploaderImg.letGone()
        holder.tvSubtitle.letGone()
        holder.tvLabel.letGone()
        holder.tvInfo.letGone()
        holder.clTitleBg.letGone()
    }

    /**
     * The older label pair is updated without a focus argument; the newer pair also gets the focus
     * state.
     */
    private fun setupTitleLabel(holder: FourPictureViewHolder, item: ChoicenessCardItemModel, hasFocus: Boolean) {
        labelCase(holder.tvTitleLabel to holder.ivTitleLabel, item)
        labelCase(holder.tvTitleLabelNew to holder.ivTitleLabelNew, item, hasFocus)
    }

    /**
     * Reuses the view's existing RoundingParams so its other rounding settings survive, creates
     * new ones only when none exist, and assigns them back so the hierarchy applies the change.
     */
    fun setRoundRadius(bl: Float, br: Float, tl: Float, tr: Float, simpleDraweeView: SimpleDraweeView) {
        var rp: RoundingParams? = simpleDraweeView.hierarchy.roundingParams
        if (rp == null) {
            rp = RoundingParams()
        }
        rp.setCornersRadii(bl, br, tl, tr)
        simpleDraweeView.hierarchy.roundingParams = rp
    }

    /**
     * Focused checks textFocus and unfocused checks text, but both load imgUrl. An empty text
     * hides the image; this method never makes it visible itself.
     */
    fun setUploaderImg(hasFocus: Boolean, imageView: BiliImageView, textStyle: MainRecommendV3.Texts) {
        if (hasFocus) {
            if (textStyle.textFocus.isNullOrEmpty()) {
                imageView.letGone()
            } else {
                imageView.setHolderImageUrl(textStyle.imgUrl)
            }
        } else {
            if (textStyle.text.isNullOrEmpty()) {
                imageView.letGone()
            } else {
                imageView.setHolderImageUrl(textStyle.imgUrl)
            }
        }
    }

    open fun setupViewWithFocusState(holder: FourPictureViewHolder, item: ChoicenessCardItemModel, hasFocus: Boolean, skipAmplify: Boolean) {
        if (TvUtils.ab166CardEnlarge && !skipAmplify) {
            holder.springCardAmplifier.onFocusChange(hasFocus)
            if (hasFocus) {
                // Focused: first two radii are px_8 and the last two 0. Unfocused: all four are
                // px_8.
                setRoundRadius(TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(), TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                    0F, 0F, holder.ivCover)
            } else {
                setRoundRadius(TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(), TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                    TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(), TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(), holder.ivCover)
            }
        }
        // Scaling and corner changes above still run with null raw data, but the overlay swap and
        // layout hook below are skipped.
        item.raw ?: return
        // Focused shows the full cover shade and hides the title overlay; unfocused does the
        // reverse.
        if (hasFocus) {
            holder.viewCover?.letVisible()
            holder.viewTitle?.letGone()
        } else {
            holder.viewCover?.letGone()
            holder.viewTitle?.letVisible()
        }

        // When the label shows but info is gone, info is emptied and set INVISIBLE so it keeps its
        // layout space instead of collapsing.
        if (holder.tvLabel.visibility == View.VISIBLE && holder.tvInfo.visibility == View.GONE) {
            holder.tvInfo.text = ""
            holder.tvInfo.visibility = View.INVISIBLE
        }
        setupTitleViewLayoutParamsWithFocusStatus(holder, item, hasFocus)
    }

    override fun onViewRecycled(holder: FourPictureViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * Empty hook, called last in every focus-state update, for subclasses to move title views.
     */
    open fun setupTitleViewLayoutParamsWithFocusStatus(holder: FourPictureViewHolder, item: ChoicenessCardItemModel, hasFocus: Boolean) {

    }

    /**
     * Layout inflated by onCreateViewHolder.
     */
    abstract val itemViewRes: Int

    override val cardClickEventId: String
        get() = "ott-platform.ott-region.card.all.click"
    override val cardShowEventId: String
        get() = "ott-platform.ott-region.card.all.show"
    /**
     * Null page values become empty strings.
     */
    override val scmid: String
        get() = this.scmidPage.orEmpty()
    override val regionPage: String
        get() = this.scenePage.orEmpty()
    override val regionSceneModule: String
        get() = this.sceneModule.orEmpty()

    class FourPictureViewHolder(
        itemView: View,
        binder: BaseItemViewBinder<*, *>? = null
    ) : BaseItemViewBinder.BaseItemViewHolder(itemView, binder) {
        // End scale for the spring amplifier: a focused card grows by 7.84%.
        val scale: Float = 1.0784f
        val ivCover: SimpleDraweeView = itemView.findViewById(IdRes.iv_cover)
        val tvTitle: BoldTextView = itemView.findViewById(IdRes.tv_title)
        val uploaderImg: BiliImageView = itemView.findViewById(IdRes.uploader_img)
        val tvSubtitle: BoldTextView = itemView.findViewById(IdRes.tv_subtitle)
        val tvLabel: BoldTextView = itemView.findViewById(IdRes.tv_label)
        val tvInfo: BoldTextView = itemView.findViewById(IdRes.tv_info)
        // Looked up as nullable because a layout may not contain these views; every use goes
        // through a safe call.
        val viewCover: View? = itemView.findViewById(IdRes.view_full_cover)
        val viewTitle: View? = itemView.findViewById(IdRes.view_title)
        val cmvTag = itemView.findViewById<CornerMarkView>(IdRes.cmv_tag)
        val tvCardVideoDuration: TextView? = itemView.findViewById(IdRes.tvCardVideoDuration)
        // 标题标签
        val ivTitleLabel: BiliImageView? = itemView.findViewById(IdRes.ivTitleLabel)
        val tvTitleLabel: TextView? = itemView.findViewById(IdRes.tvTitleLabel)
        //合集
        val vsAlbumInfo: ViewStub? = itemView.findViewById(IdRes.vs_album_info)
        var albumInfo: View? = null

        val vsAlbumShadow: ViewStub? = itemView.findViewById(IdRes.vs_album_shadow)
        var albumShadow: View? = null
        var clAlbumShadow: ConstraintLayout? = null
        var tvTotalAlbumNumber: TextView? = null

        val clTitleBg = itemView.findViewById<ConstraintLayout>(IdRes.cl_title_bg)

        val tvTitleNew: BoldTextView = itemView.findViewById(IdRes.tv_title_new)
        val ivTitleLabelNew: BiliImageView? = itemView.findViewById(IdRes.ivTitleLabel_new)
        val tvTitleLabelNew: TextView? = itemView.findViewById(IdRes.tvTitleLabel_new)

        // Scale is applied to both axes; elevation is set only on Lollipop and later, where
        // View.elevation exists.
        val springCardAmplifier = SpringCardAmplifier(
            { s ->
                itemView.scaleX = s
                itemView.scaleY = s
            },
            { e ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) itemView.elevation = e
            },
            scaleEnd = scale
        )
    }
}
