/*
 * Reasons a playback may begin, from a normal play to an automatic resume.
 */
package tv.danmaku.videoplayer.core.api

enum class PlayFrom {
    FROM_NORMAL_PLAY,
    FROM_SWITCH_QUALITY,
    FROM_SWITCH_LINE,
    FROM_RETRY,
    FROM_AUTO_RESUME
}
