/*
 * Gives the focused play-card color at call time, choosing one of two fixed colors by
 * TvUtils.isCardFpcus173().
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.graphics.Color
import com.galrator.tv.yst.support.TvUtils

@Suppress("ClassName") internal object PlayCardHolderColorFocused : () -> Int {
    override fun invoke(): Int =
        if (TvUtils.isCardFpcus173()) Color.parseColor("#EEEEEE") else Color.parseColor("#212121")
}
