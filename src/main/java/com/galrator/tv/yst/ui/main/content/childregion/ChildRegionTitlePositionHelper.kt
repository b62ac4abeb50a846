/*
 * Builds the child-region look of recommendation modules: the module title offset, an optional
 * title strip under each card, and a themed background image with a gradient mask. Background and
 * mask views are located by string tags, inserted at child indexes 0 and 1 of the module root, and
 * sized only after the image loads. The binding state lives on the views themselves:
 * contentDescription holds a bind token, and view tags hold the pending data source and drawable
 * holder. Image callbacks compare against that state, so clearChildRegionModuleBackground must run
 * before a root is rebound. Below-card titles are TextViews tagged with a prefix plus index.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.core.DimenRes5
import app.core.IdRes3
import app.core.IdRes6

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils

/**
 * Returns the numeric position that applyChildRegionBelowTitle compares against 1: it is 1 when
 * the title sits under the cover, and 0 otherwise.
 */
fun MainRecommendV3.resolvedChildRegionTitlePosition(): Int {
    return if (isChildRegionTitleBelow()) {
        1
    } else {
        0
    }
}

/**
 * True only for module types 6, 10 and 11 that also carry a non-blank background value.
 */
fun MainRecommendV3.hasChildRegionThemeBackground(): Boolean =
    type in setOf(6, 10, 11) &&
        !background.isNullOrBlank()

/**
 * Does nothing when the module has no title, either view is missing, or the title is not in a
 * RelativeLayout. The spacer is resized only when it is not already INVISIBLE, so repeated calls
 * leave it alone after the first.
 */
fun applyChildRegionModuleTitleLayout(itemView: View, module: MainRecommendV3) {
    val title = module.title
    if (title.isNullOrEmpty()) {
        return
    }
    val titleView = itemView.findViewById<TextView>(IdRes6.title) ?: return
    val spaceView = itemView.findViewById<View>(IdRes6.view_space) ?: return
    val layoutParams = titleView.layoutParams as? RelativeLayout.LayoutParams ?: return
    layoutParams.marginStart = TvUtils.getDimensionPixelSize(DimenRes5.px_90)
    titleView.layoutParams = layoutParams
    if (spaceView.visibility != View.INVISIBLE) {
        spaceView.visibility = View.INVISIBLE
        val spaceParams = spaceView.layoutParams
        spaceParams.height = TvUtils.getDimensionPixelSize(DimenRes5.px_22)
        spaceView.layoutParams = spaceParams
    }
}

/**
 * A null extra makes the safe-call yield null, so the result is false.
 */
fun MainRecommendV3.isChildRegionTitleBelow(): Boolean =
    type in setOf(6, 10, 11) &&
        extra?.titlePosition == 1

/**
 * The below title is optional; when the card has no title tagged with belowTitleIndex, only the
 * inside title is styled.
 */
fun applyChildRegionCardTitleStyle(
    cardRoot: FrameLayout,
    insideTitle: TextView,
    belowTitleIndex: Int,
    titleColor: Int,
    bold: Boolean,
) {
    applyChildRegionTitleTextStyle(insideTitle, titleColor, bold)
    findBelowTitle(cardRoot, belowTitleIndex)?.let { applyChildRegionTitleTextStyle(it, titleColor, bold) }
}

fun applyChildRegionModuleBackground(
    root: ViewGroup,
    module: MainRecommendV3,
    backgroundMaskEndColor: Int,
) {
    // Runs first so a recycled root loses the previous module's image, pending request and views
    // before any early return.
    clearChildRegionModuleBackground(root)
    val backgroundUrl = module.background
    if (!module.hasChildRegionThemeBackground() || backgroundUrl.isNullOrBlank()) {
        return
    }

    // After the clear above, these lookups normally find nothing, so fresh tagged views are built.
    val backgroundView = root.findOrCreateModuleBackground()
    val maskView = root.findOrCreateModuleBackgroundMask()
    maskView.background = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        childRegionBackgroundMaskColors(backgroundMaskEndColor),
    )
    // Token identifying the module the background view is currently bound to.
    val bindToken = "${System.identityHashCode(module)}:$backgroundUrl"
    // Pending callbacks compare this value against the token they captured. For example, an
    // identity hash of 12345 and URL u give "12345:u"; rebinding or clearing changes it, and stale
    // callbacks then drop their result.
    backgroundView.contentDescription = bindToken
    // Both views start at zero size; the real size is set once the drawable's intrinsic dimensions
    // are known.
    applyModuleBackgroundBounds(backgroundView)
    applyModuleBackgroundBounds(maskView)
    loadModuleBackground(root, backgroundView, maskView, backgroundUrl, bindToken)
}

