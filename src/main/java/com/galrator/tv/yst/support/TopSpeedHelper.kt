/*
 * Tracks the app's speed mode as one integer status taken from TopSpeedEnum. It is cached in
 * AppBuildConfig fields and persisted in TV shared preferences. Reads lazily fill the cache from
 * preferences using sentinel values. Remote config flags, memory, the lab speed mode and whether
 * the user changed the setting decide which status is stored. setTopSpeedStatus is the single
 * writer of the status: it persists the value and notifies the one registered listener. Some
 * read-only-looking checks such as isTopSpeed can rewrite the status as a side effect.
 */
package com.galrator.tv.yst.support

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.base.BiliContext
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.okretro.utils.MemUtil
import com.vallevan.lib.util.TAG
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig

object TopSpeedHelper {
    /**
     * Only one listener is held; registering another replaces it.
     */
    private var topSpeedChangeListener: TopSpeedChangeListener? = null

    val KEY_PERMANCE_SUPERSPEED_EFFECT: String = "performance.superspeed_effect_now"
    val KEY_PERMANCE_TOPSPEED_STATUS: String = "performance.topspeed_status"
    val KEY_PERMANCE_TOPSPEED_CHANGED_BY_USER: String = "performance.topspeed_changed_by_user"
    val KEY_PERMANCE_TOPSPEED_CHANGED_DIALOG_SHOWED: String = "performance.topspeed_changed_dialog_showed"
    val KEY_PERMANCE_IS_AUTO_CHOICED: String = "performance.is_auto_choiced"

    /**
     * When false, the super-speed checks return false and isTopSpeed falls back to the remote
     * flags alone.
     */
    var superSpeedSwitchOpened: Boolean = true
    /**
     * Compared with MemUtil.getMemoryInfo in computeTopSpeedStatus; a reading at or below it
     * counts toward SUPERSPEED_ONLINE.
     */
    var superSpeedConfigMemThreshold: Int = 800
    /**
     * When true, computeTopSpeedStatus picks TOPSPEED_PERFORMANCE ahead of every other rule.
     */
    var bExtremelyLowSysMem: Boolean = false

    var playerLabTopSpeedStatus: Int = 0 //播放器实验室的TopSpeed开关状态

    val topSpeedManagerOnline: Boolean
        get() {
            return BLConfigManager.getBooleanLatency("top_speed", false)
        }

    val topSpeedProduct: Boolean
        get() {
            return BLConfigManager.getBooleanLatency("product_top_speed", false)
        }

    val topSpeedOnline: Boolean
        get() {
            return BLConfigManager.getBooleanLatency("product_top_speed", false) ||
                    BLConfigManager.getBooleanLatency("top_speed", false)
        }

    /**
     * Unlike isSuperSpeed, SUPERSPEED_SWITCH does not count here.
     */
    val isDowngradeToSuperSpeed: Boolean
        get() {
            if (superSpeedSwitchOpened) {
                val status = getTopSpeedStatus()
                return status == TopSpeedEnum.SUPERSPEED_PERFORMANCE.status ||
                        status == TopSpeedEnum.SUPERSPEED_ONLINE.status
            }
            return false
        }

    val isSuperSpeed: Boolean
        get() {
            if (superSpeedSwitchOpened) {
                val status = getTopSpeedStatus()
                return status == TopSpeedEnum.SUPERSPEED_PERFORMANCE.status ||
                        status == TopSpeedEnum.SUPERSPEED_SWITCH.status ||
                        status == TopSpeedEnum.SUPERSPEED_ONLINE.status
            }
            return false
        }

    /**
     * When the stored status is 0 or 1 and the user never changed it, this promotes and persists
     * it. The product flag leads to TOPSPEED_PRODUCT_TEST, otherwise the top_speed flag leads to
     * TOPSPEED_ONLINE. Any status of 2 or more returns true, super-speed values included. For
     * example, status 1, product off, top_speed on and no user change sets 2 and returns true.
     */
    fun isTopSpeed(): Boolean {
            if (superSpeedSwitchOpened) {
                var status = getTopSpeedStatus()
                if (status <= TopSpeedEnum.NORMAL.status) {
                    val isProduct: Boolean = topSpeedProduct
                    if (isProduct && !isChangeByUser) {
                        status = TopSpeedEnum.TOPSPEED_PRODUCT_TEST.status
                        setTopSpeedStatus(status)
                    } else {
                        val isOnline: Boolean = topSpeedManagerOnline
                        if (isOnline && !isChangeByUser) {
                            status = TopSpeedEnum.TOPSPEED_ONLINE.status
                            setTopSpeedStatus(status)
                        }
                    }
                }
                return status >= TopSpeedEnum.TOPSPEED_ONLINE.status
            }
            return topSpeedOnline
        }

    /**
     * Same threshold as isTopSpeed, but without promotion and excluding TOPSPEED_PRODUCT_TEST.
     */
    fun isTopSpeedLocal(): Boolean {
            if (superSpeedSwitchOpened) {
                val status: Int = getTopSpeedStatus()
                return status >= TopSpeedEnum.TOPSPEED_ONLINE.status && status != TopSpeedEnum.TOPSPEED_PRODUCT_TEST.status
            }
            return false
        }

