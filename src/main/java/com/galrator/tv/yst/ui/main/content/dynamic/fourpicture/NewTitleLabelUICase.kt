/*
 * Shows a card's title label in one of two views: a text label for types 1 and 2, an image loaded
 * by URL for type 3, and neither for a missing label, an empty value or any other type. Every
 * branch sets the visibility of both views, so the same pair can be reused across cards without an
 * old label staying visible.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.widget.TextView
import app.core.ColorRes2
import app.core.DrawableResources
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2ColorStateList
import com.vallevan.lib.util.setVisible

class NewTitleLabelUICase {

    /**
     * @param viewPair 第一个为title的textView，第二个为数据标签imageView
     */
    operator fun invoke(
        viewPair: Pair<TextView?, BiliImageView?>,
        model: ChoicenessCardItemModel?,
        isFocused: Boolean = false
    ) {
        val titleLabel = model?.raw?.titleLabel
        val (textView, imageView) = viewPair
        // A null model, null raw data, null label or a null or empty value all land here, and both
        // views are hidden before the type is read.
        if (titleLabel?.`val`.isNullOrEmpty()) {
            textView?.setVisible(false)
            imageView?.setVisible(false)
            return
        }
        when (titleLabel?.type) {
            // Types 1 and 2 share the text style, and the image is hidden first so a label left
            // from an earlier type 3 card does not stay.
            1, 2 -> {
                imageView?.setVisible(false)
                textView?.setVisible(true) {
                    text = titleLabel?.`val`
                    // With the flag on, a color state list and a selector background let the label
                    // follow the view's state; otherwise a fixed color and the normal background
                    // are used.
                    if (TvUtils.ab166CardEnlarge) {
                        setTextColor(res2ColorStateList(ColorRes2.lib_card_ad_label_text_color_selector))
                        setBackgroundResource(DrawableResources.tab_card_ad_label_selector)
                    } else {
                        setTextColor(res2Color(ColorRes2.white_text_70))
                        setBackgroundResource(DrawableResources.tab_card_ad_label_normal)
                    }
                }
            }
            3 -> {
                textView?.setVisible(false)
                imageView?.setVisible(true) {
                    // With the flag on and state values present, the URL follows isFocused, so the
                    // caller must call again when focus changes to swap the image; a null chosen
                    // URL is passed on as is.
                    if (TvUtils.ab166CardEnlarge && titleLabel?.stateVal != null) {
                        val url = if (isFocused) {
                            titleLabel?.stateVal?.focusedVal
                        } else {
                            titleLabel?.stateVal?.unFocusedVal
                        }
                        loadUrlWithHeight(
                            url,
                            getSize().second
                        )
                    } else {
                        loadUrlWithHeight(
                            titleLabel?.`val`,
                            getSize().second
                        )
                    }
                }
            }
            else -> {
                // Unknown types hide both views instead of keeping the previous card's label.
                textView?.setVisible(false)
                imageView?.setVisible(false)
            }
        }
    }
}
