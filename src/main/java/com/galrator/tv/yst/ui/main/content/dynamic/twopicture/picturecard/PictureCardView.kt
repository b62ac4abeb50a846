/*
 * Renders one focusable cover card for a two-picture row. bindView resets every text view, loads
 * the cover and corner mark, stores the item in the DataIds.item_data tag and applies the
 * unfocused text styles. Later, onFocusChanged reads that tag back and calls
 * focusChangeCard1Status to swap between the focused and normal text variants.
 * TvUtils.ab166CardEnlarge chooses between two layouts: the viewTitleNew variant with a spring
 * scale-up, or the viewFullCover overlay. Left and right key presses are consumed here, and focus
 * moves to the horizontal neighbour found by TwoPictureHelper.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture.picturecard

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.core.Colors
import app.core.DataIds
import app.core.Dimens
import app.core.Drawables
import app.core.TabDrawables
import app.core.TabIds
import app.core.TabLayouts

import com.bilibili.droid.StringUtil
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.DynamicViewModel
import com.galrator.tv.yst.ui.main.content.dynamic.seconds2Hms
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.ChoicenessItemCallback
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.NewTitleLabelUICase
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.ITwoPictureCard
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureHelper
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureReporter
import com.galrator.tv.yst.ui.main.content.dynamic.type.EllipsizeType
import com.galrator.tv.yst.ui.main.content.dynamic.type.TitleType
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabViewDynamicPictureCardBinding

open class PictureCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ITwoPictureCard {

    protected var categoryMetaData: CategoryMeta? = null
    protected var regionSceneModule: String? = null

    /**
     * Width in pixels passed with the item height to ImageUrlHelper.forCustom to size the cover
     * request.
     */
    private val px852 = TvUtils.getDimensionPixelSize(Dimens.px_852)
    var enableCardAmplifier = true
    /**
     * Target scale of the spring amplifier. The focused title size is divided by it, so once
     * scaled the text draws at roughly its unscaled size. For example, if px_28 resolves to 28 px,
     * the text is set to 28 / 1.0493 ≈ 26.7 px, and 26.7 × 1.0493 ≈ 28.
     */
    private val scale = 1.0493f

    protected val viewBinding: TabViewDynamicPictureCardBinding
    private val labelCase = NewTitleLabelUICase()

    /**
     * Reads the view's own isFocused state, not a parameter. recycle is true when called from
     * bindView, so rebinding restyles the texts without triggering the amplifier animation. A null
     * item skips both the text and the label steps.
     */
    private fun focusChangeCard1Status(
        item: ChoicenessCardItemModel?,
        recycle: Boolean,
    ) {
        val bean = item?.raw
        if (TvUtils.ab166CardEnlarge) {
            if (isFocused) {
                ViewUtil.letGone(viewBinding.viewTitle)
                ViewUtil.letVisible(viewBinding.viewTitleNew)
                viewBinding.tvCoverTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    TvUtils.getDimensionPixelSize(Dimens.px_28) / scale)
            } else {
                ViewUtil.letVisible(viewBinding.viewTitle)
                ViewUtil.letGone(viewBinding.viewTitleNew)
                viewBinding.tvCoverTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    TvUtils.getDimensionPixelSize(Dimens.px_28).toFloat())
            }
            // The amplifier only animates for real focus changes, and only while
            // enableCardAmplifier is set.
            if (!recycle && enableCardAmplifier) {
                springCardAmplifier1.onFocusChange(isFocused)
            }
        } else {
            if (isFocused) {
                ViewUtil.letGone(viewBinding.viewTitle)
                ViewUtil.letVisible(viewBinding.viewFullCover)
            } else {
                ViewUtil.letVisible(viewBinding.viewTitle)
                ViewUtil.letGone(viewBinding.viewFullCover)
            }
        }

        // Each text entry is routed by its type to its view. Entries with any other type are
        // ignored. A null raw, dynamicExt or texts skips the loop entirely.
        bean?.dynamicExt?.texts?.forEach {
            if (TvUtils.ab166CardEnlarge) {
                when (it.type) {
                    TitleType.TITLE -> {
                        // Writes into the bean itself, so the forced focus colour stays on the
                        // model for later binds.
                        it.colorFocus = "#212121"
                        setTextStyle(isFocused, viewBinding.tvCoverTitle, it)
                    }
                    TitleType.DESC -> {
                        setTextStyle(isFocused, viewBinding.tvDescNew, it)
                    }
                    TitleType.RCMD_REASON -> {
                        setTextStyle(isFocused, viewBinding.tvLabelNew, it)
                    }
                    TitleType.TOTAL_DESC -> {
                        setTextStyle(isFocused, viewBinding.tvTotalNew, it)
                    }
                }
            } else {
                when (it.type) {
                    TitleType.TITLE -> {
                        setTextStyle(isFocused, viewBinding.tvCoverTitle, it)
                    }
                    TitleType.DESC -> {
                        setTextStyle(isFocused, viewBinding.tvDesc, it)
                    }
                    TitleType.RCMD_REASON -> {
                        setTextStyle(isFocused, viewBinding.tvLabel, it)
                    }
                    TitleType.TOTAL_DESC -> {
                        setTextStyle(isFocused, viewBinding.tvTotal, it)
                    }
                }
                // Runs after every entry, so the final margin reflects the visibility left by the
                // last entry processed.
                handleTitleMargin()
            }
        }

        if (viewBinding.tvLabel.visibility == View.VISIBLE
            && viewBinding.tvTotal.visibility == View.GONE) {
            // Blank tvTotal and make it invisible instead of gone while the label shows
            viewBinding.tvTotal.text = ""
            viewBinding.tvTotal.visibility = View.INVISIBLE
            viewBinding.tvTotal.setTag(TabIds.tab_tag_visible, false)
        }

        // Once focus leaves, a tvTotal that was only kept invisible for the label case is removed
        // from layout again.
        if (!isFocused && viewBinding.tvTotal.visibility == View.INVISIBLE) {
            ViewUtil.letGone(viewBinding.tvTotal)
        }

        item?.let {
            setupTitleLabel(
                viewBinding.run {
                    tvTitleLabel1 to ivTitleLabel1
                },
                item,
                isFocused
            )
        }


    }

    /**
     * A null colour string becomes "", which Color.parseColor rejects just like a malformed value.
     * Both cases fall back to grey_70.
     */
    private fun getColor(colorString: String?): Int = try {
        Color.parseColor(colorString ?: "")
    } catch(e: Exception) {
        TvUtils.getColor(Colors.grey_70)
    }

    /**
     * Hides every text view and title container before binding. Only entries with non-empty text
     * are made visible again, so views left over from a previous item cannot show through.
     */
    private fun initGone() {
        ViewUtil.letGone(viewBinding.tvCoverTitle)
        ViewUtil.letGone(viewBinding.tvDesc)
        ViewUtil.letGone(viewBinding.tvLabel)
        ViewUtil.letGone(viewBinding.tvTotal)
        ViewUtil.letGone(viewBinding.tvDescNew)
        ViewUtil.letGone(viewBinding.tvLabelNew)
        ViewUtil.letGone(viewBinding.tvTotalNew)
        ViewUtil.letGone(viewBinding.viewFullCover)
        ViewUtil.letGone(viewBinding.viewTitle)
        ViewUtil.letGone(viewBinding.viewTitleNew)
    }

    /**
     * An empty textFocus hides the view and marks tab_tag_visible false. Otherwise the view is
     * shown and styled from the focus fields.
     */
    private fun setFocusTextStyle(showText: BoldTextView?, itemBean: MainRecommendV3.Texts) {
        if (TextUtils.isEmpty(itemBean.textFocus)) {
            showText?.let { ViewUtil.letGone(it) }
            showText?.setTag(TabIds.tab_tag_visible, false)
        } else if (showText != null) {
            ViewUtil.letVisible(showText)
            showText.setTag(TabIds.tab_tag_visible, true)
            showText.text = itemBean.textFocus
            showText.setTextColor(getColor(itemBean.colorFocus))
            showText.toggleStyle(itemBean.isFocusBold)
            showText.isSingleLine = itemBean.isSingleLine
            // Multi-line entries use lineNum as their line cap.
            showText.maxLines = if (itemBean.isSingleLine) 1 else itemBean.lineNum
            when (itemBean.ellipsizeFocus) {
                EllipsizeType.END -> showText.setEllipsizeStyle(TextUtils.TruncateAt.END)
                EllipsizeType.MARQUEE -> showText.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
                else -> showText.setEllipsizeStyle(null)
            }
            // Marquee text scrolls only while the view is selected, so selection follows the
            // ellipsize mode that was just applied.
            showText.isSelected = showText.ellipsize == TextUtils.TruncateAt.MARQUEE
            // A non-blank borderColorFocus takes precedence; otherwise the normal borderColor is
            // used for the focused frame.
            showText.setHaveFrame(
                itemBean.isHaveFrame,
                getColor(
                    if (StringUtil.isNotBlank(itemBean.borderColorFocus)) itemBean.borderColorFocus else itemBean.borderColor
                ))
        }
    }

    /**
     * Unfocused counterpart of setFocusTextStyle. It reads text, color, isNormalBold, ellipsize
     * and borderColor instead of the focus fields.
     */
    private fun setNormalTextStyle(showText: BoldTextView?, itemBean: MainRecommendV3.Texts) {
        if (TextUtils.isEmpty(itemBean.text)) {
            showText?.let { ViewUtil.letGone(it) }
            showText?.setTag(TabIds.tab_tag_visible, false)
        } else if (showText != null) {
            ViewUtil.letVisible(showText)
            showText.setTag(TabIds.tab_tag_visible, true)
            showText.removeDelayRunnable()
            showText.text = itemBean.text
            showText.setTextColor(getColor(itemBean.color))
            showText.toggleStyle(itemBean.isNormalBold)
            showText.isSingleLine = itemBean.isSingleLine
            showText.maxLines = if (itemBean.isSingleLine) 1 else itemBean.lineNum
            // Selection is cleared first and re-enabled only in the MARQUEE branch below.
            showText.isSelected = false
            showText.ellipsize = when (itemBean.ellipsize) {
                EllipsizeType.END -> TextUtils.TruncateAt.END
                EllipsizeType.MARQUEE -> {
                    // 如果ellipsize是marquee，则属性isSelected必须设置为true
                    showText.isSelected = true
                    TextUtils.TruncateAt.MARQUEE
                }
                else -> null
            }
            showText.setHaveFrame(itemBean.isHaveFrame, getColor(itemBean.borderColor))
        }
    }

    private fun setTextStyle(
        focused: Boolean,
        view: BoldTextView,
        itemBean: MainRecommendV3.Texts,
    ) {
        if (focused) {
            setFocusTextStyle(view, itemBean)
        } else {
            setNormalTextStyle(view, itemBean)
        }
    }

    /**
     * A null raw or duration is still passed to seconds2Hms. The view is shown only when the
     * formatted string is non-empty.
     */
    private fun setupDuration(
        text: TextView?,
        item: ChoicenessCardItemModel,
    ) {
        val up = item.raw
        val duration = up?.duration.seconds2Hms()
        text?.setVisible(duration.isNotEmpty()) {
            this.text = duration
        }
    }

    /**
     * Background styling, the reset and the height cap are applied before the null check, so a
     * null item leaves a blank card. It also keeps the previous item tag, categoryMetaData and
     * regionSceneModule.
     */
    override fun bindView(
        item: ChoicenessCardItemModel?,
        categoryMetaData: CategoryMeta?,
        regionSceneModule: String?,
        position: Int,
        callback: ChoicenessItemCallback?,
    ) {
        if (TvUtils.ab166CardEnlarge) {
            setBackgroundColor(TvUtils.getColor(Colors.transparent))
            viewBinding.clTitleBg1.setBackgroundResource(TabDrawables.selector_bottom_border_8corner_background)
        } else {
            this.background = TvUtils.getDrawable(Drawables.selector_border_12corner)
            viewBinding.clTitleBg1.setBackgroundColor(TvUtils.getColor(Colors.transparent))
        }

        initGone()

        val itemHeight = Dimens.px_480.res2Dimension()
        // Caps the card at the image height plus px_18.
        setMaxHeight(itemHeight + Dimens.px_18.res2Dimension())

        item ?: return
        val bean = item.raw
        // onFocusChanged and exposureReport read the item back from this tag. It is set even when
        // raw is null, so the tag always matches the bound item.
        setTag(DataIds.item_data, item)
        if (bean != null) {
            TvImageLoader.get()
                .displayImage(ImageUrlHelper.forCustom(bean.cover, px852, itemHeight),
                    viewBinding.ivCover)
            viewBinding.cmvTag.loadUrl(
                if (bean.badge?.badgeType == 2) {
                    2
                } else {
                    1
                },
                bean.getCornerMarkUrl()
            )

            // Applies the text styles for the current focus state without animating.
            focusChangeCard1Status(item, true)

            setupDuration(viewBinding.tvCardVideoDurationLeft.root, item)
        }
        // Kept for subclasses, and regionSceneModule is also used by exposureReport.
        this.categoryMetaData = categoryMetaData
        this.regionSceneModule = regionSceneModule
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A null event fails both comparisons and goes to the default dispatch.
        if (event?.keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && event?.keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
            return super.dispatchKeyEvent(event)
        } else {
            // Left/right keys move focus to the horizontal neighbour on key up
            if (event.action == KeyEvent.ACTION_UP) {
                val direction = if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) FOCUS_RIGHT else FOCUS_LEFT
                // If the parent is not a ViewGroup, null is passed to the helper.
                var next = TwoPictureHelper.findHorizontalFocus(parent as? ViewGroup, this, direction)

                // Sibling cards get customRequestFocus; any other view gets a plain requestFocus.
                // A null result leaves focus where it is.
                if (next is ITwoPictureCard) {
                    next.customRequestFocus()
                } else next?.requestFocus()
            }
            return true
        }
    }

    /**
     * Reports an edge for every position.
     */
    override fun isNavigateEdge(position: Int): Boolean {
        return true
    }

    /**
     * Reads the bound item from the tag set in bindView. A missing or mistyped tag reports a null
     * bean.
     */
    override fun exposureReport(viewModel: DynamicViewModel, scmid: String) {
        val bean = getTag(DataIds.item_data) as? ChoicenessCardItemModel
        TwoPictureReporter.exposureReport(viewModel, scmid, bean?.raw, regionSceneModule)
    }

    /**
     * goneBottomMargin takes effect only when the view tvCoverTitle's bottom is constrained to is
     * gone. It is px_4 when the description is gone but a total or label shows, otherwise px_16.
     * requestLayout runs only when the value actually changes.
     */
    protected fun handleTitleMargin() {
        if (viewBinding.tvDesc.visibility == GONE
            && (viewBinding.tvTotal.visibility == VISIBLE
                || viewBinding.tvLabel.visibility == VISIBLE)) {
            (viewBinding.tvCoverTitle.layoutParams as? LayoutParams)?.apply {
                val margin = TvUtils.getDimensionPixelSize(Dimens.px_4)
                if (margin != goneBottomMargin) {
                    goneBottomMargin = margin
                    requestLayout()
                }
            }

        } else {
            (viewBinding.tvCoverTitle.layoutParams as? LayoutParams)?.apply {
                val margin = TvUtils.getDimensionPixelSize(Dimens.px_16)
                if (margin != goneBottomMargin) {
                    goneBottomMargin = margin
                    requestLayout()
                }
            }

        }
    }

    /**
     * The default focus handling runs first, so isFocused already holds the new state when the
     * card restyles.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        focusChangeCard1Status(getTag(DataIds.item_data) as? ChoicenessCardItemModel, false)
    }

    private fun setupTitleLabel(
        viewPair: Pair<TextView, BiliImageView>,
        item: ChoicenessCardItemModel,
        isFocused: Boolean = false,
    ) {
        // NewTitleLabelUICase fills the text and image pair for the item's title label in the
        // given focus state.
        labelCase(viewPair, item, isFocused)
    }

    /**
     * Assigned in the init block, after the view has been inflated.
     */
    private val springCardAmplifier1: SpringCardAmplifier

    /**
     * The scale listener scales the given view uniformly on both axes. Elevation is applied only
     * on API 21 and above. scaleEnd sets the spring's final scale.
     */
    private fun SpringCardAmplifier(view: View, targetScale: Float): SpringCardAmplifier =
        SpringCardAmplifier(
            scaleUpdateListener = { scale ->
                view.scaleX = scale
                view.scaleY = scale
            },
            elevationUpdateListener = { value ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.elevation = value
                }
            },
            scaleEnd = targetScale,
        )

    override fun customRequestFocus() {
        requestFocus()
    }

    /**
     * The layout must be inflated into this view before TabViewDynamicPictureCardBinding.bind can
     * find its children, and both must happen before any bindView call. The equal padding on all
     * sides leaves room around the content for the focus border.
     */
    init {
        ViewGroup.inflate(context, TabLayouts.tab_view_dynamic_picture_card, this)
        val padding = TvUtils.getDimensionPixelSize(Dimens.px_5)
        setPadding(padding, padding, padding, padding)
        viewBinding = TabViewDynamicPictureCardBinding.bind(this)
        springCardAmplifier1 = SpringCardAmplifier(this, scale)
        isFocusable = true
        isFocusableInTouchMode = true
    }

}
