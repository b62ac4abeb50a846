package app.tv

/**
 * The launch optimisation switch of the home page: while on, work that is not needed for the
 * first frame (top bar monitor, bubble refresh on the first resume) waits. The tree names no
 * config key for it, so it is always on.
 */
class LaunchOptConfig private constructor() {

    fun isEnabled(): Boolean = true

    companion object {
        @JvmField
        val instance = LaunchOptConfig()
    }
}
