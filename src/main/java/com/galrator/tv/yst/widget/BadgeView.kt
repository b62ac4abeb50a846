/*
 * Shows a small corner badge as styled text, a remote image or a live indicator, choosing one of
 * the three child views inflated from layout_badge and hiding the other two. The public setters
 * take a BadgeContent, a Cornermark or a badge type, and hide the whole view when there is nothing
 * to show. Most of them end in the private seven-argument setBadge. setNegationBadge instead uses
 * the four-argument variant, which applies its own inverted colour style. Text is preferred over
 * the image whenever both are present.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.Dimens
import app.core.Ids
import app.core.Layouts
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.Cornermark
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.support.TvUtils
import java.util.Locale

class BadgeView : FrameLayout {
    private var badgeText: TextView? = null
    private var badgeImage: ImageView? = null
    private var badgeLive: View? = null
    /**
     * Text size in pixels, read from the inflated layout once. Calls that pass no positive size
     * fall back to it, even after an earlier call applied a custom size.
     */
    private var defaultTextSize = 0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Must run from every constructor before any setter, because all setters reach the children
     * through the fields filled here. If an id is not found, that field stays null and its updates
     * are skipped by the safe calls.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(Layouts.layout_badge, this)
        badgeText = findViewById(Ids.badge_text)
        badgeImage = findViewById(Ids.badge_image)
        badgeLive = findViewById(Ids.ll_live)
        defaultTextSize = badgeText?.textSize ?: 0f
    }

    /**
     * Reached only for badge type 11, and ignores any BadgeContent.
     */
    private fun setBadgeLive() {
        visibility = View.VISIBLE
        badgeText?.visibility = View.GONE
        badgeImage?.visibility = View.GONE
        badgeLive?.visibility = View.VISIBLE
    }

    fun setBadge(badgeType: Int, badgeContent: BadgeContent?) {
        // Type 11 is checked first, so a live badge shows even when badgeContent is null or empty.
        if (badgeType == 11) {
            setBadgeLive()
        } else if (badgeContent != null) {
            setBadge(
                badgeContent.cornerText, badgeContent.cornerImage, badgeContent.badgeType,
                badgeContent.badgeColor, badgeContent.bold
            )
        } else {
            visibility = View.GONE
        }
    }

    fun setCornermarkBadge(cornermark: Cornermark?) {
        if (cornermark == null || cornermark.isInvalid()) {
            visibility = View.GONE
        } else {
            // A Cornermark always passes 0 as the badge type to the colour lookup, together with
            // its own bgColor.
            setBadge(cornermark.text, cornermark.cover, 0, cornermark.bgColor, cornermark.bold)
        }
    }

    fun setNegationBadge(badgeContent: BadgeContent?) {
        if (badgeContent == null) {
            visibility = GONE
            return
        }

        if (badgeContent.cornerImage.isNullOrBlank().and(badgeContent.cornerText.isNullOrBlank())) {
            visibility = GONE
            return
        }

        // Inverted style: the badge colour goes on the text, and both colours of the background
        // drawable are white.
        setBadge(
            badgeContent.cornerText, badgeContent.badgeType, badgeContent.badgeColor, badgeContent.bold
        )
    }

    fun setBadge(badgeContent: BadgeContent?) {
        if (badgeContent == null) {
            visibility = View.GONE
        } else {
            setBadge(
                badgeContent.cornerText, badgeContent.cornerImage, badgeContent.badgeType,
                badgeContent.badgeColor, badgeContent.bold
            )
        }
    }

    /**
     * Always renders as bold text and ignores the image. textSize is in pixels, and a null value
     * or one of 0 or below falls back to defaultTextSize.
     */
    fun setBadge(badgeContent: BadgeContent?, textSize: Int?) {
        if (badgeContent == null) {
            this.visibility = View.GONE
            return
        }
        if (badgeContent.cornerImage.isNullOrBlank().and(badgeContent.cornerText.isNullOrBlank())) {
            this.visibility = View.GONE
            return
        }
        setBadge(
            BADGE_TYPE_TEXT, badgeContent.cornerText, "", badgeContent.badgeType,
            badgeContent.badgeColor, true, textSize
        )
    }

    private fun setBadge(text: String?, image: String?, badgeType: Int, cornermarkBg: String?, boolBold: Boolean?) {
        // For example, the text "NEW" with an image URL shows the text, blank text with an image
        // URL loads the image, and both blank hide the view.
        if (image.isNullOrBlank().and(text.isNullOrBlank())) {
            visibility = GONE
            return
        }
        if (text.isNullOrBlank()) {
            setBadgeImage(image, badgeType, cornermarkBg, boolBold)
        } else {
            setBadgeText(text, badgeType, cornermarkBg, boolBold)
        }
    }

    private fun setBadge(
        type: Int,
        text: String?,
        image: String?,
        badgeType: Int,
        cornermarkBg: String?,
        boolBold: Boolean?,
        textSize: Int?,
    ) {
        // Types other than the two constants leave every view unchanged.
        if (type != BADGE_TYPE_TEXT && type != BADGE_TYPE_IMAGE) return
        this.visibility = View.VISIBLE
        if (type == BADGE_TYPE_IMAGE) {
            badgeText?.visibility = View.GONE
            badgeImage?.visibility = View.VISIBLE
            badgeLive?.visibility = View.GONE
            TvImageLoader.get().displayImage(image, badgeImage)
            return
        }
        // "4k" badges get a fixed width, all others wrap their text
        val isVip = text?.lowercase(Locale.getDefault())?.contains("4k") == true
        // For example, "4K HDR" lowercases to "4k hdr" and gets the fixed px_112 width, while
        // "Exclusive" wraps its text.
        badgeText?.layoutParams?.width = if (isVip) {
            TvUtils.getDimensionPixelSize(Dimens.px_112)
        } else {
            FrameLayout.LayoutParams.WRAP_CONTENT
        }
        badgeText?.visibility = VISIBLE
        badgeImage?.visibility = GONE
        badgeLive?.visibility = GONE
        badgeText?.text = text
        badgeText?.setTextColor(Color.WHITE)
        badgeText?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (textSize != null && textSize > 0) textSize.toFloat() else defaultTextSize
        )
        // Null counts as bold; only an explicit false turns fake bold off.
        badgeText?.paint?.isFakeBoldText = (boolBold != false)
        // The badge colour looked up from cornermarkBg and badgeType is paired with white for the
        // background, while the text itself is always white here.
        val drawable = TvUtils.createBorderByStrokeDrawable(
            Dimens.px_4, Dimens.px_2,
            UniformSeasonHelper.getBadgeColor(cornermarkBg, badgeType),
            Color.WHITE
        )
        TvUtils.setBackground(badgeText, drawable)
    }

    private fun setBadge(text: String?, badgeType: Int, cornermarkBg: String?, boolBold: Boolean?) {
        this.visibility = VISIBLE
        val isVip = text?.lowercase(Locale.getDefault())?.contains("4k") == true
        badgeText?.layoutParams?.width = if (isVip) {
            TvUtils.getDimensionPixelSize(Dimens.px_112)
        } else {
            FrameLayout.LayoutParams.WRAP_CONTENT
        }
        badgeText?.visibility = VISIBLE
        badgeImage?.visibility = GONE
        badgeLive?.visibility = GONE
        badgeText?.text = text
        badgeText?.paint?.isFakeBoldText = (boolBold != false)
        badgeText?.setTextColor(UniformSeasonHelper.getBadgeColor(cornermarkBg, badgeType))
        val drawable = TvUtils.createBorderByStrokeDrawable(
            Dimens.px_4, Dimens.px_2,
            Color.WHITE, Color.WHITE
        )
        TvUtils.setBackground(badgeText, drawable)
    }

    private fun setBadgeImage(imageUrl: String?, badgeType: Int, cornermarkBg: String?, boolBold: Boolean?) {
        // -1 means no size override, so defaultTextSize applies.
        setBadge(BADGE_TYPE_IMAGE, "", imageUrl, badgeType, cornermarkBg, boolBold, -1)
    }

    private fun setBadgeText(text: String?, badgeType: Int, cornermarkBg: String?, boolBold: Boolean?) {
        setBadge(BADGE_TYPE_TEXT, text, "", badgeType, cornermarkBg, boolBold, -1)
    }

    companion object {
        const val BADGE_TYPE_TEXT = 1
        const val BADGE_TYPE_IMAGE = 2
    }
}
