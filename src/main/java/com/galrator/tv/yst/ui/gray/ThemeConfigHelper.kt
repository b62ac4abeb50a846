/*
 * Reads kids, entry-control and follow settings from the remote config manager and turns their
 * JSON strings into typed objects. Each call reads the config again, and a parse failure is logged
 * and yields null or default values.
 */
package com.galrator.tv.yst.ui.gray

import app.core.KidUgcContinuationConfig
import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.kids.KidBlacklistResultPopup
import tv.danmaku.android.log.BLog

object ThemeConfigHelper {

    fun getKidUgcContinuationConfig(): KidUgcContinuationConfig? {
        val jsonStr = BLConfigManager.getStringLatency("kid_ugc_continuation_config")
        // Empty or absent text gives null; text that is not a JSON object throws inside the try
        // and also gives null.
        if (jsonStr.isNullOrEmpty()) {
            return null
        }
        return try {
            val jsonObject = JSON.parseObject(jsonStr)
            KidUgcContinuationConfig(
                jsonObject.getInteger("prompt_before_sec"),
                jsonObject.getString("prompt_text")
            )
        } catch (e: Throwable) {
            BLog.e("ThemeConfigHelper", "getKidUgcContinuationConfig parse fail: jsonStr=$jsonStr, err=${e.message}")
            null
        }
    }

    fun getOgvEntryControl(): OgvEntryControl? {
        val jsonStr = BLConfigManager.getStringLatency("ogv_entry_control")
        if (jsonStr.isNullOrEmpty()) {
            return null
        }
        return try {
            val jsonObject = JSON.parseObject(jsonStr)
            // Non-numeric elements are dropped and numbers are truncated, so [1, "a", 2.7] becomes
            // [1, 2]; a missing key leaves the list null.
            val hideFavorite = jsonObject.getJSONArray("hide_favorite")?.toMutableList()?.mapNotNull { it as? Number }?.map { it.toInt() }
            val hideFollow = jsonObject.getJSONArray("hide_follow")?.toMutableList()?.mapNotNull { it as? Number }?.map { it.toInt() }
            OgvEntryControl(
                hideFavorite = hideFavorite,
                hideFollow = hideFollow
            )
        } catch (e: Throwable) {
            BLog.e("ThemeConfigHelper", "getOgvEntryControl parse fail: jsonStr=$jsonStr, err=${e.message}")
            null
        }
    }

    /**
     * The pre-play "blocked" popup of the kid blacklist from the "kid_blacklist_popup" config; a
     * missing or unparsable config, or a missing title or button text, falls back to the app's own texts.
     */
    fun getKidBlacklistPopup(): KidBlacklistResultPopup {
        val jsonStr = BLConfigManager.getStringLatency("kid_blacklist_popup")
        val popup = try {
            if (jsonStr.isNullOrEmpty()) null else JSON.parseObject(jsonStr, KidBlacklistResultPopup::class.java)
        } catch (e: Throwable) {
            BLog.e("ThemeConfigHelper", "getKidBlacklistPopup parse fail: jsonStr=$jsonStr, err=${e.message}")
            null
        } ?: KidBlacklistResultPopup()
        val context = FoundationAlias.getFapp()
        // The defaults are set on the parsed object itself, so a config with only a title keeps
        // that title and gets the default button text.
        if (popup.title.isNullOrEmpty()) popup.title = context.getString(bl.Strings.tab_kids_blacklist_blocked)
        if (popup.buttonText.isNullOrEmpty()) popup.buttonText = context.getString(bl.Strings.tab_kids_blacklist_acknowledge)
        return popup
    }

    fun getFollowSwitch(): Boolean {
        return BLConfigManager.getBooleanLatency("follow_switch", false)
    }

    /** The property form of [getFollowSwitch] and [getOgvEntryControl] that some callers read. */
    val followSwitch: Boolean
        /**
         * Without the JvmName, this getter would share the JVM signature of getFollowSwitch and
         * clash with it; the same holds for ogvEntryControl and getOgvEntryControl.
         */
        @JvmName("followSwitchValue") get() = getFollowSwitch()

    val ogvEntryControl: OgvEntryControl?
        @JvmName("ogvEntryControlValue") get() = getOgvEntryControl()
}
