/*
 * Shows a picture-quality option row with extra vip text and an optional trailing icon, and is
 * open so VipVisionTitleQualityViewHolder can extend it. bind first runs the QualityHolder
 * binding. It then picks the row background from one bit of the item's position field and adds the
 * split text and icon from vipExtra when they are present.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.core.DimenRes4
import app.core.DrawableRes2
import app.core.IdRes3
import app.core.LayoutRes3

import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.QualityItem
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight

/** 清晰度适配器，带右侧文案清晰度显示 */
 open class VipVisionQualityViewHolder(itemView: View) : QualityHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): VipVisionQualityViewHolder {
            val v = LayoutInflater.from(parent.context)
                    .inflate(
                            LayoutRes3.player_text_menu_item_sencond_normal_v3_for_vip_vision,
                            null
                    )
            return VipVisionQualityViewHolder(v)
        }
    }

    /**
     * This is the inner layout that receives the background, and it is looked up once when the
     * holder is built.
     */
    private val itemLayout = itemView.findViewById<View>(IdRes3.cl_item)

    override fun bind(qItem: QualityItem, menuData: QualityMenuData, position: Int) {
        super.bind(qItem, menuData, position)
        // Infix and binds tighter than !=, so this tests the bit of value 4: position 5 gives 4
        // and the bottom-corner background, while position 3 gives 0 and the plain background.
        if (qItem.position and 4 != 0) {
            itemLayout.setBackgroundResource(
                    DrawableRes2.video_selector_rectangle_with_bottom_8corner_grey_100
            )
        } else {
            itemLayout.setBackgroundResource(DrawableRes2.video_selector_rectangle_with_grey_100)
        }
        qItem.vipExtra?.let { extra ->
            if (!extra.split.isNullOrEmpty()) {
                val title = itemView.findViewById<TextView>(IdRes3.text)
                // The split text is appended to the title's current text rather than replacing it.
                title.text = title.text.toString() + extra.split
            }
            // 追加的挂件图标
            if (!extra.icon.isNullOrEmpty()) {
                // The icon view is looked up and loaded at the px_40 height only when vipExtra has
                // a non-empty icon.
                val suffix = itemView.findViewById<BiliImageView>(IdRes3.biv_quality_suffix)
                suffix.loadUrlWithHeight(
                        extra.icon,
                        TvUtils.getDimensionPixelSize(
                                DimenRes4.px_40
                        )
                )
            }
        }
    }
}
