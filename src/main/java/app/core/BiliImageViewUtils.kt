/*
 * Reports whether a view is a BiliImageView whose layout params are wrap_content (-2) in both
 * directions; with strictSize set, its padded content area must also measure exactly 1×1.
 */
package app.core

import android.view.View
import com.bilibili.lib.image2.view.BiliImageView

fun View.isWrapContentPlaceholder(strictSize: Boolean = false): Boolean {
    if (this !is BiliImageView) {
        return false
    } else {
        val imageView = this
        return if (imageView.layoutParams == null) {
            false
        } else {
            if (imageView.layoutParams.width == -2 && imageView.layoutParams.height == -2) {
                // Without strictSize, any wrap_content BiliImageView counts, whatever its measured
                // size.
                !strictSize || imageView.width - imageView.paddingRight - imageView.paddingLeft == 1 && imageView.height - imageView.paddingBottom - imageView.paddingTop == 1
            } else {
                false
            }
        }
    }
}
