/*
 * Pins a logo to the parent's top-right corner, converting Double size and margins to int pixels
 * when invoked.
 */
package com.galrator.tv.yst.video.mask

import android.widget.RelativeLayout

internal class LogoLayoutParams(
    private val logoWidth: Double,
    private val logHeight: Double,
    private val horizontalMargin: Double,
    private val verticalMargin: Double,
) : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: RelativeLayout.LayoutParams) {
        // toInt truncates toward zero, so 120.9 becomes 120; fractions are dropped, not rounded.
        layoutParams.width = logoWidth.toInt()
        layoutParams.height = logHeight.toInt()
        layoutParams.rightMargin = horizontalMargin.toInt()
        layoutParams.topMargin = verticalMargin.toInt()
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
    }
}
