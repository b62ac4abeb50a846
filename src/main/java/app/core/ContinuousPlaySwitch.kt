package app.core

import com.bilibili.lib.blconfig.ConfigManager

/**
 * Switch for continuous play of serial (collection) cards in the feed; the OGV cards have their own
 * switch in OgvContinuousPlayConfig. Off when the flag is unset.
 */
object ContinuousPlaySwitch {
    fun isEnabled(): Boolean = ConfigManager.ab().get("feed_serial_continuous_play", false) ?: false
}
