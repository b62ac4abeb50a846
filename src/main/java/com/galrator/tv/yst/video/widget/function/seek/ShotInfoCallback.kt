/*
 * Declares one hook that loads a thumbnail for a given layout index.
 */
package com.galrator.tv.yst.video.widget.function.seek

import app.core.ThumbnailInfo

interface ShotInfoCallback {
    fun loadThumbnail(targetView: ThumbnailInfo, layoutIndex: Int, callback: ThumbnailLoader.IndexCallback)
}
