/*
 * Process-wide holder of the teenager mode value. The lazily created singleton loads the value
 * from shared preferences once, defaulting to 1, and serves reads from the in-memory copy. Changes
 * are written to both memory and storage.
 */
package app.core

import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper

/**
 * 青少年模式管理器。
 * 管理青少年模式的状态。
 */
class TeenagerModeManager private constructor() {
    private val prefs =
        SharedPreferencesHelper(BiliContext.application(), "YST_ACCOUNT_TEENAGER")

    /**
     * Runs once, when getInstance first creates the instance, so the stored value is not read
     * again afterwards.
     */
    init {
        // 从本地存储中读取青少年模式状态，默认值为 1。
        sTeenagerMode = prefs.optInteger("KEY_TEENAGER_MOD", 1)
    }

    /**
     * 获取当前青少年模式状态。
     * @return 青少年模式状态值，默认为 1。
     */
    fun getTeenagerMode(): Int {
        return sTeenagerMode
    }

    /**
     * 保存青少年模式状态（HomeModeStorage 保存账号模式时写入）。
     */
    fun setTeenagerMode(mode: Int) {
        sTeenagerMode = mode
        prefs.setInteger("KEY_TEENAGER_MOD", mode)
    }

    companion object {
        @Volatile
        private var sInstance: TeenagerModeManager? = null

        private var sTeenagerMode: Int = 1

        /**
         * 获取 TeenagerModeManager 的单例实例。
         * @return TeenagerModeManager 的实例。
         */
        @JvmStatic
        fun getInstance(): TeenagerModeManager {
            // Double-checked locking on the volatile field creates at most one instance even when
            // threads race.
            if (sInstance == null) {
                synchronized(TeenagerModeManager::class.java) {
                    if (sInstance == null) {
                        // 创建新的实例。
                        sInstance = TeenagerModeManager()
                    }
                }
            }
            return sInstance!!
        }
    }
}
