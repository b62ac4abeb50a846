/*
 * Builds rounded-rectangle drawables, either filled or outlined with a color resource, and
 * converts dp values to pixels using the application's display density.
 */
package tv.danmaku.biliplayerv2

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
import com.bilibili.base.BiliContext

/**
 * The corner radius is converted from dp and then truncated, so 3dp at density 2.75 gives 8.25 and
 * becomes an 8px radius.
 */
internal fun createFillBackgroundDrawable(context: Context, cornerDp: Int, @ColorRes color: Int): Drawable {
    val cornerPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerDp.toFloat(), context.resources.displayMetrics)
            .toInt()
    return GradientDrawable().apply {
        cornerRadius = cornerPx.toFloat()
        shape = GradientDrawable.RECTANGLE
        setColor(context.resources.getColor(color))
    }
}

internal fun createFillBorderDrawable(context: Context, cornerDp: Int, @ColorRes color: Int, borderWidth: Int): Drawable {
    val cornerPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerDp.toFloat(), context.resources.displayMetrics)
            .toInt()
    return GradientDrawable().apply {
        cornerRadius = cornerPx.toFloat()
        shape = GradientDrawable.RECTANGLE
        // borderWidth goes to setStroke without conversion, so it is already in pixels, and no
        // fill is set here.
        setStroke(borderWidth, context.resources.getColor(color))
    }
}

internal fun Float.toPx(): Int {
    // If the application or its resources are unavailable, the scale falls back to 0 and every
    // value converts to 0px. Adding 0.5 rounds to the nearest pixel, so 1.5f at density 3 gives
    // 4.5 + 0.5 and becomes 5.
    val scale = BiliContext.application()?.resources?.displayMetrics?.density ?: 0.0f
    return (this * scale + 0.5f).toInt()
}

/** The same rounding as Float.toPx, for callers that pass the dp value as the argument. */
@JvmName("dpToPx")
internal fun toPx(dp: Float): Int = dp.toPx()