    /**
     * -1 means not yet loaded; if the preference is absent it stays -1 and is re-read on each
     * call. Only a stored 1 enables the effect.
     */
    fun isSuperSpeedTakeEffect(): Boolean {
            val appBuildConfig: AppBuildConfig = AppBuildConfig
            if (appBuildConfig.isSuperSpeedTakeEffect == -1) {
                appBuildConfig.isSuperSpeedTakeEffect =
                    TVSharedPreferenceHelper.getInstance().optInteger(KEY_PERMANCE_SUPERSPEED_EFFECT, -1)
            }
            val configSpeedTakeEffect: Boolean = appBuildConfig.isSuperSpeedTakeEffect == 1
            val effectNow: Boolean = configSpeedTakeEffect && isSuperSpeed
            BLog.i(TAG, "isSuperSpeedTakeEffect=$effectNow")
            return effectNow
        }

    fun isDowngradeToSuperSpeedTakeEffect(): Boolean {
            val appBuildConfig: AppBuildConfig = AppBuildConfig
            if (appBuildConfig.isSuperSpeedTakeEffect == -1) {
                appBuildConfig.isSuperSpeedTakeEffect =
                    TVSharedPreferenceHelper.getInstance().optInteger(KEY_PERMANCE_SUPERSPEED_EFFECT, -1)
            }
            val configSpeedTakeEffect: Boolean = appBuildConfig.isSuperSpeedTakeEffect == 1
            return configSpeedTakeEffect && isDowngradeToSuperSpeed
        }

    /**
     * A value of 0, the result for a missing key, falls back to defValue, so config cannot set 0.
     * For example, {"a":5} gives 5 for "a" and defValue for "b".
     */
    fun getTopSpeedConfig(key: String, defValue: Int): Int {
        val config: JSONObject? = JSON.parseObject(BLConfigManager.getStringLatency("top_speed_cfg"))
        if (config != null) {
            val value: Int = config.getIntValue(key)
            if (value != 0) {
                return value
            }
        }
        return defValue
    }

    /**
     * Moves the stored status off a mode whose remote flag is gone. SUPERSPEED_ONLINE is left
     * unless either keep flag is set. The other statuses are unchanged.
     */
    fun asyncTopSpeedStatusOnline(keepSuperSpeed: Boolean, forceSuperSpeed: Boolean) {
        val status: Int = getTopSpeedStatus()
        if (status == TopSpeedEnum.SUPERSPEED_ONLINE.status && !keepSuperSpeed && !forceSuperSpeed) {
            if (topSpeedProduct) {
                setTopSpeedStatus(TopSpeedEnum.TOPSPEED_PRODUCT_TEST.status)
            } else if (topSpeedManagerOnline) {
                setTopSpeedStatus(TopSpeedEnum.TOPSPEED_ONLINE.status)
            } else {
                setTopSpeedStatus(TopSpeedEnum.NORMAL.status)
            }
        } else {
            if (status == TopSpeedEnum.TOPSPEED_PRODUCT_TEST.status && !topSpeedProduct) {
                setTopSpeedStatus(
                    if (topSpeedManagerOnline) TopSpeedEnum.TOPSPEED_ONLINE.status else TopSpeedEnum.NORMAL.status
                )
                // Stops here so the TOPSPEED_ONLINE check does not see the status just replaced.
                return
            }
            if (status == TopSpeedEnum.TOPSPEED_ONLINE.status && !topSpeedManagerOnline) {
                // When the product flag is on, this moves to TOPSPEED_PRODUCT_TEST.
                setTopSpeedStatus(
                    if (topSpeedProduct) TopSpeedEnum.TOPSPEED_PRODUCT_TEST.status else TopSpeedEnum.NORMAL.status
                )
            }
        }
    }

    fun getTopSpeedStatus(): Int {
        val appBuildConfig: AppBuildConfig = AppBuildConfig
        // 0 means not loaded, so a stored AUTO_NORMAL is re-read from preferences each call. A
        // missing preference gives NORMAL.
        if (appBuildConfig.topSpeedStatus == 0) {
            appBuildConfig.topSpeedStatus = TVSharedPreferenceHelper.getInstance().optInteger(KEY_PERMANCE_TOPSPEED_STATUS, 1)
        }
        return appBuildConfig.topSpeedStatus
    }

    fun setTopSpeedStatus(status: Int) {
        val appBuildConfig: AppBuildConfig = AppBuildConfig
        // Equal values do nothing, so the listener fires only on a real change, after the cache
        // and preferences are updated.
        if (appBuildConfig.topSpeedStatus != status) {
            val oldStatus: Int = appBuildConfig.topSpeedStatus
            appBuildConfig.topSpeedStatus = status
            TVSharedPreferenceHelper.getInstance().edit().putInt(KEY_PERMANCE_TOPSPEED_STATUS, status).apply()
            topSpeedChangeListener?.onChanged(oldStatus, status)
        }
    }