/**
 * Nulling contentDescription makes any in-flight callback fail its token check. The data source
 * and drawable holder are closed before their tags are dropped, and both views are detached from
 * the root.
 */
fun clearChildRegionModuleBackground(root: ViewGroup) {
    root.findModuleBackground()?.let { backgroundView ->
        backgroundView.contentDescription = null
        (
            backgroundView.getTag(IdRes6.child_region_theme_bg_data_source) as? ImageDataSource<*>
            )?.close()
        backgroundView.setTag(IdRes6.child_region_theme_bg_data_source, null)
        (backgroundView.getTag(IdRes3.drawable_holder) as? DrawableHolder)?.close()
        backgroundView.setTag(IdRes3.drawable_holder, null)
        backgroundView.setImageDrawable(null)
        backgroundView.visibility = View.GONE
        root.removeView(backgroundView)
    }
    root.findModuleBackgroundMask()?.let { maskView ->
        maskView.background = null
        maskView.visibility = View.GONE
        root.removeView(maskView)
    }
}

fun applyChildRegionBelowTitle(
    cardRoot: FrameLayout,
    cardContent: View,
    insideTitle: View,
    titleText: CharSequence?,
    contentWidth: Int,
    coverHeight: Int,
    titleColor: Int,
    titleSize: Int,
    titlePosition: Int,
    belowTitleIndex: Int,
) {
    val titleTop = TvUtils.getDimensionPixelSize(DimenRes5.px_38)
    val spaceHeight = TvUtils.getDimensionPixelSize(DimenRes5.px_3)
    // Integer math, for example spaceHeight 3 gives 39/3 = 13, spaceHeight 4 gives 52/3 = 17.
    val titleStart = spaceHeight * 13 / 3
    // A below title is created only when the position is 1 and there is visible text.
    val titleBelow = titlePosition == 1 && !titleText.isNullOrBlank()
    val belowTitle = if (titleBelow) findOrCreateBelowTitle(cardRoot, belowTitleIndex, titleColor, titleSize) else null

    cardRoot.layoutParams = cardRoot.layoutParams.apply {
        width = contentWidth
        // With the title below, the card grows by gap plus title height, for example cover 200,
        // gap 3 and titleTop 38 give 241.
        height = if (titlePosition == 1) {
            coverHeight + spaceHeight + titleTop
        } else {
            coverHeight
        }
    }
    cardContent.layoutParams = (
        cardContent.layoutParams as FrameLayout.LayoutParams
        ).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = coverHeight
            topMargin = 0
            // The cover is pinned to the top so the extra height below it is free for the title
            // strip.
            gravity = if (titlePosition == 1) {
                Gravity.TOP
            } else {
                Gravity.BOTTOM
            }
        }

    // INVISIBLE keeps the inside title's space when the text is blank; position 1 hides it
    // entirely because the text moves below.
    insideTitle.visibility = when {
        titlePosition == 1 -> View.GONE
        titleText.isNullOrBlank() -> View.INVISIBLE
        else -> View.VISIBLE
    }
    if (belowTitle == null) return
    belowTitle.text = titleText?.toString().orEmpty()
    belowTitle.visibility = View.VISIBLE
    belowTitle.layoutParams = (
        belowTitle.layoutParams as FrameLayout.LayoutParams
        ).apply {
            // For example, contentWidth 300 and titleStart 13 give 287; the value is floored at 0
            // when the inset exceeds the width.
            width = (contentWidth - titleStart).coerceAtLeast(0)
            height = titleTop
            leftMargin = titleStart
            // Places the strip just under the cover plus the gap.
            topMargin = coverHeight + spaceHeight
            gravity = Gravity.START or Gravity.TOP
        }
}

/**
 * Removes every tagged below title of any index from the three card slots; slots not found are
 * skipped.
 */
fun clearChildRegionBelowTitles(root: View) {
    intArrayOf(
        IdRes6.item_1,
        IdRes6.item_2,
        IdRes6.item_3,
    ).forEach { cardId ->
        val cardRoot = root.findViewById<FrameLayout>(cardId) ?: return@forEach
        // Iterates backwards so removing a child does not shift the indexes still to be visited.
        for (index in cardRoot.childCount - 1 downTo 0) {
            val child = cardRoot.getChildAt(index)
            if (child.tag?.toString()?.startsWith(TITLE_BELOW_TAG_PREFIX) == true) {
                child.visibility = View.GONE
                (child as? TextView)?.text = ""
                cardRoot.removeViewAt(index)
            }
        }
    }
}

