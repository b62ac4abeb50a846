/*
 * Shrinks each ViewPager2 page and darkens its mask in proportion to its distance from the centre,
 * and fades the bottom container at the same rate.
 */
package com.galrator.tv.yst.ui.main.content.premium.view.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.vallevan.lib.binding.bindView
import com.vallevan.tab.databinding.YsttabItemPremiumQualityBannerBinding
import kotlin.math.abs

class PremiumBannerTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val binding = bindView(page, YsttabItemPremiumQualityBannerBinding::class.java)
        // Pages to the right scale around their left edge and pages to the left around their right
        // edge, so the edge next to the centre page stays put.
        page.pivotX = if (position >= 0) 0f else page.width.toFloat()
        page.pivotY = page.height / 2f

        // 缩放比例
        val scaleX = 1 - abs((1 - DEFAULT_SCALE_RATIO) * position)

        // 底部控件透明度
        val bottomAlpha = 1 - abs(position * (1 - BOTTOM_CONTAINER_ALPHA_RATIO))

        // At position ±1 the scale is 1 - 0.19 = 0.81, and at ±0.5 it is 0.905. With
        // BOTTOM_CONTAINER_ALPHA_RATIO at 0 the bottom alpha is 1 - |position|, which is 0 on a
        // neighbouring page.
        page.scaleX =  scaleX
        page.scaleY = scaleX
        binding?.clBottomContainer?.alpha = bottomAlpha

        // 标题信息遮罩层
        val maskAlpha = abs(position * DEFAULT_ALPHA_RATIO)
        // The mask alpha is 0 at the centre and 0.4 at ±1. A null binding skips both alpha updates
        // but the page is still scaled.
        binding?.viewMaskLayer?.alpha = maskAlpha

    }

    companion object {
        /**
         * 初始缩放比例
         */
        const val DEFAULT_SCALE_RATIO = 0.81f
        /**
         * 初始遮罩透明度
         */
        const val DEFAULT_ALPHA_RATIO = 0.4f
        /**
         * 底部信息透明度
         */
        const val BOTTOM_CONTAINER_ALPHA_RATIO = 0.0f
    }
}
