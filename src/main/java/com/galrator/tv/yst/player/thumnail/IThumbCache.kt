/*
 * Declares the contract for fetching thumbnail bitmaps for a video of a given total length.
 */
package com.galrator.tv.yst.player.thumnail

interface IThumbCache {
    fun getBitmaps(thuminfo: ThumbnailInfo, totalSeconds: Int, thumbCallback: ThumnailCache.IThumbCallback)
}
