/*
 * Answers playback capability questions and holds process-wide display flags for the player.
 * Capability checks combine preference reads through TvPreferenceHelper with remote configuration.
 * The Dash2Hls check runs in a fixed order: the remote disable flag first, then a device list
 * matched against the running device's build fields, then a config flag. The boolean flags live on
 * this object, so every caller shares them; they start true, the mark methods change them, and
 * resetUniteCold restores them.
 */
package com.galrator.tv.yst.player.base

import android.content.Context
import android.os.Build
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.TvPreferenceHelper
import java.util.Locale

object PlayerParamsHelper {
    class DeviceProfile(
        private val model: String,
        private val board: String,
        private val brand: String,
        private val hardware: String,
    ) {
        /**
         * All four fields must match; for example, a profile with an empty board matches a device
         * with any board, as long as model, brand and hardware agree ignoring case.
         */
        fun matches(other: DeviceProfile): Boolean {
            return fieldMatches(model, other.model) &&
                fieldMatches(board, other.board) &&
                fieldMatches(brand, other.brand) &&
                fieldMatches(hardware, other.hardware)
        }

        // An empty value on either side matches anything; otherwise compare case-insensitively.
        private fun fieldMatches(expected: String, actual: String): Boolean {
            return expected.isEmpty() || actual.isEmpty() || expected.lowercase(Locale.US) == actual.lowercase(Locale.US)
        }

        companion object {
            /**
             * Built from the android.os.Build fields of the running device when the companion
             * object is first used.
             */
            val CURRENT: DeviceProfile = DeviceProfile(
                model = Build.MODEL,
                board = Build.BOARD,
                brand = Build.BRAND,
                hardware = Build.HARDWARE,
            )
        }
    }
    /**
     * Device list checked by isSupportDash2Hls; a listed profile enables the feature even when the
     * config flag is off.
     */
    private val dash2HlsDevices = listOf(
        DeviceProfile("MIBOX4", "oneday", "Xiaomi", "amlogic"),
    )

    /**
     * Remote disable takes precedence; a matching device returns true before the config is read,
     * and otherwise the enable_dash2hls config decides, defaulting to false.
     */
    fun isSupportDash2Hls(disableFromRemote: Boolean): Boolean {
        if (disableFromRemote) {
            return false
        }
        if (dash2HlsDevices.any { it.matches(DeviceProfile.CURRENT) }) {
            return true
        }
        return isDash2HlsConfigEnabled()
    }

    fun getPlayType(): Int {
        return TvPreferenceHelper.getVideoPlayType(FoundationAlias.getFapp())
    }

    /**
     * A null context yields false instead of reading the preference.
     */
    fun isDeviceSupportHdr(appContext: Context?): Boolean {
        return if (appContext != null) {
            TvPreferenceHelper.getVideoFnvalHdrSupport(appContext)
        } else {
            false
        }
    }

    /**
     * Short-circuits, so a null context returns false without reading preferences; the remote
     * value must be exactly the string "1", and any other or missing value gives false.
     */
    fun isSupportDolby(appContext: Context?): Boolean {
        return appContext != null
            && TvPreferenceHelper.getDolbySupport(appContext)
            && ConfigManager.config().get("player.enable_dolby") == "1"
    }

    /**
     * These flags start true and are changed by the matching mark methods below; as object fields,
     * they persist for the process until resetUniteCold.
     */
    var isUniteCold = true
    var isSanLianShow = true
    var isMarketingShowCold = true
    var isMarketingShow = true
    var isMoreTipShow = true
    var isSecondUniteCold = true
    var isSecondSanLianShow = true
    var isSecondMoreTipShow = true

    private fun isDash2HlsConfigEnabled(): Boolean {
        return BLConfigManager.getBoolean("enable_dash2hls", false)
    }

    /**
     * Restores every flag to true except isMarketingShow, which only markMarketingShow changes.
     */
    fun resetUniteCold() {
        isUniteCold = true
        isSanLianShow = true
        isMarketingShowCold = true
        isMoreTipShow = true
        isSecondUniteCold = true
        isSecondSanLianShow = true
        isSecondMoreTipShow = true
    }

    fun markUnUniteCold() {
        isUniteCold = false
    }

    fun markSanlianShow() {
        isSanLianShow = false
    }

    fun markMarketingShowCold() {
        isMarketingShowCold = false
    }

    /**
     * Unlike the other mark methods, this one can set its flag either way.
     */
    fun markMarketingShow(isShow: Boolean) {
        isMarketingShow = isShow
    }

    fun markMoreTipShow() {
        isMoreTipShow = false
    }

    fun markSecondUnUniteCold() {
        isSecondUniteCold = false
    }

    fun markSecondSanlianShow() {
        isSecondSanLianShow = false
    }

    fun markSecondMoreTipShow() {
        isSecondMoreTipShow = false
    }
}
