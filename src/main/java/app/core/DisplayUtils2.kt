package app.core

import android.content.res.Resources
import android.graphics.Color

/**
 * Danmaku sizes are given in dp and drawn in pixels of the screen.
 */
object DisplayUtils2 {
    fun scaleToPx(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Perceived brightness below one half. */
    fun isDarkColor(color: Int): Boolean =
        0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) < 128
}

/** This many dp in pixels. */
val Float.px: Int get() = DisplayUtils2.scaleToPx(this)

val Int.isLightColor: Boolean get() = !DisplayUtils2.isDarkColor(this)
