package app.core

/**
 * The trial (audition) services of the player's clarity pop-ups, keyed by the preview_type the
 * server sends with a preview pop: 1 is the quality (qn) trial. Unknown stands for any other
 * value.
 */
enum class ClarityServiceType(val type: Int) {
    Unknown(0),
    HighClarityService(1),
    SwitchContinueClarityService(2),
    SwitchEndClarityService(3)
}
