package app.core

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle

/**
 * Loads the image at a url as a small blurred bitmap (for picking its dominant colour). Called
 * off the main thread; null when the image can't be had.
 */
interface BitmapBlurer {
    fun blur(
        context: Context,
        lifecycle: Lifecycle,
        url: String,
        width: Int,
        height: Int,
        iterations: Int,
        blurRadius: Int
    ): Bitmap?
}