/**
 * The index in the tag keeps each card's below title distinct.
 */
private fun findBelowTitle(cardRoot: FrameLayout, index: Int): TextView? =
    cardRoot.findViewWithTag(TITLE_BELOW_TAG_PREFIX + index)

/**
 * The first request fetches the drawable only to learn its aspect ratio; after layout, a second
 * load draws the URL into the view with rounded top corners. The request is stored in a tag so a
 * clear can close it and callbacks can tell whether a newer request replaced it.
 */
private fun loadModuleBackground(
    root: ViewGroup,
    bgView: BiliImageView,
    maskView: View,
    url: String,
    bindToken: String,
) {
    bgView.visibility = View.VISIBLE
    val requestDataSource = BiliImageLoader.acquire(bgView)
        .useOrigin()
        .asDrawable()
        .url(url)
        .submit()
    bgView.setTag(IdRes6.child_region_theme_bg_data_source, requestDataSource)
    requestDataSource.subscribe(object : BaseImageDataSubscriber<DrawableHolder>() {
        // The views are reset only when the token still matches; the source itself is closed in
        // every case.
        override fun onFailureImpl(source: ImageDataSource<DrawableHolder>?) {
            // Only reset the views if they are still bound to this request.
            if (bgView.contentDescription == bindToken) {
                if (bgView.getTag(IdRes6.child_region_theme_bg_data_source) === requestDataSource) {
                    bgView.setTag(IdRes6.child_region_theme_bg_data_source, null)
                }
                (bgView.getTag(IdRes3.drawable_holder) as? DrawableHolder)?.close()
                bgView.setTag(IdRes3.drawable_holder, null)
                bgView.genericProperties.setImage(BitmapDrawable())
                bgView.visibility = View.GONE
                maskView.visibility = View.GONE
            }
            requestDataSource.close()
        }

        override fun onNewResultImpl(source: ImageDataSource<DrawableHolder>?) {
            val resolved = source?.result
            val drawable = resolved?.get()
            // An empty result is handled exactly like a failure.
            if (resolved == null || drawable == null) {
                onFailureImpl(source)
                return
            }
            // The token no longer matches, meaning the view was cleared or rebound to another
            // module, so the result is discarded.
            if (bgView.contentDescription != bindToken) {
                requestDataSource.close()
                return
            }
            // A newer request owns the view, so this older result is discarded.
            if (bgView.getTag(IdRes6.child_region_theme_bg_data_source) !== requestDataSource) {
                requestDataSource.close()
                return
            }
            bgView.setTag(IdRes6.child_region_theme_bg_data_source, null)
            (bgView.getTag(IdRes3.drawable_holder) as? DrawableHolder)?.close()
            bgView.setTag(IdRes3.drawable_holder, null)
            applyChildRegionBackgroundLayout(root, bgView, maskView, drawable)
            BiliImageLoader.with(bgView.context)
                .url(url)
                .roundingParams(childRegionBackgroundRoundingParams())
                .into(bgView)
            requestDataSource.close()
            bgView.visibility = View.VISIBLE
            maskView.visibility = View.VISIBLE
        }
    })
}

/**
 * Width comes from the root's laid-out width, then its measured width, then the screen width,
 * minus horizontal padding, capped at the max width. For example, an available width of 1800 and a
 * cap of 2000 give 1800; an image of 1200x600 then gives a height of 1800*600/1200 = 900.
 */
