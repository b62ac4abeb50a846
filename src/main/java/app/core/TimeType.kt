package app.core

/**
 * Enum with two constants, TimeTypeVideoProgress and TimeTypeRealTime, naming kinds of time.
 */
enum class TimeType {
    TimeTypeVideoProgress, TimeTypeRealTime
}
