/*
 * Integer codes naming DRM schemes, with DRM_NONE as zero.
 */
package tv.danmaku.videoplayer.core.api

object DrmType {
    const val DRM_NONE = 0
    const val DRM_FAIR_PLAY = 1
    const val DRM_WIDEVINE = 2
    const val DRM_BILI = 3
}
