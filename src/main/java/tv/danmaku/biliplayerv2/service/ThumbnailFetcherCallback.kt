package tv.danmaku.biliplayerv2.service

import android.graphics.Bitmap

/**
 * DESC: get preview image result for seek progress
 */
interface ThumbnailFetcherCallback {
    /**
     * onResult carries the bitmap; onFailed gives no error detail.
     */
    fun onResult(bitmap: Bitmap)
    fun onFailed()
}