    fun takeSuperSpeedEffectNow(effectNow: Boolean) {
        val effect: Int = if (effectNow) 1 else 0
        val appBuildConfig: AppBuildConfig = AppBuildConfig
        // Writes only when the value differs, keeping the cache and preferences in step.
        if (appBuildConfig.isSuperSpeedTakeEffect != effect) {
            appBuildConfig.isSuperSpeedTakeEffect = effect
            TVSharedPreferenceHelper.getInstance().edit().putInt(KEY_PERMANCE_SUPERSPEED_EFFECT, effect).apply()
        }
    }

    fun changeAutoChoiced(isAutoChoice: Boolean) {
        AppBuildConfig.isAutoChoiced = isAutoChoice
        TVSharedPreferenceHelper.getInstance().edit().putBoolean(KEY_PERMANCE_IS_AUTO_CHOICED, isAutoChoice).apply()
    }

    fun changeByUser(changedByUser: Boolean) {
        val effect: Int = if (changedByUser) 1 else 0
        AppBuildConfig.topSpeedChangeByUser = effect
        TVSharedPreferenceHelper.getInstance().edit().putInt(KEY_PERMANCE_TOPSPEED_CHANGED_BY_USER, effect).apply()
    }

    val isChangeByUser: Boolean
        get() {
            val appBuildConfig: AppBuildConfig = AppBuildConfig
            if (appBuildConfig.topSpeedChangeByUser == -1) {
                appBuildConfig.topSpeedChangeByUser =
                    TVSharedPreferenceHelper.getInstance().optInteger(KEY_PERMANCE_TOPSPEED_CHANGED_BY_USER, -1)
            }
            // Only 1 counts as changed; -1 means not loaded.
            return appBuildConfig.topSpeedChangeByUser == 1
        }

    fun isAutoChoiced(): Boolean {
            val appBuildConfig: AppBuildConfig = AppBuildConfig
            // Re-reads preferences every call and defaults to true when never saved.
            appBuildConfig.isAutoChoiced =
                TVSharedPreferenceHelper.getInstance().optBoolean(KEY_PERMANCE_IS_AUTO_CHOICED, true)
            return appBuildConfig.isAutoChoiced
        }

    fun resetTopSpeedStatus() {
        // Persists the freshly computed status; the listener is notified only if it differs.
        setTopSpeedStatus(computeTopSpeedStatus())
    }

    /**
     * Rules are checked in priority order. An extremely low memory flag gives 4, and the product
     * flag gives 8. ott_super_speed with memory at or below the threshold, or the lab speed mode,
     * gives 7. Either top-speed flag gives 2, and anything else gives 1. For example, no
     * low-memory flag, product off, ott_super_speed on and memory 600 against 800 give 7.
     */
    private fun computeTopSpeedStatus(): Int {
        // Requires BiliContext.application() to be non-null, or the !! throws.
        val isMemoryHigh: Boolean = (isSuperSpeedOnline && (MemUtil.getMemoryInfo(BiliContext.application()!!) <= superSpeedConfigMemThreshold))
        val status: Int
        if (bExtremelyLowSysMem) {
            status = TopSpeedEnum.TOPSPEED_PERFORMANCE.status
        } else if (topSpeedProduct) {
            status = TopSpeedEnum.TOPSPEED_PRODUCT_TEST.status
        } else if (isMemoryHigh || isLabSuperSpeed()) {
            status = TopSpeedEnum.SUPERSPEED_ONLINE.status
        } else if (topSpeedOnline) {
            status = TopSpeedEnum.TOPSPEED_ONLINE.status
        } else {
            status = TopSpeedEnum.NORMAL.status
        }
        return status
    }

    fun addTopSpeedStatusChangedListener(listener: TopSpeedChangeListener?) {
        topSpeedChangeListener = listener
    }

    fun isLabSuperSpeed(): Boolean {
        val status: Int = BLConfigManager.getIntLatency("ott_speed_mode", 0)
        // Only the lab speed modes 1 and 2 count.
        return status == 2 || status == 1
    }

    val isSuperSpeedOnline: Boolean
        get() {
            return BLConfigManager.getBoolean("ott_super_speed", false)
        }

    interface TopSpeedChangeListener {
        fun onChanged(statusOld: Int, statusNew: Int)
    }

    /**
     * The status ints are persisted, and isTopSpeed relies on their numeric order, treating 2 and
     * above as top speed.
     */
    enum class TopSpeedEnum(val status: Int) {
        AUTO_NORMAL(0),
        NORMAL(1),
        TOPSPEED_ONLINE(2),
        TOPSPEED_SWITCH(3),
        TOPSPEED_PERFORMANCE(4),
        SUPERSPEED_PERFORMANCE(5),
        SUPERSPEED_SWITCH(6),
        SUPERSPEED_ONLINE(7),
        TOPSPEED_PRODUCT_TEST(8);
    }
}
