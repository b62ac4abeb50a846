/*
 * Mutable playback counters in milliseconds for one content type, UGC by default.
 */
package app.core

class PlaybackStats(
    val scheme: ContentType2 = ContentType2.UGC,
    var positionMs: Long = 0L,
    var durationMs: Long = 0L,
    var bufferedMs: Long = 0L,
    var stallMs: Long = 0L
)
