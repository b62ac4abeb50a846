package app.core

/**
 * The kind of video the unite player's top group shows: UGC, PGC (OGV), class, live or a serial.
 */
enum class VideoCategory {
    UGC,
    PGC_OGV,
    CLASS,
    LIVE,
    SERIAL
}
