/*
 * A drawable that shows a placeholder color at once and starts a coroutine in the lifecycle's
 * scope to get the image's dominant color, adjusted by saturation, brightness and alpha. When a
 * color comes back, it replaces the wrapped drawable, and a redraw is requested in either case.
 */
package com.bilibili.dynamicview2.resource

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.core.WrapperDrawable
import com.bilibili.dynamicview2.internal.DominantColorExtractor
import kotlinx.coroutines.launch

internal class RemoteImageDrawable(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val imageUrl: String,
    placeholderColor: Int,
    private val saturation: Float,
    private val brightness: Float,
    private val alpha: Float,
) : WrapperDrawable(ColorDrawable(placeholderColor)) {

    init {
        lifecycle.coroutineScope.launch {
            DominantColorExtractor.getDominantColor(
                context,
                lifecycle,
                imageUrl,
                saturation,
                brightness,
                alpha
            )?.run {
                wrappedDrawable = ColorDrawable(this).apply {
                    // Copies the current bounds, because a new drawable starts with empty bounds
                    // and would draw nothing.
                    bounds = this@RemoteImageDrawable.bounds
                }
            }
            invalidateSelf()
        }
    }
}
