package app.core

/**
 * The exposure strategy of dynamic views: whether a node that leaves the screen and comes back
 * is exposed (reported) again. Off until the app sets it, so each node is exposed once.
 */
class PlaybackToggle {
    public var enabled: Boolean = false
    get() = field
    set(value) {
        field = value
    }

    fun allowRepeatExposure(): Boolean = enabled
}
