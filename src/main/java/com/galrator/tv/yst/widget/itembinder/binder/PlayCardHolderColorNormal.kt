/*
 * Gives the unfocused play-card color at call time. When TvUtils.isCardFpcus173() is true it uses
 * the white_text_70 color resource; otherwise it uses a fixed hex color.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.graphics.Color
import app.core.ColorRes
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.res2Color

@Suppress("ClassName") internal object PlayCardHolderColorNormal : () -> Int {
    override fun invoke(): Int =
        if (TvUtils.isCardFpcus173()) res2Color(ColorRes.white_text_70) else Color.parseColor("#FF6186")
}
