package tv.danmaku.biliplayerv2.utils

import android.content.Context
import android.util.TypedValue

/**
 * Converts density-independent pixels to pixels for the context's display.
 */
object DpUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
