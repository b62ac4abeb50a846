/*
 * Integer quality codes for the player, with resolution codes rising from 15 to 120 as resolution
 * increases.
 */
package tv.danmaku.videoplayer.coreV2

object Quality {
    const val PLAYER_QUALITY_UNDEF = -1
    const val PLAYER_QUALITY_AUTO = 0

    const val PLAYER_QUALITY_360PFIX = 15
    const val PLAYER_QUALITY_360P = 16
    const val PLAYER_QUALITY_480P = 32
    const val PLAYER_QUALITY_720P = 64
    const val PLAYER_QUALITY_1080P = 80
    const val PLAYER_QUALITY_4K = 120
}
