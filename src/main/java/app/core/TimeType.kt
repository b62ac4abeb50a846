package app.core

/**
 * Selects timing by video playback progress or by real elapsed time.
 */
internal enum class TimeType {
    TimeTypeVideoProgress, TimeTypeRealTime
}
