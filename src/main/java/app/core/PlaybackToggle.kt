package app.core

/**
 * Plain mutable flag that stays false until set; its accessors add no behaviour.
 */
class PlaybackToggle {
    public var enabled: Boolean = false
    get() = field
    set(value) {
        field = value
    }
}