private fun applyChildRegionBackgroundLayout(
    root: ViewGroup,
    bgView: BiliImageView,
    maskView: View,
    drawable: Drawable,
) {
    val parentWidth = root.width.takeIf { it > 0 } ?: root.measuredWidth
    val screenWidth = root.resources.displayMetrics.widthPixels
    val availableWidth = (parentWidth.takeIf { it > 0 } ?: screenWidth) - root.paddingLeft - root.paddingRight
    val maxWidth = TvUtils.dxAdaptation(BG_MAX_WIDTH_DP)
    val targetWidth = minOf(availableWidth.coerceAtLeast(0).takeIf { it > 0 } ?: maxWidth, maxWidth)
    val intrinsicWidth = drawable.intrinsicWidth
    val intrinsicHeight = drawable.intrinsicHeight
    // The background keeps the zero size set earlier when no positive size can be derived.
    if (targetWidth <= 0 || intrinsicWidth <= 0 || intrinsicHeight <= 0) {
        return
    }
    val targetHeight = (targetWidth.toFloat() * intrinsicHeight / intrinsicWidth)
        .toInt()
        .coerceAtLeast(1)
    val layoutParams = bgView.layoutParams
    layoutParams.width = targetWidth
    layoutParams.height = targetHeight
    // Parents of other types get only the width and height.
    when (layoutParams) {
        is FrameLayout.LayoutParams -> layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        is RelativeLayout.LayoutParams -> {
            layoutParams.addRule(RelativeLayout.BELOW, IdRes6.title)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
    }
    bgView.layoutParams = layoutParams
    bgView.requestLayout()
    applyChildRegionBackgroundMaskLayout(maskView, targetWidth, targetHeight)
}

/**
 * Collapses the view to zero size and clears any offset left from an earlier layout.
 */
private fun applyModuleBackgroundBounds(view: View) {
    val layoutParams = view.layoutParams
    layoutParams.width = 0
    layoutParams.height = 0
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.topMargin = 0
        view.translationY = 0f
    }
    view.layoutParams = layoutParams
}

fun applyChildRegionTitleTextStyle(
    title: TextView,
    titleColor: Int,
    bold: Boolean,
) {
    // Keeps the current typeface family and changes only the bold or normal style.
    title.setTypeface(
        Typeface.create(
            title.typeface,
            childRegionTitleTypefaceStyle(bold),
        ),
    )
    // The color is the fixed constant, not a caller-supplied value; alpha is reset to fully
    // opaque.
    title.setTextColor(CHILD_REGION_TITLE_COLOR)
    title.alpha = 1f
}

/**
 * Starts at 0x0. The FrameLayout and RelativeLayout positioning matches what the later layout step
 * applies, so views do not jump when they are resized.
 */
private fun moduleBackgroundLayoutParams(group: ViewGroup): ViewGroup.LayoutParams {
    return when (group) {
        is FrameLayout -> FrameLayout.LayoutParams(0, 0).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }

        is RelativeLayout -> RelativeLayout.LayoutParams(0, 0).apply {
            addRule(RelativeLayout.BELOW, IdRes6.title)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }

        is LinearLayout -> LinearLayout.LayoutParams(0, 0)
        else -> ViewGroup.LayoutParams(0, 0)
    }
}

private fun ViewGroup.findModuleBackground(): BiliImageView? =
    findViewWithTag(MODULE_BG_TAG)

private fun childRegionBackgroundRoundingParams(): RoundingParams {
    val radius = childRegionBackgroundTopRadius()
    // Only the two top corners are rounded; the bottom corners stay square.
    return RoundingParams.fromCornersRadii(
        radius,
        radius,
        0f,
        0f,
    )
}

private fun ViewGroup.findModuleBackgroundMask(): View? =
    findViewWithTag(MODULE_BG_MASK_TAG)

/**
 * Reuses the card's existing title with this tag, otherwise builds a non-focusable single-line
 * title that ends with an ellipsis. The new title is added at 0x0, and applyChildRegionBelowTitle
 * sets its real size and position.
 */
private fun findOrCreateBelowTitle(
    cardRoot: FrameLayout,
    index: Int,
    titleColor: Int,
    titleSize: Int,
): TextView {
    val tag = TITLE_BELOW_TAG_PREFIX + index
    return cardRoot.findViewWithTag(tag) ?: TextView(cardRoot.context).also { title ->
        title.tag = tag
        title.isFocusable = false
        title.isFocusableInTouchMode = false
        title.isDuplicateParentStateEnabled = false
        title.setSingleLine(true)
        title.ellipsize = TextUtils.TruncateAt.END
        title.marqueeRepeatLimit = -1
        title.typeface = Typeface.DEFAULT
        title.setTextColor(titleColor)
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
        cardRoot.addView(title, FrameLayout.LayoutParams(0, 0))
    }
}

/**
 * Inserted at index 0 so it draws behind every existing child; the clip flags are turned off on
 * the parent group, not on the image view.
 */
private fun ViewGroup.findOrCreateModuleBackground(): BiliImageView =
    findModuleBackground()
        ?: BiliImageView(context).also { backgroundView ->
            backgroundView.tag = MODULE_BG_TAG
            clipChildren = false
            clipToPadding = false
            backgroundView.isFocusable = false
            backgroundView.isFocusableInTouchMode = false
            backgroundView.isClickable = false
            backgroundView.genericProperties.setActualImageScaleType(ScaleType.FIT_CENTER)
            addView(backgroundView, 0, moduleBackgroundLayoutParams(this))
        }

