package tv.danmaku.biliplayerv2.service

/**
 * DESC: get preview image for seek progress
 */
interface ThumbnailFetcher {
    /**
     * The thumbnail is not returned; it arrives through the callback given to setResponseCallback.
     */
    fun fetch(position:Int, duration:Int)
    fun setResponseCallback(callback: ThumbnailFetcherCallback)
}
