package app.core

/** Why the cross-share prompt closed; reports map SENT 1, MANUAL_DISMISS 2, AUTO_DISMISS 3, OTHER 0. */
enum class DismissReason {
    SENT,
    MANUAL_DISMISS,
    AUTO_DISMISS,
    OTHER,
}
