/*
 * Answers typed config lookups by combining two remote stores, AppRemoteConfigV2 and the
 * AppRemoteConfig instance, with A/B values from ConfigManager.ab(). getBoolean sends a fixed set
 * of player keys to dedicated rules and every other key to a three-step resolver chosen by its
 * default. getGatedBoolean uses the same resolvers but reads the main key from the AppRemoteConfig
 * instance. Numeric getters read a string and parse it, returning the default on empty or
 * unparsable text.
 */
package com.bilibili.lib.config

import android.content.Context
import com.bilibili.lib.blconfig.ConfigManager

object RemoteConfigFacade : IRemoteConfig {

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Each listed key has its own rule for combining remote and A/B values; an unlisted key
        // gets a companion key built by appending "_wh" or "_bl" to it.
        return when (key) {
            "enable_live_p2p" -> isLiveP2pEnabled(defaultValue)
            "switch_quality_smoothly" -> isSwitchQualitySmoothlyEnabled(defaultValue)
            "enable_p2p" -> isP2pEnabled(defaultValue)
            "disable_fast_release" -> isFastReleaseDisabled(defaultValue)
            "enable_auto_qn" -> isAutoQnEnabled(defaultValue)
            "enable_external_render" -> isExternalRenderEnabled(defaultValue)
            "enable_dash2hls" -> isDashToHlsEnabled(defaultValue)
            "enable_reuse_codec" -> isReuseCodecEnabled(defaultValue)
            else -> if (defaultValue) {
                resolveFlagV2(key, "${key}_wh")
            } else {
                resolveBlacklistFlagV2(key, "${key}_bl")
            }
        }
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        // Reads through getString, so the V2 store: "1.5" gives 1.5f, while "" or "abc" (toFloat
        // throws) gives defaultValue.
        val value = getString(key, "")
        return if (value.isNullOrEmpty()) {
            defaultValue
        } else try {
            value.toFloat()
        } catch (e: Exception) {
            // ignore
            defaultValue
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        // Same scheme as getFloat: "12" gives 12, but "12.0" fails toInt and gives defaultValue.
        val value = getString(key, "")
        return if (value.isNullOrEmpty()) {
            defaultValue
        } else try {
            value.toInt()
        } catch (e: Exception) {
            // ignore
            defaultValue
        }
    }

    override fun getString(key: String, defVal: String): String {
        // Asking V2 with an empty default makes a missing key and an empty stored value both end
        // up as defVal.
        val value = AppRemoteConfigV2.getString(key, "")
        return if (value.isNullOrEmpty()) {
            defVal
        } else value
    }

    /**
     * Differs from the getBoolean fallback only in reading the main key from the AppRemoteConfig
     * instance; the suffixed key is still read from V2.
     */
    fun getGatedBoolean(key: String, defaultValue: Boolean): Boolean {
        return if (defaultValue) {
            resolveFlag(key, "${key}_wh")
        } else {
            resolveBlacklistFlag(key, "${key}_bl")
        }
    }

    fun getStringAsFloat(key: String, defaultValue: Float): Float {
        // The getStringAs methods read the AppRemoteConfig instance through getRawString, not V2,
        // and parse the same way as getFloat and getInt.
        val value = getRawString(key, "")
        return if (value.isNullOrEmpty()) {
            defaultValue
        } else try {
            value.toFloat()
        } catch (e: Exception) {
            // ignore
            defaultValue
        }
    }

    fun getStringAsInt(key: String, defaultValue: Int): Int {
        val value = getRawString(key, "")
        return if (value.isNullOrEmpty()) {
            defaultValue
        } else try {
            value.toInt()
        } catch (e: Exception) {
            // ignore
            defaultValue
        }
    }

    fun getStringAsLong(key: String, defaultValue: Long): Long {
        val value = getRawString(key, "")
        return if (value.isNullOrEmpty()) {
            defaultValue
        } else try {
            // Values outside Long range also fall back, since toLong throws for them.
            value.toLong()
        } catch (e: Exception) {
            // ignore
            defaultValue
        }
    }

    fun getRawString(key: String, defVal: String): String {
        // An empty value from the instance is handled the same as an absent one.
        val value = AppRemoteConfig.getInstance().getString(key, "")
        return if (value.isNullOrEmpty()) {
            defVal
        } else value
    }

    private fun isLiveP2pEnabled(defaultValue: Boolean): Boolean {
        // Both the V2 flag and the A/B value must be true; a null A/B value falls back to
        // defaultValue.
        return AppRemoteConfigV2.getBoolean(
            "enable_live_p2p",
            defaultValue
        ) && (ConfigManager.ab().get(
            "ijkplayer.p2p_live_download_upload",
            defaultValue
        ) ?: defaultValue)
    }

    private fun isSwitchQualitySmoothlyEnabled(defaultValue: Boolean): Boolean {
        val enable = AppRemoteConfigV2.getBoolean("switch_quality_smoothly", defaultValue)
        // The A/B value must be exactly true, so null counts as off; the separate disable key
        // overrides an enabled flag.
        return enable &&
                !AppRemoteConfigV2.getBoolean("disable_switch_quality_smoothly", false) &&
                ConfigManager.ab().get("ijkplayer.switch_quality_smoothly") == true
    }

