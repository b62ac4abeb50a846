package app.core

/**
 * Both members are read-only, and url may be null, so callers must handle its absence.
 */
interface MediaSource2  {
    val kind: Int
    val url: String?
}
