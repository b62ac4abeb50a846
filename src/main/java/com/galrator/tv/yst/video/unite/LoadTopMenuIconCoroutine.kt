/*
 * Loads a top-menu icon from the server for the given view and pairs it with its URL, so callers
 * can match each drawable to its source.
 */
package com.galrator.tv.yst.video.unite

import android.graphics.drawable.Drawable
import android.widget.ImageView

import app.core.DimenRes6
import app.core.loadDrawableFromServer

import com.vallevan.lib.util.res2Dimension

class LoadTopMenuIconCoroutine(
    private val url: String,
    private val iconView: ImageView,
    private val isAuto: Boolean
) {
    suspend operator fun invoke(): Pair<String, Drawable?> {
        val size = res2Dimension(DimenRes6.px_36)
        val tintSize = res2Dimension(DimenRes6.px_36)
        val drawable = loadDrawableFromServer(iconView, url, size, tintSize, isAuto)
        // The drawable may be null, but the URL is returned either way.
        return url to drawable
    }
}
