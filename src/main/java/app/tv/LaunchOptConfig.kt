package app.tv

import com.bilibili.lib.config.BLConfigManager

/**
 * The launch optimisation switch of the home page: while on, work that is not needed for the
 * first frame (top bar monitor, bubble refresh on the first resume) waits.
 */
class LaunchOptConfig private constructor() {
    /**
     * Read once per process, like the other start-up switches.
     */
    private val enabled: Boolean by lazy {
        BLConfigManager.getBoolean("enable_launch_opt", true)
    }

    fun isEnabled(): Boolean = enabled

    companion object {
        @JvmField
        val instance = LaunchOptConfig()
    }
}
