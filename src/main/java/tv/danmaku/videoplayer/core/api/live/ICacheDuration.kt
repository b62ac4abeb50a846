/*
 * Reports a duration as a Long, handed to ILiveSourceService.init as durationTrack.
 */
package tv.danmaku.videoplayer.core.api.live

interface ICacheDuration {
    fun duration(): Long
}
