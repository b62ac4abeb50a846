/*
 * Shows a card's title label in either a text view or an image view, chosen by the label's type.
 * Types 1 and 2 show the value as text with a filled or outlined rounded background. Type 3 loads
 * the value as an image URL. An empty value or any other type hides both views. Either view in the
 * pair may be null, and it is then skipped.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.graphics.Color
import android.widget.TextView
import app.core.ColorRes
import app.core.DimenRes
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.YstShapeBuilder
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible

class TitleLabelUICase {

    /**
     * As an operator this can be called like a function, for example titleLabelUICase(tv to iv,
     * model).
     */
    operator fun invoke(viewPair:Pair<TextView?,BiliImageView?>, model : ChoicenessCardItemModel?){
        //处理角标显示逻辑
        val titleLabel = model?.raw?.titleLabel
        val (tvLable, ivLable) = viewPair
        // A null model, raw or titleLabel also gives a null value, so both views are hidden.
        if (titleLabel?.`val`.isNullOrEmpty()) {
            tvLable?.setVisible(false)
            ivLable?.setVisible(false)
        } else {
            when (titleLabel?.type) {
                1, 2 -> {  //根据类型配置样式
                    ivLable?.setVisible(false)
                    tvLable?.setVisible(true) {
                        this.setText(titleLabel?.`val`)
                        // Type 1 gets black_grey_60 text on a filled grey_70 shape with px_6
                        // corners. Type 2 gets grey_70 text inside a transparent shape with a
                        // grey_70 stroke of width 2 and px_3 corners.
                        this.setTextColor(
                            if (titleLabel?.type == 1) res2Color(ColorRes.black_grey_60) else res2Color(
                                ColorRes.grey_70
                            )
                        )
                        this.setBackground(
                            if (titleLabel?.type == 1) YstShapeBuilder().setCornerRadius(
                                radius = res2Dimension(DimenRes.px_6)
                            ).setColor(res2Color(ColorRes.grey_70)).build()
                            else YstShapeBuilder().setStroke(2, res2Color(ColorRes.grey_70))
                                .setCornerRadius(radius = res2Dimension(DimenRes.px_3)).setColor(Color.TRANSPARENT).build()
                        )
                    }
                }
                3 -> {
                    tvLable?.setVisible(false)
                    ivLable?.setVisible(true) {
                        // The second value of the view's getSize() is passed as the height to load
                        // the image at.
                        this.loadUrlWithHeight(titleLabel?.`val`,this.getSize().second)
                    }
                }
                else -> {
                    tvLable?.setVisible(false)
                    ivLable?.setVisible(false)
                }
            }
        }

    }
}
