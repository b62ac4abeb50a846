package app.core

import com.bilibili.lib.blconfig.ConfigManager

/**
 * Switch for the feed's VIP-only auto play. It only turns the feature on; the caller still checks
 * the account's VIP status. Off when the flag is unset.
 */
object VipConfig {
    fun isEnabled(): Boolean = ConfigManager.ab().get("feed_vip_autoplay", false) ?: false

    fun isVipFeatureEnabled(): Boolean = isEnabled()
}
