package app.core

/**
 * Shared state of the unite player's module rows while the user leaves the player page and comes
 * back: whether a return is guarded (the panel is restored on resume), whether the resume panel is
 * active, and which module row takes focus back.
 */
object ChildModeGuard {
    val state = State()

    private var rankFocusPending = false
    private var ugcFocusPending = false

    class State {
        private var enabled = false
        private var active = false

        fun isEnabled(): Boolean = enabled

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun isActive(): Boolean = active

        fun setActive(active: Boolean) {
            this.active = active
        }
    }

    /** A module row waits to take focus back, so the default focus is not given. */
    fun isEntryFocusPending(): Boolean = rankFocusPending || ugcFocusPending

    fun isRankFocusPending(): Boolean = rankFocusPending

    fun setRankFocusPending(pending: Boolean) {
        rankFocusPending = pending
    }

    fun isUgcFocusPending(): Boolean = ugcFocusPending

    fun setUgcFocusPending(pending: Boolean) {
        ugcFocusPending = pending
    }
}
