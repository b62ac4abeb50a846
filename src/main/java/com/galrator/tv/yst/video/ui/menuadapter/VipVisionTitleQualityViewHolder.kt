/*
 * Extends the vip quality row with two banner images that come from the menu data rather than from
 * the item. bind runs the whole VipVisionQualityViewHolder binding first, then loads the banner's
 * preIcon and postIcon at fixed heights. getItemView returns the
 * PlayerMenuSecondViewV3ForVipVision found in this layout.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.core.DimenRes4
import app.core.IdRes3
import app.core.LayoutRes3

import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3ForVipVision
import com.galrator.tv.yst.video.ui.menudata.QualityItem
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight

/**
 * 清晰度适配器
 * 带右上角和右侧文案vip vision清晰度显示
 */
 class VipVisionTitleQualityViewHolder(itemView: View) : VipVisionQualityViewHolder(itemView) {

    private val vipVisionView = itemView.findViewById<BiliImageView>(IdRes3.biv_vip_vision)
    private val cornerView = itemView.findViewById<BiliImageView>(IdRes3.biv_corner)
    /**
     * This view is typed as the vip vision subclass and is the value that getItemView returns.
     */
    private val vipVisionItemView = itemView.findViewById<PlayerMenuSecondViewV3ForVipVision>(IdRes3.mv_item)

    companion object {
        fun create(parent: ViewGroup): VipVisionTitleQualityViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(LayoutRes3.player_text_menu_item_sencond_normal_v3_for_vip_vision_title, null)
            return VipVisionTitleQualityViewHolder(v)
        }
    }

    override fun bind(qItem: QualityItem, menuData: QualityMenuData, position: Int) {
        super.bind(qItem, menuData, position)
        // If the banner is null, a null URL is passed. Both icons come from the banner on the menu
        // data, so every row bound with the same menu data gets the same pair of images.
        vipVisionView.loadUrlWithHeight(menuData.banner?.preIcon, TvUtils.getDimensionPixelSize(DimenRes4.px_25))
        cornerView.loadUrlWithHeight(menuData.banner?.postIcon, TvUtils.getDimensionPixelSize(DimenRes4.px_28))
    }

    /**
     * The override returns the mv_item view, so any caller of getItemView on this holder works
     * with this layout's vip vision item view.
     */
    override fun getItemView(): PlayerMenuSecondViewV3 {
        return vipVisionItemView
    }
}
