/*
 * Records drawable settings and replays them onto a Drawable in applyTo, which does nothing for
 * null. The int fields use -1 for "not set" and 0 or 1 for false or true, so applyTo changes only
 * the properties that have been set.
 */
package app.core

import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

class DrawableAction() {
    private var colorFilter: ColorFilter? = null
    private var alpha: Int = -1
    private var dither: Int = -1
    private var filterBitmap: Int = -1
    private var hasColorFilter: Boolean = false

    fun applyTo(drawable: Drawable?) {
        drawable ?: return
        if (alpha != -1) drawable.alpha = alpha
        // Uses a separate flag because null is itself a filter that can be applied.
        if (hasColorFilter) drawable.colorFilter = colorFilter
        if (dither != -1) drawable.setDither(dither != 0)
        if (filterBitmap != -1) drawable.isFilterBitmap = filterBitmap != 0
    }

    fun setColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter = colorFilter
        this.hasColorFilter = true
    }

    fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    fun setDither(dither: Boolean) {
        this.dither = if (dither) 1 else 0
    }

    fun setFilterBitmap(filterBitmap: Boolean) {
        this.filterBitmap = if (filterBitmap) 1 else 0
    }

    private companion object
}
