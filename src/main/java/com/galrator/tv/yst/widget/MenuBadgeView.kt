/*
 * A badge overlay that inflates its own layout and shows one of three things: a colored text
 * badge, an image badge loaded by URL, or a lazily inflated live badge. The public setters hide
 * the whole view on null or blank input and pass everything else to two private renderers. One
 * renderer is selected by BADGE_TYPE_TEXT or BADGE_TYPE_IMAGE, and the other draws the inverted
 * "negation" style. Text rendering changes the text view's layout width, so the width captured at
 * inflation is kept to restore it later.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.R
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.support.TvUtils

class MenuBadgeView : FrameLayout {
    private var badgeText: TextView? = null
    private var badgeImage: ImageView? = null
    private var liveBadge: View? = null
    /**
     * Layout width of the text view as inflated, restored whenever a non-4K text replaces a
     * widened 4K badge.
     */
    private var badgeTextWidth = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflates into this view, so the lookups below find children of the inflated layout; a
        // missing id leaves the field null, and every later access is null-safe.
        LayoutInflater.from(context).inflate(R.layout.layout_menu_badge, this)
        badgeText = findViewById(R.id.badge_text)
        badgeImage = findViewById(R.id.badge_image)
        badgeTextWidth = badgeText?.layoutParams?.width ?: 0
    }

    /**
     * A null badge hides the whole view; otherwise it follows the same path as setBadge(badge).
     */
    fun setBadge(badgeIndex: Int, badge: BadgeContent?) {
        badge?.run {
            setBadge(cornerText, cornerImage, badgeType, badgeColor, bold)
        } ?: run {
            visibility = View.GONE
        }
    }

    /**
     * The stub is inflated only the first time, and the inflated view is cached. Showing the live
     * badge hides the text and image views; hiding it touches only the live badge, so they stay
     * hidden until a later setBadge call sets them again.
     */
    fun setLiveBadge(showBadge: Boolean) {
        if (showBadge) {
            if (liveBadge == null) {
                val viewStub = findViewById<ViewStub>(R.id.vs_live_badge)
                viewStub?.inflate()
                liveBadge = findViewById(R.id.ll_live)
            }
            visibility = View.VISIBLE
            liveBadge?.visibility = View.VISIBLE
            badgeText?.visibility = View.GONE
            badgeImage?.visibility = View.GONE
        } else {
            liveBadge?.visibility = View.GONE
        }
    }

    fun setBadge(badge: BadgeContent?) {
        if (badge == null) {
            visibility = View.GONE
            return
        }

        setBadge(badge.cornerText, badge.cornerImage, badge.badgeType, badge.badgeColor, badge.bold)
    }

    /**
     * Always renders in text style with bold forced on and the image URL blanked, applying the
     * given pixel size. The blank check still lets through a badge that has only an image.
     */
    fun setBadge(badge: BadgeContent?, cornerTextSize: Int?) {
        if (badge == null) {
            visibility = View.GONE
            return
        }

        if (badge.cornerImage.isNullOrBlank() && badge.cornerText.isNullOrBlank()) {
            visibility = View.GONE
            return
        }

        setBadge(BADGE_TYPE_TEXT, badge.cornerText, "", badge.badgeType, badge.badgeColor, true, cornerTextSize)
    }

    // Shows the text badge when text is present, otherwise the image badge
    private fun setBadge(text: String?, imageUrl: String?, badgeType: Int, badgeColor: String?, bold: Boolean?) {
        if (imageUrl.isNullOrBlank() && text.isNullOrBlank()) {
            visibility = View.GONE
            return
        }
        if (text.isNullOrBlank()) {
            setBadgeImage(imageUrl, badgeType, badgeColor, bold)
        } else {
            setBadgeText(text, badgeType, badgeColor, bold)
        }
    }

    /**
     * type must be BADGE_TYPE_TEXT or BADGE_TYPE_IMAGE; any other value returns before touching
     * visibility. Image mode hides the text view and hands the URL to TvImageLoader, while text
     * mode restyles the text view.
     */
    private fun setBadge(
        type: Int,
        text: String?,
        imageUrl: String?,
        badgeType: Int,
        badgeColor: String?,
        bold: Boolean?,
        cornerTextSize: Int?
    ) {
        if (type != BADGE_TYPE_TEXT && type != BADGE_TYPE_IMAGE) {
            return
        }
        visibility = View.VISIBLE
        if (type == BADGE_TYPE_IMAGE) {
            badgeText?.visibility = View.GONE
            badgeImage?.visibility = View.VISIBLE
            TvImageLoader.get().displayImage(imageUrl, badgeImage)
        } else {
            // Case-insensitive match, so "4K" and "超清4k" both widen the badge.
            val is4k = text?.lowercase()?.contains("4k") ?: false
            if (is4k) {
                // A matching text switches to the px_112 dimension; other text restores
                // badgeTextWidth, so a reused view does not keep the wider size.
                badgeText?.layoutParams?.width = TvUtils.getDimensionPixelSize(R.dimen.px_112)
            } else {
                badgeText?.layoutParams?.width = badgeTextWidth
            }
            badgeText?.visibility = View.VISIBLE
            badgeImage?.visibility = View.GONE
            badgeText?.text = text
            badgeText?.setTextColor(Color.WHITE)
            // The size is in raw pixels. A missing or non-positive size keeps the current size.
            cornerTextSize?.takeIf { it > 0 }?.let { badgeText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
            // A null bold counts as bold: null and true both give fake-bold text, and only an
            // explicit false turns it off.
            badgeText?.paint?.isFakeBoldText = bold != false
            // A badgeType of 0 is looked up as type 3, so badgeType 0 and badgeType 3 get the same
            // color from the helper; any other value passes through unchanged.
            val bUseType = if (badgeType == 0) 3 else badgeType
            val drawable = TvUtils.createBorderByStrokeDrawable(
                R.dimen.px_4,
                Color.TRANSPARENT,
                UniformSeasonHelper.getBadgeColor(badgeColor, bUseType),
                Color.WHITE
            )
            TvUtils.setBackground(badgeText, drawable)
        }
    }

    /**
     * Uses only the text, so a badge with an image but blank text gets past the blank check and
     * shows an empty text badge.
     */
    fun setNegationBadge(badge: BadgeContent?) {
        if (badge == null) {
            visibility = View.GONE
            return
        }

        if (badge.cornerImage.isNullOrBlank() && badge.cornerText.isNullOrBlank()) {
            visibility = View.GONE
            return
        }

        setBadge(badge.cornerText, badge.badgeType, badge.badgeColor, badge.bold)
    }

    /**
     * Inverted style: the helper's badge color becomes the text color, and the stroke drawable
     * receives white where the plain text style passes that color. The 4K width, bold and
     * badgeType rules match the text branch above, but the text size is never changed here.
     */
    private fun setBadge(text: String?, badgeType: Int, badgeColor: String?, bold: Boolean?) {
        visibility = View.VISIBLE
        val is4k = text?.lowercase()?.contains("4k") ?: false
        if (is4k) {
            badgeText?.layoutParams?.width = TvUtils.getDimensionPixelSize(R.dimen.px_112)
        } else {
            badgeText?.layoutParams?.width = badgeTextWidth
        }
        badgeText?.visibility = View.VISIBLE
        badgeImage?.visibility = View.GONE
        badgeText?.text = text
        badgeText?.paint?.isFakeBoldText = bold != false
        val bUseType = if (badgeType == 0) 3 else badgeType
        badgeText?.setTextColor(UniformSeasonHelper.getBadgeColor(badgeColor, bUseType))
        val drawable = TvUtils.createBorderByStrokeDrawable(
            R.dimen.px_4,
            Color.TRANSPARENT,
            Color.WHITE,
            Color.WHITE
        )
        TvUtils.setBackground(badgeText, drawable)
    }

    private fun setBadgeImage(imageUrl: String?, badgeType: Int, badgeColor: String?, bold: Boolean?) {
        // -1 fails the positive-size check, so the text size currently set on the view is kept.
        setBadge(BADGE_TYPE_IMAGE, "", imageUrl, badgeType, badgeColor, bold, -1)
    }

    private fun setBadgeText(text: String?, badgeType: Int, badgeColor: String?, bold: Boolean?) {
        setBadge(BADGE_TYPE_TEXT, text, "", badgeType, badgeColor, bold, -1)
    }

    companion object {
        /**
         * Values of the type selector accepted by the seven-argument setBadge.
         */
        const val BADGE_TYPE_TEXT = 1
        const val BADGE_TYPE_IMAGE = 2
    }
}
