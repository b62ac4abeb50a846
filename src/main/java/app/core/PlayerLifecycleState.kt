package app.core

/**
 * Declaration order sets the ordinals, so reordering changes any ordinal comparison.
 */
enum class PlayerLifecycleState {
    INITIALIZED,
    RESOLVED,
    CREATED,
    POST_CREATED
}
