/*
 * Named integer codes for live stream quality levels.
 */
package tv.danmaku.videoplayer.core.api

object LiveQuality {
    const val QUALITY_BLUERAY = 400
    const val QUALITY_PRO = 10000
    const val QUALITY_4K = 20000
    const val QUALITY_720P = 250
    const val QUALITY_480P = 150
}
