package app.core

/**
 * The two phases relative to a move: before it and after it.
 */
enum class MovingPhase {
    BEFORE_MOVING, AFTER_MOVING
}
