/*
 * Configures a RelativeLayout.LayoutParams to pin a logo to the parent's top-right corner, with
 * size and margins read from shared Ref.IntRef holders.
 */
package com.galrator.tv.yst.video.mask

import android.widget.RelativeLayout
import com.galrator.tv.yst.support.TvUtils
import kotlin.jvm.internal.Ref

/**
 * The holders are read only when invoked, so values written to them after construction still
 * apply.
 */
internal class AdaptiveLogoLayoutParams(
    private val ystLogoWidth: Ref.IntRef,
    private val ystLogoHeigh: Ref.IntRef,
    private val widthOffset: Ref.IntRef,
    private val heighOffset: Ref.IntRef,
) : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: RelativeLayout.LayoutParams) {
        // Width and height pass through TvUtils.dxAdaptation, while both margins are applied as
        // given.
        layoutParams.width = TvUtils.dxAdaptation(ystLogoWidth.element)
        layoutParams.height = TvUtils.dxAdaptation(ystLogoHeigh.element)
        layoutParams.rightMargin = widthOffset.element
        layoutParams.topMargin = heighOffset.element
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
    }
}
