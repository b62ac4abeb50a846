/*
 * Renders a header corner badge from an optional text and an optional image URL. Every call looks
 * up the text and image views inside the given parent. It picks one of four layouts: text with the
 * image passed to PhotoNinePathHelperCopy.loadNinePatch for the parent, the image alone as a
 * fixed-height icon, text on a coupon drawable, or nothing. When neither value is present, the
 * parent is hidden.
 */
package com.galrator.tv.yst.ui.main.content.svip

import android.view.View
import android.widget.TextView
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableResources
import app.core.IdRes
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.ViewUtil

/**
 * Svip Header 区域的角标展示助手：
 * - 把 text / imageUrl 绑定到对应 View
 */
internal object SvipHeaderBadgeHelper {

    fun bindBadge(parent: View, text: String?, imageUrl: String?) {
        val tvBadgeBanner: TextView = parent.findViewById(IdRes.tv_corner_text)
        val ivBadgeBanner: BiliImageView = parent.findViewById(IdRes.iv_corner_image)

        // Empty strings count as absent, exactly like null.
        val hasText = !text.isNullOrEmpty()
        val hasImageUrl = !imageUrl.isNullOrEmpty()
        // The icon size is used only in the image-only branch.
        val iconSize = TvUtils.getDimensionPixelSize(DimenRes.px_32)

        when {
            // 文案和图标都有
            hasText && hasImageUrl -> {
                ViewUtil.letVisible(parent)
                ViewUtil.letVisible(tvBadgeBanner)
                ViewUtil.letGone(ivBadgeBanner)
                tvBadgeBanner.text = text
                tvBadgeBanner.setTextColor(TvUtils.getColor(ColorRes.grey_white))
                // Drops the text's own drawable so a coupon background from an earlier text-only
                // bind does not stay under the text.
                tvBadgeBanner.background = null
                PhotoNinePathHelperCopy.loadNinePatch(
                    parent.context,
                    imageUrl,
                    parent
                )
            }
            // 仅有图标
            !hasText && hasImageUrl -> {
                ViewUtil.letVisible(parent)
                ViewUtil.letGone(tvBadgeBanner)
                ViewUtil.letVisible(ivBadgeBanner)
                // Scales the icon to the px_32 height.
                ivBadgeBanner.loadUrlWithHeight(imageUrl, iconSize)
                // Clears any parent background left by an earlier text-plus-image bind.
                parent.background = null
            }
            // 仅有文案
            hasText && !hasImageUrl -> {
                ViewUtil.letVisible(parent)
                ViewUtil.letVisible(tvBadgeBanner)
                ViewUtil.letGone(ivBadgeBanner)
                tvBadgeBanner.text = text
                tvBadgeBanner.setTextColor(TvUtils.getColor(ColorRes.grey_white))
                tvBadgeBanner.setBackgroundResource(DrawableResources.coupon_badge_bg)
                parent.background = null
            }
            // 两者都没有
            else -> {
                // Only the parent is hidden; every other branch sets child visibility explicitly,
                // so leftover child states do no harm.
                ViewUtil.letGone(parent)
            }
        }
    }
}