    private fun isP2pEnabled(defaultValue: Boolean): Boolean {
        // Same shape as isLiveP2pEnabled, but the remote flag comes from the AppRemoteConfig
        // instance.
        val enabled = AppRemoteConfig.getInstance().getBoolean("enable_p2p", defaultValue)
        return enabled && (ConfigManager.ab().get(
            "ijkplayer.p2p_download",
            defaultValue
        ) ?: defaultValue)
    }

    private fun isFastReleaseDisabled(defaultValue: Boolean): Boolean {
        // Reports disabled when the remote key says so or when "player.fast_release" is anything
        // but true, null included.
        return AppRemoteConfigV2.getBoolean(
            "disable_fast_release",
            defaultValue
        ) || ConfigManager.ab().get(
            "player.fast_release"
        ) != true
    }

    private fun isAutoQnEnabled(defaultValue: Boolean): Boolean {
        // A/B is checked first, and && skips the remote read when it is not true.
        val enabled = ConfigManager.ab().get("auto_qn") == true
        return enabled && AppRemoteConfigV2.getBoolean(
            "enable_auto_qn",
            defaultValue
        )
    }

    private fun isExternalRenderEnabled(defaultValue: Boolean): Boolean {
        // Both must hold; a null A/B value counts as off.
        return AppRemoteConfigV2.getBoolean(
            "enable_external_render",
            defaultValue
        ) && ConfigManager.ab().get(
            "player.enable_external_render"
        ) == true
    }

    private fun isDashToHlsEnabled(dashToHls: Boolean): Boolean {
        // Either source is enough; both are read, the remote one defaulting to the caller's value
        // and the A/B one to false.
        val remote = AppRemoteConfig.getInstance().getBoolean("enable_dash2hls", dashToHls)
        val ab = ConfigManager.ab().get("d2h_enable", false) == true
        return remote || ab
    }

    private fun isReuseCodecEnabled(defaultValue: Boolean): Boolean {
        // Both keys use fixed false defaults, so defaultValue does not affect the result: on only
        // when enable is true and disable is not.
        return AppRemoteConfigV2.getBoolean(
            "enable_reuse_codec",
            false
        ) && !AppRemoteConfigV2.getBoolean(
            "disable_reuse_codec",
            false
        )
    }

    /**
     * The "_wh" key set true wins outright; otherwise a main key explicitly false gives false;
     * otherwise the A/B value decides, with null meaning true. With nothing configured the result
     * is true.
     */
    private fun resolveFlagV2(remoteKey: String, localKey: String): Boolean {
        if (AppRemoteConfigV2.getBoolean(localKey, false)) {
            return true
        }

        if (!AppRemoteConfigV2.getBoolean(remoteKey, true)) {
            return false
        }

        return ConfigManager.ab().get(remoteKey) ?: true
    }

    /**
     * Same order as resolveFlagV2; only the main-key read moves to the AppRemoteConfig instance.
     */
    private fun resolveFlag(remoteKey: String, localKey: String): Boolean {
        if (AppRemoteConfigV2.getBoolean(localKey, false)) {
            return true
        }

        if (!AppRemoteConfig.getInstance().getBoolean(remoteKey, true)) {
            return false
        }

        return ConfigManager.ab().get(remoteKey) ?: true
    }

    /**
     * A "_bl" key explicitly false forces false; the main key must be explicitly true, since
     * absent means false; then the A/B value decides, with null meaning true. With nothing
     * configured the result is false.
     */
    private fun resolveBlacklistFlagV2(remoteKey: String, localKey: String): Boolean {
        if (!AppRemoteConfigV2.getBoolean(localKey, true)) {
            return false
        }

        if (!AppRemoteConfigV2.getBoolean(remoteKey, false)) {
            return false
        }

        return ConfigManager.ab().get(remoteKey) ?: true
    }

    /**
     * Same order as resolveBlacklistFlagV2, with the main key read from the AppRemoteConfig
     * instance.
     */
    private fun resolveBlacklistFlag(remoteKey: String, localKey: String): Boolean {
        if (!AppRemoteConfigV2.getBoolean(localKey, true)) {
            return false
        }

        if (!AppRemoteConfig.getInstance().getBoolean(remoteKey, false)) {
            return false
        }

        return ConfigManager.ab().get(remoteKey) ?: true
    }

    /**
     * update2 and the observer methods act only on the AppRemoteConfig instance, not on V2.
     */
    fun update2() {
        AppRemoteConfig.getInstance().update()
    }

    fun addUpdateObserver2(observer: IRemoteConfig.UpdateObserver) {
        AppRemoteConfig.getInstance().addUpdateObserver(observer)
    }

    fun removeUpdateObserver2(observer: IRemoteConfig.UpdateObserver) {
        AppRemoteConfig.getInstance().removeUpdateObserver(observer)
    }

    fun init(context: Context, delegate: ConfigDelegate){
        AppRemoteConfig.createInstance(context,delegate)
    }
}
