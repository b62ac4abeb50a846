/*
 * Shows one corner badge on a card, as a text label, a remote image or an inflated live marker,
 * and hides itself when there is nothing to show. Both public setBadge overloads go through
 * bindBadge, which picks the image path or the text path; both setNegationBadge overloads go to
 * bindNegationText. The text paths share the cached default text width so that a widened "4k"
 * label can shrink back when the view is reused. setLiveBadge hides the text and image children,
 * and only a later bind makes them visible again.
 */
package com.galrator.tv.yst.video.unite.ui.item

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
import app.core.DimenRes2
import app.core.IdRes3
import app.core.LayoutRes3
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.Cornermark
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.support.TvUtils

class ItemBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var badgeText: TextView? = null
    private var badgeImage: ImageView? = null
    private var liveBadgeView: View? = null
    /**
     * Width from the inflated layout, read once in initViews, used to undo the wider "4k" width on
     * later binds.
     */
    private var badgeTextWidth = 0

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflates into this FrameLayout, so the badge children become its direct content.
        LayoutInflater.from(context).inflate(LayoutRes3.layout_menu_badge, this)
        badgeText = findViewById(IdRes3.badge_text)
        badgeImage = findViewById(IdRes3.badge_image)
        badgeTextWidth = badgeText?.layoutParams?.width ?: 0
    }

    /**
     * Mode 1 binds text and mode 2 binds an image; any other mode changes nothing.
     */
    private fun applyBadgeMode(mode: Int, text: String?, imageUrl: String?, badgeType: Int, badgeColor: String?, bold: Boolean?, textSize: Int?) {
        when (mode) {
            1 -> {
                visibility = VISIBLE
                // The match ignores case: "4K HDR" lowercases to "4k hdr" and gets the px_112
                // width, while "HD" gets the cached width back.
                if (text?.lowercase()?.contains("4k") == true) {
                    badgeText?.layoutParams?.width = TvUtils.getDimensionPixelSize(DimenRes2.px_112)
                } else {
                    badgeText?.layoutParams?.width = badgeTextWidth
                }
                badgeText?.visibility = VISIBLE
                badgeImage?.visibility = GONE
                badgeText?.text = text
                badgeText?.setTextColor(Color.WHITE)
                // Both callers pass -1, so the layout's text size is kept unless a positive size
                // arrives.
                textSize?.takeIf { it > 0 }?.let { badgeText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
                // A null bold counts as bold; only an explicit false turns it off.
                badgeText?.paint?.isFakeBoldText = bold != false

                // 类型为 0 时按 3 处理
                val type = if (badgeType == 0) 3 else badgeType

                // In this normal mode the badge color goes into the drawable while the text stays
                // white.
                val background = TvUtils.createBorderByStrokeDrawable(
                    DimenRes2.px_4,
                    0,
                    UniformSeasonHelper.getBadgeColor(badgeColor, type),
                    Color.WHITE)
                TvUtils.setBackground(badgeText, background)
            }

            2 -> {
                visibility = VISIBLE
                badgeText?.visibility = GONE
                badgeImage?.visibility = VISIBLE
                TvImageLoader.get().displayImage(imageUrl, badgeImage)
            }
        }
    }

    /**
     * Draws the inverse of mode 1: the badge color goes to the text, and both colors of the
     * drawable are white.
     */
    private fun bindNegationText(text: String?, badgeType: Int, badgeColor: String?, bold: Boolean?) {
        visibility = VISIBLE
        if (text?.lowercase()?.contains("4k") == true) {
            badgeText?.layoutParams?.width = TvUtils.getDimensionPixelSize(DimenRes2.px_112)
        } else {
            badgeText?.layoutParams?.width = badgeTextWidth
        }
        badgeText?.visibility = VISIBLE
        badgeImage?.visibility = GONE
        badgeText?.text = text
        badgeText?.paint?.isFakeBoldText = bold != false
        // Same rule as mode 1: badgeType 0 is looked up as 3.
        if (badgeType == 0) {
            badgeText?.setTextColor(UniformSeasonHelper.getBadgeColor(badgeColor, 3))
        } else {
            badgeText?.setTextColor(UniformSeasonHelper.getBadgeColor(badgeColor, badgeType))
        }

        val background = TvUtils.createBorderByStrokeDrawable(
            DimenRes2.px_4,
            0,
            Color.WHITE,
            Color.WHITE)
        TvUtils.setBackground(badgeText, background)
    }

    private fun bindBadge(text: String?, imageUrl: String?, badgeType: Int, badgeColor: String?, bold: Boolean?) {
        // Text wins when both are present; the image is used only when the text is blank and the
        // URL is not.
        when {
            imageUrl.isNullOrBlank() && text.isNullOrBlank() -> visibility = GONE
            text.isNullOrBlank() -> showImageBadge(imageUrl, badgeType, badgeColor, bold)
            else -> showTextBadge(text, badgeType, badgeColor, bold)
        }
    }

    fun setBadge(content: BadgeContent?) {
        if (content == null) {
            visibility = GONE
            return
        }
        bindBadge(content.cornerText, content.cornerImage, content.badgeType, content.badgeColor, content.bold)
    }

    /**
     * The ViewStub is inflated on the first true call only; liveBadgeView then stays cached, so
     * later calls just toggle it.
     */
    fun setLiveBadge(visible: Boolean) {
        if (visible) {
            if (liveBadgeView == null) {
                val stub = findViewById<ViewStub>(IdRes3.vs_live_badge)
                stub?.inflate()
                liveBadgeView = findViewById(IdRes3.ll_live)
            }
            visibility = VISIBLE
            liveBadgeView?.visibility = VISIBLE
            // Showing the live marker hides the text and image; passing false hides only the
            // marker.
            badgeText?.visibility = GONE
            badgeImage?.visibility = GONE
        } else {
            liveBadgeView?.visibility = GONE
        }
    }

    /**
     * 专门处理番徽（BadgeContent）的 Negation（描边）模式
     */
    fun setNegationBadge(content: BadgeContent?) {
        if (content == null) {
            visibility = GONE
            return
        }
        // This mode draws text only; the image URL counts here just to decide whether to hide the
        // badge.
        if (content.cornerImage.isNullOrBlank() && content.cornerText.isNullOrBlank()) {
            visibility = GONE
        } else {
            bindNegationText(content.cornerText, content.badgeType, content.badgeColor, content.bold)
        }
    }

    fun setBadge(cornermark: Cornermark?) {
        if (cornermark == null || cornermark.isInvalid()) {
            visibility = GONE
        } else {
            // Cornermark has no badge type, so 0 is passed and later treated as 3.
            bindBadge(cornermark.text, cornermark.cover, 0, cornermark.bgColor, cornermark.bold)
        }
    }

    /**
     * 专门处理角标（Cornermark）的 Negation（描边）模式
     */
    fun setNegationBadge(cornermark: Cornermark?) {
        if (cornermark == null || cornermark.isInvalid()) {
            visibility = GONE
        } else {
            // 角标本身没有 badgeType，传 0
            bindNegationText(cornermark.text, 0, cornermark.bgColor, cornermark.bold)
        }
    }

    private fun showImageBadge(imageUrl: String?, badgeType: Int, badgeColor: String?, bold: Boolean?) {
        // The empty text and -1 size are ignored in mode 2.
        applyBadgeMode(2, "", imageUrl, badgeType, badgeColor, bold, -1)
    }

    private fun showTextBadge(text: String?, badgeType: Int, badgeColor: String?, bold: Boolean?) {
        applyBadgeMode(1, text, "", badgeType, badgeColor, bold, -1)
    }

    companion object
}