/**
 * Index 1 places the mask above the background but below the module's other children.
 */
private fun ViewGroup.findOrCreateModuleBackgroundMask(): View =
    findModuleBackgroundMask()
        ?: View(context).also { maskView ->
            maskView.tag = MODULE_BG_MASK_TAG
            maskView.isFocusable = false
            maskView.isFocusableInTouchMode = false
            maskView.isClickable = false
            addView(maskView, 1, moduleBackgroundLayoutParams(this))
        }

/**
 * Null or blank input uses the black fallback, and a string that parseColor rejects with
 * IllegalArgumentException also falls back to black.
 */
fun resolveChildRegionPageBackgroundColor(rawColor: String?): Int {
    val normalized = rawColor?.takeIf { it.isNotBlank() }
        ?: FALLBACK_CHILD_REGION_BACKGROUND_COLOR
    return try {
        Color.parseColor(normalized)
    } catch (e: IllegalArgumentException) {
        Color.parseColor(FALLBACK_CHILD_REGION_BACKGROUND_COLOR)
    }
}

private const val BG_MAX_WIDTH_DP = 1860
private const val TITLE_BELOW_TAG_PREFIX = "child_region_title_below_"
private const val MODULE_BG_TAG = "child_region_module_bg"
private const val MODULE_BG_MASK_TAG = "child_region_module_bg_mask"
private const val FALLBACK_CHILD_REGION_BACKGROUND_COLOR = "#000000"

private val CHILD_REGION_TITLE_COLOR = Color.parseColor("#EEEEEE")

fun childRegionTitleTypefaceStyle(bold: Boolean): Int =
    if (bold) Typeface.BOLD else Typeface.NORMAL

internal fun childRegionBackgroundMaskHeight(): Int =
    TvUtils.getDimensionPixelSize(DimenRes5.px_140)

internal fun childRegionBackgroundMaxWidth(): Int =
    TvUtils.dxAdaptation(BG_MAX_WIDTH_DP)

/**
 * With the TOP_BOTTOM orientation used by the caller, the mask fades from transparent at its top
 * edge to endColor at its bottom edge.
 */
fun childRegionBackgroundMaskColors(endColor: Int): IntArray =
    intArrayOf(
        Color.TRANSPARENT,
        endColor,
    )

private fun applyChildRegionBackgroundMaskLayout(
    maskView: View,
    width: Int,
    height: Int,
) {
    // The mask is never taller than the image it covers.
    val maskHeight = minOf(childRegionBackgroundMaskHeight(), height)
    val layoutParams = maskView.layoutParams.apply {
        this.width = width
        this.height = maskHeight
    }
    // The mask covers the bottom part of the background image.
    val applied = when (layoutParams) {
        is FrameLayout.LayoutParams -> layoutParams.apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // Aligns the mask's bottom with the image's bottom, for example a height of 900 and a
            // mask of 140 give a margin of 760.
            topMargin = height - maskHeight
        }

        is RelativeLayout.LayoutParams -> {
            // Uses the same rules as the background so both views share one origin under the
            // title.
            layoutParams.addRule(RelativeLayout.BELOW, IdRes6.title)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParams.topMargin = height - maskHeight
            layoutParams
        }

        else -> {
            // The mask is hidden in parents where it cannot be positioned over the image.
            maskView.visibility = View.GONE
            return
        }
    }
    maskView.layoutParams = applied
    maskView.requestLayout()
}

/**
 * Puts a card into a non-focusable vertical LinearLayout so focus stays on the card itself. The
 * card's width and height carry over, or default to WRAP_CONTENT when it has no params, but other
 * fields such as margins are not copied.
 */
fun wrapChildRegionHorizontalCard(parent: ViewGroup, cardView: View): LinearLayout {
    val wrapper = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        clipChildren = false
        clipToPadding = false
    }
    wrapper.isFocusable = false
    wrapper.isFocusableInTouchMode = false
    cardView.layoutParams = LinearLayout.LayoutParams(
        cardView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        cardView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
    )
    wrapper.addView(cardView)
    return wrapper
}

fun childRegionBackgroundTopSpace(): Int =
    TvUtils.getDimensionPixelSize(DimenRes5.px_191)

fun childRegionHorizontalStartOffset(): Int =
    TvUtils.getDimensionPixelSize(DimenRes5.px_81)

/**
 * This radius is used for both rounded top corners of the background image.
 */
internal fun childRegionBackgroundTopRadius(): Float =
    TvUtils.getDimensionPixelSize(DimenRes5.px_20).toFloat()
