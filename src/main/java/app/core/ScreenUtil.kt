package app.core

import android.content.Context

/**
 * Screen size and dp conversion for views built in code.
 */
object ScreenUtil {

    /** dp to whole pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The width of the display in pixels, in the current orientation. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
