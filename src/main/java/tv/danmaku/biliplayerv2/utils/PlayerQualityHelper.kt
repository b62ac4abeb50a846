/*
 * Chooses the starting playback quality from the stored user setting, the connection type and the
 * login state, and decides whether a quality code is paid-only for a given content source.
 * getDefaultQuality takes the values read by getUserSettingQuality and getAutoSwitch, and isVip
 * sends each check to one of two quality lists.
 */
package tv.danmaku.biliplayerv2.utils

import android.content.Context
import android.text.TextUtils
import com.bilibili.base.BiliContext
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.commons.ArrayUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.media.resolver.resolve.MediaResolveProvider
import tv.danmaku.biliplayerv2.service.setting.IPlayerSettingService

/**
 * The key of video default quality in setting.
 */
const val PREF_MEDIA_SOURCE_QUALITY_WIFI = "pref_player_mediaSource_quality_wifi_key"
/**
 * The key of the quality auto switch flag in setting.
 */
const val PREF_MEDIA_SOURCE_QUALITY_AUTO_SWITCH = "pref_player_mediaSource_quality_auto_switch"

object PlayerQualityHelper {
    /**
     * With auto on, 32 replaces the stored quality. A stored value of zero or less counts as no
     * choice, so it becomes 32 on Wi-Fi and the non-Wi-Fi default otherwise.
     */
    fun getDefaultQuality(context: Context?, settingAuto: Boolean, settingsQuality: Int): Int {
        var settings = settingsQuality
        if (settingAuto) {
            settings = 32
        } else {
            if (settings <= 0) {
                val onWifi = ConnectivityMonitor.getInstance().isWifiActive
                settings = QualityConfig.Default.getNonWifiQuality()
                if (onWifi) {
                    settings = 32
                }
            }
        }
        val login = BiliAccount.get(context).isLogin
        // quality cap for users who are not logged in
        val minAllow = QualityConfig.getGuestQualityLimit()
        // The guest cap applies only when it is positive. For example, stored 80 with a cap of 32
        // while logged out gives 32, and a lower setting stays unchanged.
        if (!login && minAllow > 0) {
            settings = Math.min(minAllow, settings)
        }

        return settings
    }

    fun getUserSettingQuality(setting: IPlayerSettingService): Int {
        // Returns 0 when unset, which getDefaultQuality treats as no choice.
        return setting.getInt(PREF_MEDIA_SOURCE_QUALITY_WIFI, 0)
    }

    fun getAutoSwitch(setting: IPlayerSettingService): Boolean {
        return setting.getBoolean(PREF_MEDIA_SOURCE_QUALITY_AUTO_SWITCH, false)
    }

    /**
     * "pugv" is never VIP, "bangumi" and "movie" use the premium list, and any other source, null
     * included, uses the VIP list.
     */
    fun isVip(quality: Int, from: String? = null): Boolean {
        if (TextUtils.equals(from, "pugv")) {
            return false
        } else if (TextUtils.equals(from, "bangumi") || TextUtils.equals(from, "movie")) {
            return isPremiumQuality(quality)
        } else {
            return isVipQuality(quality)
        }
    }

    private fun isVipQuality(quality: Int): Boolean {
        val list = MediaResolveProvider.e(BiliContext.application())
        return ArrayUtils.contains(list, quality)
    }

    private fun isPremiumQuality(quality: Int): Boolean {
        val premiumQualities = MediaResolveProvider.c(BiliContext.application())
        return ArrayUtils.contains(premiumQualities, quality)
    }
}
