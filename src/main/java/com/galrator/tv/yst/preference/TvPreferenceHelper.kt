/*
 * Persists TV client settings in one SharedPreferences store named bili_preference and exposes
 * them through companion-object getters and setters, most of which keep a static in-memory copy
 * beside the stored value. A lazily created singleton owns the store, and every store access goes
 * through getInstance, with either the caller's context or the application context from
 * FoundationAlias.getFapp(). Most setters write with apply() and then update the static cache.
 * Most getters return the cache once it has left its marker value (0, -1, false or null) and
 * otherwise load from the store. Some values come from remote config instead, either as defaults
 * when nothing is stored or as switches, and a few fields live only in memory. Where the marker
 * can equal a real stored value, that setting is re-read from the store on every call until a
 * different value is set.
 */
package com.galrator.tv.yst.preference

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.AppRemoteConfig
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.video.GuideWidgetData
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.VideoQualityStrategy
import tv.danmaku.android.log.BLog

/**
 * Holds the one SharedPreferences handle used by all accessors below; the companion's initInstance
 * is the only place an instance is made.
 */
class TvPreferenceHelper(context: Context) {

    /**
     * Assigned once in init and never replaced, so every accessor that goes through the singleton
     * reads and writes the same bili_preference store.
     */
    val preferencesCommon: SharedPreferences

    init {
        // The store comes from SharedPreferencesHelper using whatever context first reached
        // getInstance; contexts passed on later calls do not change it.
        preferencesCommon = SharedPreferencesHelper(context, "bili_preference").sharedPreferences
    }

    companion object {

        /**
         * Creates the singleton on first use and returns it. The unlocked null check skips the
         * lock once the instance exists, and initInstance checks again under the lock so two
         * racing first calls still build one instance. The context only matters on the call that
         * creates it.
         */
        fun getInstance(context: Context): TvPreferenceHelper? {
            if (sInstance == null) {
                initInstance(context)
            }
            return sInstance
        }

        @Synchronized
        private fun initInstance(context: Context) {
            if (sInstance == null) {
                sInstance = TvPreferenceHelper(context)
            }
        }

        /**
         * Not cached: each access calls BLConfigManager.getIntLatency with key default_qn and
         * fallback 64, so getVideoPlayQuality uses whatever that call returns at the moment it
         * loads.
         */
        @JvmStatic
        val defaultQuality: Int
            get() {
                val default = BLConfigManager.getIntLatency("default_qn", 64)
                return default
            }

        /**
         * sPlayLoop uses 0 both for "not loaded" and for "off", so while looping is off the stored
         * play_loop value is read again on every call; once 1 is loaded it stays cached. A null
         * context returns the cache as it is, which is false before the first load.
         */
        @Deprecated("详情页已经去掉弹窗->按返回后续播能力 1.3.1")
        @JvmStatic
        fun getPlayLoop(context: Context?): Boolean {
            if (context == null) return sPlayLoop == 1
            if (sPlayLoop == 0) {
                sPlayLoop = getInstance(context)?.preferencesCommon?.getInt("play_loop", 0) ?: 0
                return sPlayLoop == 1
            }
            return sPlayLoop == 1
        }

        /**
         * Stores the flag as 1 or 0 and mirrors it into sPlayLoop; a null context changes neither
         * the store nor the cache.
         */
        @JvmStatic
        fun setPlayLoop(context: Context?, mode: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("play_loop", if (mode) 1 else 0)?.apply()
            sPlayLoop = if (mode) 1 else 0
        }

        /**
         * -1 marks an unloaded cache. An unset key loads PLAY_LOOP_STRATEGY_DEFAULT and caches it,
         * so the store is read at most once per process unless -1 itself was stored. Unlike most
         * getters here, a null context returns 0 instead of the cache.
         */
        @JvmStatic
        fun getPlayLoopStrategy(context: Context?): Int {
            if (context == null) return 0
            if (sPlayLoopStrategy == -1) {
                sPlayLoopStrategy = getInstance(context)?.preferencesCommon?.getInt("play_loop_strategy", PLAY_LOOP_STRATEGY_DEFAULT)
                    ?: PLAY_LOOP_STRATEGY_DEFAULT
                return sPlayLoopStrategy
            }
            return sPlayLoopStrategy
        }

        /**
         * Accepts any Int and caches it as is; it is not checked against the PLAY_LOOP_STRATEGY
         * constants.
         */
        @JvmStatic
        fun setPlayLoopStrategy(context: Context?, strategy: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("play_loop_strategy", strategy)?.apply()
            sPlayLoopStrategy = strategy
        }

        /**
         * The store is consulted only while the cache is 0, which is also the stored fallback, so
         * an unset or 0 state is re-read on each call. A null context skips loading and returns
         * the cache.
         */
        @JvmStatic
        fun getInteractionState(context: Context?): Int {
            if (sInteractionState == 0 && context != null) {
                sInteractionState = getInstance(context)?.preferencesCommon?.getInt(
                    "lab_interaction",
                    0//关闭
                ) ?: 0
            }
            return sInteractionState
        }

        @JvmStatic
        fun setInteractionState(context: Context?, state: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("lab_interaction", state)?.apply()
            sInteractionState = state
        }

        /**
         * Besides recording the init flag as 1 or 0, this clears can_force_system_player to 0 in a
         * second edit, so every call, with true or false, resets that marker. The cache then
         * follows the flag.
         */
        @JvmStatic
        fun setVideoPlayTypeInit(context: Context?, flag: Boolean) {
            if (context == null) return
            val pref = getInstance(context)
            pref?.preferencesCommon?.edit()?.putInt("video_play_type_init", if (flag) 1 else 0)?.apply()
            // 重置强制系统播放器标记
            pref?.preferencesCommon?.edit()?.putInt("can_force_system_player", 0)?.apply()
            sVideoPlayTypeInit = if (flag) 1 else 0
        }

        /**
         * Same 0-marker scheme as getPlayLoop: a stored 1 is cached after one read, while a stored
         * or missing 0 is re-read on each call.
         */
        @JvmStatic
        fun getVideoPlayTypeInit(context: Context?): Boolean {
            if (context == null) return sVideoPlayTypeInit == 1
            if (sVideoPlayTypeInit == 0) {
                sVideoPlayTypeInit = getInstance(context)?.preferencesCommon?.getInt("video_play_type_init", 0) ?: 0
                return sVideoPlayTypeInit == 1
            }
            return sVideoPlayTypeInit == 1
        }

        @JvmStatic
        fun setVideoPlayType(context: Context?, type: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("live_video_play_type", type)?.apply()
            sVideoPlayType = type
        }
        /**
         * 0 marks unloaded and the fallback is 2, so a missing key yields 2 and caches it; only a
         * stored 0 keeps triggering reads. A null context before loading returns 0.
         */
        @JvmStatic
        fun getVideoPlayType(context: Context?): Int {
            if (context == null) return sVideoPlayType
            if (sVideoPlayType == 0) {
                sVideoPlayType = getInstance(context)?.preferencesCommon?.getInt(
                    "live_video_play_type",
                    2
                ) ?: 2
                return sVideoPlayType
            }
            return sVideoPlayType
        }

        @JvmStatic
        fun setVideoViewType(context: Context?, type: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("video_view_type", type)?.apply()
            sVideoViewType = type
        }
        /**
         * Same scheme with fallback 66: a missing key loads 66 and caches it, and a null context
         * before loading returns the raw 0.
         */
        @JvmStatic
        fun getVideoViewType(context: Context?): Int {
            if (context == null) return sVideoViewType
            if (sVideoViewType == 0) {
                sVideoViewType = getInstance(context)?.preferencesCommon?.getInt("video_view_type", 66) ?: 66
                return sVideoViewType
            }
            return sVideoViewType
        }

        /**
         * Persisted under video_fnval, the same key getVideoFnvalHdrSupport reads.
         */
        @JvmStatic
        fun setVideoFnvalHdr(context: Context?, enable: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("video_fnval", enable)?.apply()
            sVideoFnvalHdrSupport = enable
        }

        /**
         * false doubles as the unloaded marker, so while support is false the store is re-read on
         * every call. After true is loaded no further reads happen until a setter writes false.
         */
        @JvmStatic
        fun getVideoFnvalHdrSupport(context: Context?): Boolean {
            if (context == null) return sVideoFnvalHdrSupport
            if (!sVideoFnvalHdrSupport) {
                sVideoFnvalHdrSupport = getInstance(context)?.preferencesCommon?.getBoolean("video_fnval", false) ?: false
                return sVideoFnvalHdrSupport
            }
            return sVideoFnvalHdrSupport
        }

        @JvmStatic
        fun setDolbySupport(context: Context?, support: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("video_dolby", support)?.apply()
            sDolbySupport = support
        }

        /**
         * Same false-as-unloaded scheme as getVideoFnvalHdrSupport. The cache sDolbySupport is
         * also assigned by setOpenDolby, which writes a different key, so this getter can return a
         * value that came from that setter.
         */
        @JvmStatic
        fun getDolbySupport(context: Context?): Boolean {
            if (context == null) return sDolbySupport
            if (!sDolbySupport) {
                sDolbySupport = getInstance(context)?.preferencesCommon?.getBoolean("video_dolby", false) ?: false
                return sDolbySupport
            }
            return sDolbySupport
        }

        /**
         * Loads once while the cache is 0. The stored video_play_quality is read with
         * defaultQuality as fallback, and the result goes through
         * VideoQualityStrategy.handleVideoQuality(false, …) before caching. Example: key missing
         * and default_qn giving 64, so handleVideoQuality receives 64. A null context returns the
         * cache, which is 0 before the first load.
         */
        @JvmStatic
        fun getVideoPlayQuality(context: Context?): Int {
            if (context == null) return sVideoPlayQuality
            if (sVideoPlayQuality == 0) {
                val pref = getInstance(context)
                val defaultQuality = defaultQuality
                var quality = pref?.preferencesCommon?.getInt("video_play_quality", defaultQuality)?:defaultQuality
                // A stored 0 is treated like a missing key, so 0 itself never reaches
                // handleVideoQuality.
                if (quality == 0) quality = defaultQuality

                // Only the strategy's result is cached; the stored value stays as it was saved.
                sVideoPlayQuality = VideoQualityStrategy.handleVideoQuality(false, quality)
                return sVideoPlayQuality
            }
            return sVideoPlayQuality
        }

        /**
         * Stores and caches the raw value without VideoQualityStrategy. Writing 0 leaves the cache
         * at 0, so the next getVideoPlayQuality reloads, swaps in defaultQuality and runs the
         * strategy.
         */
        @JvmStatic
        fun setVideoPlayQuality(context: Context?, quality: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("video_play_quality", quality)?.apply()
            sVideoPlayQuality = quality
        }

        /**
         * 远程开关变化 可以强制自动分辨率
         */
        @JvmStatic
        fun forceAutoQnForLowQuality(context: Context?) {
            // A null context returns before the one-time flag is written, so the check can still
            // run on a later call.
            if (context == null) return

            val pref = getInstance(context) ?: return
            val prefCommon = pref.preferencesCommon ?: return

            // 是否已经处理过
            val flagForceAutoQn = prefCommon.getInt("flag_force_auto_qn", 0)

            // 远程配置开关是否打开
            val enableAutoQn = BLConfigManager.getBoolean("enable_auto_qn", false)
            // 用户存储的画质，没有设置过为 0
            val savedQuality = getVideoPlayQualityLocal(context)

            // Resets quality only when the flag is still 0, the enable_auto_qn remote switch is on
            // and the saved quality is exactly 16 or 32. Example: flag 0, switch true, saved 32
            // calls setVideoPlayQuality(0), which also zeroes the cache so the next
            // getVideoPlayQuality substitutes defaultQuality. The flag is then set to 1 whether or
            // not the condition held, so a switch turned on after the first call never triggers
            // the reset.
            if (flagForceAutoQn == 0 && enableAutoQn && (savedQuality == 16 || savedQuality == 32)) {
                BLog.w("TvPreferenceHelper", "forceAutoQnForLowQuality(), $savedQuality -> 0")

                setVideoPlayQuality(context, 0)
            }

            // 标记一下，以后不再处理
            prefCommon.edit().putInt("flag_force_auto_qn", 1).apply()
        }
        /**
         * 获取用户设置的画质，没设置过是0
         */
        @JvmStatic
        fun getVideoPlayQualityLocal(context: Context?): Int {
            // Reads the store directly, bypassing both the cache and VideoQualityStrategy, so it
            // reports exactly what was saved, or 0 when nothing was.
            if (context == null) return 0
            return getInstance(context)?.preferencesCommon?.getInt("video_play_quality", 0) ?: 0
        }

        /**
         * Tests whether the key exists, not its value, so a stored 0 such as the one written by
         * forceAutoQnForLowQuality still counts as changed.
         */
        @JvmStatic
        fun hasChangedQuality(context: Context?): Boolean {
            if (context == null) return false
            return getInstance(context)?.preferencesCommon?.contains("video_play_quality") ?: false
        }

        /**
         * Clearing the cache first makes getVideoPlayQuality reload from the store and run
         * VideoQualityStrategy again. This discards any value set through setCurrentQuality. With
         * a null context the cache simply stays 0.
         */
        @JvmStatic
        fun reAcquireVideoQuality(context: Context?) {
            sVideoPlayQuality = 0
            getVideoPlayQuality(context)
        }
        /**
         * 获取直播清晰度
         */
        @JvmStatic
        fun getLivePlayQuality(context: Context?): Int {
            // Loads once while the cache is 0. The fallback comes from
            // BLConfigManager.getIntLatency with key live_default_qn and 250, a stored
            // live_play_quality overrides it, and the result goes through handleVideoQuality(true,
            // …). Unlike the video path, a stored 0 is passed on unchanged rather than replaced.
            if (context == null) return sLivePlayQuality
            if (sLivePlayQuality == 0) {
                val pref = getInstance(context)
                var quality = BLConfigManager.getIntLatency("live_default_qn", 250)
                quality = pref?.preferencesCommon?.getInt("live_play_quality", quality) ?: quality
                sLivePlayQuality = VideoQualityStrategy.handleVideoQuality(true, quality)
                return sLivePlayQuality
            }
            return sLivePlayQuality
        }

        /**
         * Stores and caches the raw value. It only goes through VideoQualityStrategy after
         * reAcquireLiveQuality clears the cache.
         */
        @JvmStatic
        fun setLivePlayQuality(context: Context?, quality: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("live_play_quality", quality)?.apply()
            sLivePlayQuality = quality
        }
        /**
         * Changes only the in-memory video quality. The store keeps its value, so
         * reAcquireVideoQuality or a new process brings the saved quality back.
         */
        @JvmStatic
        fun setCurrentQuality(quality: Int) {
            sVideoPlayQuality = quality
        }

        /**
         * Live counterpart of setCurrentQuality: memory only, and discarded by
         * reAcquireLiveQuality.
         */
        @JvmStatic
        fun setCurrentLiveQuality(quality: Int) {
            sLivePlayQuality = quality
        }

        /**
         * Forces a reload of live quality through getLivePlayQuality; with a null context the
         * cache is left at 0.
         */
        @JvmStatic
        fun reAcquireLiveQuality(context: Context?) {
            sLivePlayQuality = 0
            getLivePlayQuality(context)
        }
        /**
         * 设置长按OK事件
         *{@link LONG_PRESS_OK_ACTION_SPEED} 长按OK控制播放速度
         *{@link LONG_PRESS_OK_ACTION_TRIPLE} 长按OK一键三连
         */
        @JvmStatic
        fun setLongPressOkAction(context: Context?, mode: Int) {
            // Modes other than the two LONG_PRESS_OK_ACTION constants are dropped silently, before
            // the context check, so neither the store nor the cache changes.
            if (mode != LONG_PRESS_OK_ACTION_SPEED && mode != LONG_PRESS_OK_ACTION_TRIPLE) {
                return
            }
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("long_press_ok_action", mode)?.apply()
            sLongPressOkAction = mode
        }

        @JvmStatic
        fun getLongPressOkAction(context: Context?): Int {
            // Any stored value other than LONG_PRESS_OK_ACTION_TRIPLE is turned into
            // LONG_PRESS_OK_ACTION_SPEED before caching. Example: a stored 7 is cached as 1. Once
            // loaded, the cache only holds 1 or 2.
            if (sLongPressOkAction == -1 && context != null) {
                sLongPressOkAction = getInstance(context)?.preferencesCommon?.getInt(
                        "long_press_ok_action",
                        LONG_PRESS_OK_ACTION_SPEED
                    ) ?: LONG_PRESS_OK_ACTION_SPEED
                sLongPressOkAction = if (sLongPressOkAction == LONG_PRESS_OK_ACTION_TRIPLE) LONG_PRESS_OK_ACTION_TRIPLE else LONG_PRESS_OK_ACTION_SPEED
            }
            // With a null context and nothing loaded yet, the cache is still -1, which is mapped
            // to the speed action instead of being returned.
            val actionMode = if (sLongPressOkAction == -1) LONG_PRESS_OK_ACTION_SPEED else sLongPressOkAction
            return actionMode
        }
        /**
         * 设置是否开启4K
         */
        @JvmStatic
        fun setLab4KState(context: Context?, state: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("lab_4k", state)?.apply()
            lab4KState = state
        }
        /**
         * -1 is both the unloaded marker and the fallback, so while lab_4k is unset every call
         * reads the store and returns -1. Callers get -1 as a third state beside whatever they
         * have stored.
         */
        @JvmStatic
        fun getLab4KState(context: Context?): Int {
            if (lab4KState == -1 && context != null) {
                lab4KState = getInstance(context)?.preferencesCommon?.getInt("lab_4k", -1) ?: -1
            }
            return lab4KState
        }
        /**
         * 设置是否开启无级变速
         */
        @JvmStatic
        fun setLabSpeedState(context: Context?, state: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("lab_speed", state)?.apply()
            labSpeedState = state
        }
        /**
         * Same -1 scheme as getLab4KState, under lab_speed.
         */
        @JvmStatic
        fun getLabSpeedState(context: Context?): Int {
            if (labSpeedState == -1 && context != null) {
                labSpeedState = getInstance(context)?.preferencesCommon?.getInt("lab_speed", -1) ?: -1
            }
            return labSpeedState
        }

        /**
         * 设置视频比例
         */
        @JvmStatic
        fun setVideoRatio(context: Context?, ratio: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("video_ratio", ratio)?.apply()
            sVideoRatio = ratio
        }
        /**
         * An unset key loads 0, which differs from the -1 marker, so the store is read once and
         * then served from the cache.
         */
        @JvmStatic
        fun getVideoRatio(context: Context?): Int {
            if (context == null) return sVideoRatio
            if (sVideoRatio == -1) {
                sVideoRatio = getInstance(context)?.preferencesCommon?.getInt("video_ratio", 0) ?: 0
                return sVideoRatio
            }
            return sVideoRatio
        }
        /**
         * 设置自动播放开关
         */
        @JvmStatic
        fun setAutoPlay(auto: Int) {
            // Writes only to the store through the application context. Nothing is cached, and
            // getAutoPlay reads the store each time.
            val pref = getInstance(FoundationAlias.getFapp())
            pref?.preferencesCommon?.edit()?.putInt("auto_play", auto)?.apply()
        }
        /**
         * 获取自动播放开关
         */
        @JvmStatic
        fun getAutoPlay(): Boolean {
            // The TvUtils.getEnablePlaySwitch gate is checked first, so when it is off the stored
            // choice is ignored and the result is false.
            if (!TvUtils.getEnablePlaySwitch()) {
                return false
            }
            // -1 is the fallback for a missing key. Only a stored 0 or 1 decides the result.
            // Anything else, including -1 or a null from a missing instance, falls through to
            // TvUtils.isAutoPlay.
            val autoPlay:Int? = getInstance(FoundationAlias.getFapp())
                ?.preferencesCommon?.getInt("auto_play", -1)
            if (autoPlay != null && autoPlay == 0) {
                return false
            }
            if (autoPlay != null && autoPlay == 1) {
                return true
            }

            return TvUtils.isAutoPlay
        }
        /**
         * 设置自动启动开关
         */
        @JvmStatic
        fun setAutoStart(context: Context?, auto: Int) {
            // Caches whatever value is stored; any value other than -1 stops getAutoStart from
            // reading the store again.
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("auto_start", auto)?.apply()
            sAutoStart = auto
        }
        /**
         * 获取自动启动开关
         */
        @JvmStatic
        fun getAutoStart(context: Context?): Int {
            if (context == null) return sAutoStart
            // The fallback -1 equals the unloaded marker, so an unset key is re-read on every
            // call. The ?: 0 only applies when getInstance yields null.
            if (sAutoStart == -1) {
                sAutoStart = getInstance(context)?.preferencesCommon?.getInt("auto_start", -1) ?: 0
                return sAutoStart
            }
            return sAutoStart
        }

        /**
         * 设置自动启动频次
         */
        @JvmStatic
        fun setAutoStartFreq(context: Context?, freq: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("auto_start_freq", freq)?.apply()
            sAutoStartFreq = freq
        }
        /**
         * 获取自动启动频次
         */
        @JvmStatic
        fun getAutoStartFreq(context: Context?): Int {
            // -1 marks unloaded while a missing key loads 0, so the store is read once and then
            // cached.
            if (context == null) return sAutoStartFreq
            if (sAutoStartFreq == -1) {
                sAutoStartFreq = getInstance(context)?.preferencesCommon?.getInt("auto_start_freq", 0) ?: 0
                return sAutoStartFreq
            }
            return sAutoStartFreq
        }

        /**
         * 设置app到mainActivity页面的时间
         */
        fun setApp2MainTime(costTime:Long){
            // Uses the application context, so no caller context is needed; there is no cache for
            // this value.
            val pref = getInstance(FoundationAlias.getFapp())
            pref?.preferencesCommon?.edit()?.putLong("app_to_main_time", costTime)?.apply()
        }
        /**
         * 获取app到mainActivity页面的时间
         */
        fun getApp2MainTime():Long{
            // Returns 1000 when no time has been stored.
            return getInstance(FoundationAlias.getFapp())
                ?.preferencesCommon?.getLong("app_to_main_time", 1000) ?: 1000
        }
        /**
         * 设置是否展示弹幕文字
         */
        @JvmStatic
        fun setDanmakuTextShow(context: Context, show: Boolean) {
            // Stores 1 for shown and 2 for hidden, never 0, so the getter can use 0 to mean
            // nothing has been set. The parameter is non-null, so there is no context check.
            val state:Int = if (show) 1 else 2
            getInstance(context)?.preferencesCommon?.edit()?.putInt("danmaku_text_show", state)?.apply()
            sDanmakuTextShow = state
        }

        @JvmStatic
        fun getDanmakuTextShow(context: Context?): Boolean {
            if (context == null) return sDanmakuTextShow == 1
            // Only 1 reads as shown. A missing key loads 0, which keeps the cache unloaded and
            // forces a re-read on each call. A stored 2 is cached and reads as hidden.
            if (sDanmakuTextShow == 0) {
                sDanmakuTextShow = getInstance(context)?.preferencesCommon?.getInt("danmaku_text_show", 0)?:0
                return sDanmakuTextShow == 1
            }
            return sDanmakuTextShow == 1
        }

        /**
         * 设置弹幕大小
         */
        @JvmStatic
        fun setDanmakuTextSize(context: Context?, size:Float) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putFloat("danmaku_text_size", size)?.apply()
            sDanmakuTextSize = size
        }
        /**
         * 获取弹幕大小
         */
        @JvmStatic
        fun getsDanmakuTextSize(context: Context?): Float {
            if (context == null) return sDanmakuTextSize
            // 0f marks unloaded. A missing key loads 0.7f and caches it, while a stored 0f would
            // be re-read on every call.
            if (sDanmakuTextSize == 0f) {
                sDanmakuTextSize = getInstance(context)?.preferencesCommon?.getFloat("danmaku_text_size", 0.7f)?:0.7f
                return sDanmakuTextSize
            }
            return sDanmakuTextSize
        }
        /**
         * 设置弹幕透明度
         */
        @JvmStatic
        fun setDanmakuTextAlpha(context: Context?, alpha:Float) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putFloat("danmaku_text_alpha", alpha)?.apply()
            sDanmakuTextAlpha = alpha
        }
        /**
         * 获取弹幕透明度
         */
        @JvmStatic
        fun getsDanmakuTextAlpha(context: Context?): Float {
            if (context == null) return sDanmakuTextAlpha
            // Same 0f marker as the size getter, with 1f as the fallback for a missing key.
            if (sDanmakuTextAlpha == 0f) {
                sDanmakuTextAlpha = getInstance(context)?.preferencesCommon?.getFloat("danmaku_text_alpha", 1f)?:1f
                return sDanmakuTextAlpha
            }
            return sDanmakuTextAlpha
        }
        /**
         * @ param sourceId 儿童源id
         * 设置儿童源
         */
        @JvmStatic
        fun setChannelId(context: Context?, sourceId: Int) {
            if (context == null) return
            // Neither the channel id nor the area id is cached, so getChannelId and getAreaId read
            // the store every time and return 0 for a null context or an unset key.
            getInstance(context)?.preferencesCommon?.edit()?.putInt("carousel_channel_id", sourceId)?.apply()
        }

        /**
         * @ param carouselId 轮播id
         * 设置轮播源id  用于保留上次选择轮播源
         */
        @JvmStatic
        fun setAreaId(context: Context?, carouselId: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("carousel_area_id", carouselId)?.apply()
        }

        @JvmStatic
        fun getChannelId(context: Context?):Int {
            if (context == null) return 0
            return getInstance(context)?.preferencesCommon?.getInt("carousel_channel_id", 0)?:0
        }

        /**
         * 获取上次选择的轮播源id
         */
        @JvmStatic
        fun getAreaId(context: Context?):Int {
            if (context == null) return 0
            return getInstance(context)?.preferencesCommon?.getInt("carousel_area_id", 0)?:0
        }

        /**
         * @param lastTime 新手引导的时间
         * @param array 提示文案
         * 设置新手引导的控制
         */
        fun setGuideWidget(context: Context,lastTime: Long, array: JSONArray?) {
            // The time and the text are written in two separate edits. A null array is stored as
            // the text "null", because Kotlin's toString on a null receiver returns that.
            // checkGuideWidget runs after both apply calls, which update the in-memory store at
            // once, so it already sees both new values.
            getInstance(context)?.preferencesCommon?.edit()?.putLong("guide_widget_time", lastTime)?.apply()
            getInstance(context)?.preferencesCommon?.edit()?.putString("guide_widget_toast", array.toString())?.apply()
            GuideWidgetData.getInstance()?.checkGuideWidget()
        }

        /**
         * 获取新手引导 上次弹出的时间
         */
        fun getGuideWidgetLastTime(context: Context): Long {
            // 0 means no guide time has been stored.
            return getInstance(context)?.preferencesCommon?.getLong("guide_widget_time", 0L)?:0L
        }
        /**
         * 获取新手引导 弹出的次数
         */
        fun getGuideWidgetCount(context: Context): Int {
            return getInstance(context)?.preferencesCommon?.getInt("guide_widget_count", 0)?:0
        }
        /**
         * 获取新手引导 获取的文理
         */
        fun getGuideWidgetToast(context: Context): String {
            return getInstance(context)?.preferencesCommon?.getString("guide_widget_toast", "")?:""
        }


        /**
        * 获取是否需要启动son  同步的结果
         */
        fun getBuvidSmart(context: Context): String? {
            // Falls back to the text "1" when nothing has been saved; the result is null only if
            // getInstance yields null.
            return getInstance(context)?.preferencesCommon?.getString("buvid_smart", "1")
        }
        /**
         * 保存行启动son  同步的结果
         */
        fun saveBuvidSmart(context: Context,smartStatus: String) {
            getInstance(context)?.preferencesCommon?.edit()?.putString("buvid_smart", smartStatus)?.apply()
        }


        /**
         * 获取儿童设置开关
         */
        @JvmStatic
        fun getSettingMode(context: Context?): Int {
            // -1 is both the marker and the fallback, so while no mode is stored each call reads
            // the store again and returns -1.
            if (context == null) return settingMode
            if (settingMode == -1) {
                settingMode = getInstance(context)?.preferencesCommon?.getInt("mode", -1) ?: -1
                return settingMode
            }
            return settingMode
        }
        /**
         * 设置儿童设置开关
         */
        @JvmStatic
        fun setSettingMode(context: Context?, mode: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("mode", mode)?.apply()
            settingMode = mode
        }
        /**
         * 获取 个性化设置开关
         */
        @JvmStatic
        fun getSettingIndividuationSwitch(context: Context?): Boolean {
            if (context == null) return individuationSwitch
            // false marks unloaded and the fallback is true, so an unset switch loads true and is
            // cached. Once false is stored, every call re-reads the store and returns that false.
            if (!individuationSwitch) {
                individuationSwitch = getInstance(context)?.preferencesCommon?.getBoolean(" individuation_setting_switch", true) ?: true
                return individuationSwitch
            }
            return individuationSwitch
        }
        /**
         * 设置 个性化设置开关
         */
        @JvmStatic
        fun setSettingIndividuationSwitch(context: Context?, mode: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean(" individuation_setting_switch", mode)?.apply()
            individuationSwitch = mode
        }

        /**
         * 获取 家庭模式
         */
        @JvmStatic
        fun getSettingHomeModeSwitch(context: Context?): Boolean {
            if (context == null) return homeModeSwitch
            // false is both the marker and the fallback, so the store is re-read on each call
            // until true is loaded.
            if (!homeModeSwitch) {
                homeModeSwitch = getInstance(context)?.preferencesCommon?.getBoolean("setting_home_mode_switch", false) ?: false
                return homeModeSwitch
            }
            return homeModeSwitch
        }
        /**
         * 设置 家庭模式开关
         */
        @JvmStatic
        fun setSettingHomeModeSwitch(context: Context?, homMode: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("setting_home_mode_switch", homMode)?.apply()
            homeModeSwitch = homMode
        }
        /**
         * 获取 青少年模式 时长
         */
        @JvmStatic
        fun getSettingTeenagerTime(context: Context?): Long {
            if (context == null) return teenagerTime
            // 0L marks unloaded. The fallback 120*60*1000L is 7,200,000 ms, which is 120 minutes,
            // and it is cached after the first read.
            if (teenagerTime == 0L) {
                teenagerTime = getInstance(context)?.preferencesCommon?.getLong(" teenager_setting_time", 120*60*1000L) ?: 120*60*1000L
                return teenagerTime
            }
            return teenagerTime
        }
        /**
         * 设置 青少年模式时长开关
         */
        @JvmStatic
        fun setSettingTeenagerTime(context: Context?, time: Long) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putLong(" teenager_setting_time", time)?.apply()
            teenagerTime = time
        }

        /**
         * 获取硬解或软解开关
         */
        @JvmStatic
        fun getSettingsCodecFormat(context: Context?): Int {
            if (context == null) return settingsCodecFormat
            // -1 is both the marker and the fallback, so an unset key is re-read on every call.
            if (settingsCodecFormat == -1) {
                settingsCodecFormat = getInstance(context)?.preferencesCommon?.getInt("codec_format", -1) ?: -1
                return settingsCodecFormat
            }
            return settingsCodecFormat
        }
        /**
         * 设置硬解或软解开关
         */
        @JvmStatic
        fun setSettingsCodecFormat(context: Context?, mode: Int) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putInt("codec_format", mode)?.apply()
            settingsCodecFormat = mode
        }

        /**
         * 获取儿童模式儿童时间
         */
        fun getChildrenTimeOnceCost(context: Context?): String? {
            if (context == null) return childrenTimeOnceCost
            // null marks unloaded. The fallback is non-null, so after one read with a context the
            // cache is set and the store is not read again.
            if (childrenTimeOnceCost == null) {
                childrenTimeOnceCost = getInstance(context)?.preferencesCommon?.getString("children_time_once_cost", "")
                return childrenTimeOnceCost
            }
            return childrenTimeOnceCost
        }

        /**
         * 获取儿童模式儿童时间
         */
        fun getChildrenTimeDayCost(context: Context?): String? {
            if (context == null) return childrenTimeDayCost
            // Same null-marker scheme as getChildrenTimeOnceCost, under children_time_day_cost.
            if (childrenTimeDayCost == null) {
                childrenTimeDayCost = getInstance(context)?.preferencesCommon?.getString("children_time_day_cost", "")
                return childrenTimeDayCost
            }
            return childrenTimeDayCost
        }

        /**
         * 设置儿童模式儿童时间
         */
        @JvmStatic
        fun setChildrenTimeOnceCost(context: Context?, cost: String) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putString("children_time_once_cost", cost)?.apply()
            childrenTimeOnceCost = cost
        }

        /**
         * 设置儿童模式儿童时间
         */
        @JvmStatic
        fun setChildrenTimeDayCost(context: Context?, cost: String) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putString("children_time_day_cost", cost)?.apply()
            childrenTimeDayCost = cost
        }

        /**
         * 获取儿童模式
         */
        @JvmStatic
        fun getChildrenVerifyLevel(context: Context?): Long? {
            if (context == null) return childrenVerifyLevel
            // null marks unloaded and -1 is the fallback for an unset key. Callers see null only
            // for a null context before loading, or when getInstance yields null.
            if (childrenVerifyLevel == null) {
                childrenVerifyLevel = getInstance(context)?.preferencesCommon?.getLong("children_verify_level", -1)
                return childrenVerifyLevel
            }
            return childrenVerifyLevel
        }
        /**
         * 设置儿童模式
         */
        @JvmStatic
        fun setChildrenVerifyLevel(context: Context?, mode: Long) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putLong("children_verify_level", mode)?.apply()
            childrenVerifyLevel = mode
        }

        /**
         * 获取儿童模式一次使用(毫秒)
         */
        @JvmStatic
         fun getChildrenOnceTime(context: Context?): Long? {
            if (context == null) return childrenOnceTime
            // Same scheme as getChildrenVerifyLevel: -1 when unset, null before loading when the
            // context is null.
            if (childrenOnceTime == null) {
                childrenOnceTime = getInstance(context)?.preferencesCommon?.getLong("children_once_time", -1)
                return childrenOnceTime
            }
            return childrenOnceTime
        }
        /**
         * 设置儿童模式一次使用(毫秒)
         */
        @JvmStatic
        fun setChildrenOnceTime(context: Context?, time: Long) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putLong("children_once_time", time)?.apply()
            childrenOnceTime = time
        }

        /**
         * 获取儿童模式一天使用(毫秒)
         */
        @JvmStatic
        fun getChildrenDayTime(context: Context?): Long? {
            if (context == null) return childrenDayTime
            // Same scheme for the per-day limit under children_day_time.
            if (childrenDayTime == null) {
                childrenDayTime = getInstance(context)?.preferencesCommon?.getLong("children_day_time", -1)
                return childrenDayTime
            }
            return childrenDayTime
        }
        /**
         * 设置儿童模式一天使用(毫秒)
         */
        @JvmStatic
        fun setChildrenDayTime(context: Context?, time: Long) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putLong("children_day_time", time)?.apply()
            childrenDayTime = time
        }

        /**
         * 获取儿童模式能否搜索
         */
        @JvmStatic
        fun getChildEnableSearch(context: Context?): Boolean? {
            if (context == null) return childEnableSearch
            // The fallback for an unset key is true. The Boolean? cache stays null, and is
            // returned as null, until a call arrives with a context.
            if (childEnableSearch == null) {
                childEnableSearch = getInstance(context)?.preferencesCommon?.getBoolean("child_enable_search", true)
                return childEnableSearch
            }
            return childEnableSearch
        }
        /**
         * 设置儿童模式能否搜索
         */
        @JvmStatic
        fun setChildEnableSearch(context: Context?, enable: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("child_enable_search", enable)?.apply()
            childEnableSearch = enable
        }

        /**
         * 获取儿童模式 播放完是否锁屏
         */
        @JvmStatic
        fun getChildLockAfterFinish(context: Context?): Boolean? {
            if (context == null) return childLockAfterFinish
            // Same nullable-cache scheme with false as the fallback for an unset key.
            if (childLockAfterFinish == null) {
                childLockAfterFinish = getInstance(context)?.preferencesCommon?.getBoolean("child_lock_after_finish", false)
                return childLockAfterFinish
            }
            return childLockAfterFinish
        }
        /**
         * 设置儿童模式 播放完是否锁屏
         */
        @JvmStatic
        fun setChildLockAfterFinish(context: Context?, lock: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("child_lock_after_finish", lock)?.apply()
            childLockAfterFinish = lock
        }
        /**
         * 获取儿童模式 是否展示历史记录
         */
        @JvmStatic
        fun getChildShowHistory(context: Context?): Boolean? {
            if (context == null) return childShowHistory
            if (childShowHistory == null) {
                // Same nullable-cache scheme with false as the fallback.
                childShowHistory = getInstance(context)?.preferencesCommon?.getBoolean("child_show_history", false)
                return childShowHistory
            }
            return childShowHistory
        }
        /**
         * 设置儿童模式 是否展示历史记录
         */
        @JvmStatic
        fun setChildShowHistory(context: Context?, lock: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("child_show_history", lock)?.apply()
            childShowHistory = lock
        }

        /**
         * 获取儿童模式 历史记录schema
         */
        @JvmStatic
        fun getChildHistorySchema(context: Context?): String? {
            if (context == null) return childHistorySchema
            // The fallback is null, so while no schema is stored the cache stays null and the
            // store is read on every call.
            if (childHistorySchema == null) {
                childHistorySchema = getInstance(context)?.preferencesCommon?.getString("child_history_schema", null)
                return childHistorySchema
            }
            return childHistorySchema
        }
        /**
         * 设置儿童模式 历史记录schema
         */
        @JvmStatic
        fun setChildHistorySchema(context: Context?, lock: String?) {
            // putString with a null value removes the key in SharedPreferences. The cache goes
            // back to null, so the next get reads the store again.
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putString("child_history_schema", lock)?.apply()
            childHistorySchema = lock
        }

        /**
         * 获取儿童模式 播放完 是否打开favorite逻辑
         */
        @JvmStatic
        fun getChildHitPlaylist(context: Context?): Boolean {
            // Unlike its neighbours this returns a plain Boolean, so a null context before loading
            // yields false rather than null.
            if (childHitPlaylist == null && context != null) {
                childHitPlaylist = getInstance(context)?.preferencesCommon?.getBoolean("child_hit_playlist", false)
            }
            return childHitPlaylist ?: false
        }
        /**
         * 设置儿童模式 播放完 是否打开favorite逻辑
         */
        @JvmStatic
        fun setChildHitPlaylist(context: Context?, lock: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("child_hit_playlist", lock)?.apply()
            childHitPlaylist = lock
        }

        /**
         * 青少年模式是否显示推荐视图
         */
        @JvmStatic
        fun getChildModeRecommendationVisible(context: Context?): Boolean {
            // A null context returns true regardless of the cache.
            if (context == null) return true
            // Here true triggers loading. While the cache is true the store is read on each call.
            // Once false is loaded or set, it is returned without further reads until the setter
            // stores true.
            if (childModeRecommendationVisible) {
                childModeRecommendationVisible = getInstance(context)?.preferencesCommon?.getBoolean("child_play_recommendation_visible", true) ?: true
                return childModeRecommendationVisible
            }
            return childModeRecommendationVisible
        }

        /**
         * 设置青少年模式是否显示推荐视图
         */
        @JvmStatic
        fun setChildModeRecommendationVisible(context: Context?, visible: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("child_play_recommendation_visible", visible)?.apply()
            childModeRecommendationVisible = visible
        }

        /**
         * 获取 详情页播放初始提示
         */
        @JvmStatic
        fun getPlayInitNoticeDetail(context: Context?): Boolean {
            if (context == null) return playInitNoticeDetail == 1
            // -1 marks unloaded and 0 is the fallback, so the store is read once and only a stored
            // 1 reads as true.
            if (playInitNoticeDetail == -1) {
                playInitNoticeDetail = getInstance(context)?.preferencesCommon?.getInt("play_init_notice_detail", 0) ?: 0
                return playInitNoticeDetail == 1
            }
            return playInitNoticeDetail == 1
        }
        /**
         * 设置 详情页播放初始提示
         */
        @JvmStatic
        fun setPlayInitNoticeDetail(context: Context, isFirst: Boolean) {
            //存储0 或 1
            getInstance(context)?.preferencesCommon?.edit()?.putInt("play_init_notice_detail", if (isFirst) 1 else 0)?.apply()
            // The cache mirrors the stored 1 or 0, which also ends the unloaded -1 state for the
            // rest of the process.
            playInitNoticeDetail = if (isFirst) 1 else 0
        }

        /**
         * 获取 全屏播放初始提示
         */
        @JvmStatic
        fun getPlayInitNoticeFullscreen(context: Context?): Boolean {
            if (context == null) return playInitNoticeFullscreen == 1
            // Same -1 marker and 0 fallback as getPlayInitNoticeDetail, under
            // play_init_notice_fullscreen.
            if (playInitNoticeFullscreen == -1) {
                playInitNoticeFullscreen = getInstance(context)?.preferencesCommon?.getInt("play_init_notice_fullscreen", 0) ?: 0
                return playInitNoticeFullscreen == 1
            }
            return playInitNoticeFullscreen == 1
        }

        /**
         * 设置 全屏播放初始提示
         */
        @JvmStatic
        fun setPlayInitNoticeFullscreen(context: Context, isFirst: Boolean) {
            //存储0 或 1
            getInstance(context)?.preferencesCommon?.edit()?.putInt("play_init_notice_fullscreen", if (isFirst) 1 else 0)?.apply()
            playInitNoticeFullscreen = if (isFirst) 1 else 0
        }



        /**
         * Each dialog id gets its own key, e.g. id 42 is stored under splash_dialog_42, so times
         * for different dialogs never overwrite each other. Entries are not cached.
         */
        @JvmStatic
        fun setSplashDialogLastPopup(context: Context?,dialogId:Long, cacheTime:Long) {
            if (context == null) return
            val showKey = "splash_dialog_$dialogId"
            getInstance(context)?.preferencesCommon?.edit()?.putLong(showKey, cacheTime)?.apply()
        }
        /**
         * Returns 0 for a null context or for an id whose time was never stored.
         */
        @JvmStatic
        fun getSplashDialogLastPopup(context: Context?,dialogId:Long):Long {
            if (context == null) return 0L
            val showKey = "splash_dialog_$dialogId"
            return getInstance(context)?.preferencesCommon?.getLong(showKey, 0L)?:0L
        }

        /**
         * 收藏提示 只提示一次
         */
        @JvmStatic
        fun getInitNoticeFavorite(context: Context?): Boolean {
            if (context == null) return false
            // If getInstance yields null the comparison becomes null == 1, which is false, so the
            // method returns false without throwing.
            return getInstance(context)?.preferencesCommon?.getInt("init_notice_favorite", 0) == 1
        }

        /**
         * 收藏提示 只提示一次
         */
        @JvmStatic
        fun setInitNoticeFavorite(context: Context, isFirst: Boolean) {
            getInstance(context)?.preferencesCommon?.edit()?.putInt("init_notice_favorite", if (isFirst) 1 else 0)?.apply()
        }

        /**
         * Uses a key chosen by the caller in the same store as every fixed key in this class, so a
         * key equal to one of them overwrites that setting.
         */
        fun saveUnitFrequency(key:String, value:String) {
            getInstance(FoundationAlias.getFapp())?.preferencesCommon?.edit()?.putString(key, value)?.apply()
        }

        /**
         * Returns the saved text or the fallback for an unsaved key; the result is null only if
         * getInstance yields null.
         */
        fun getUnitFrequency(key:String): String? {
            return getInstance(FoundationAlias.getFapp())?.preferencesCommon?.getString(key, "")
        }

        /**
         * One-way flag: nothing in this class writes it back to false.
         */
        fun markUnitSetTip( ) {
            getInstance(FoundationAlias.getFapp())?.preferencesCommon?.edit()?.putBoolean("unit_set_item_tip", true)?.apply()
        }

        fun getUnitSetTip(): Boolean {
            return getInstance(FoundationAlias.getFapp())?.preferencesCommon?.getBoolean("unit_set_item_tip", false) ?: false
        }

        /**
         * Stores whatever text the caller passes; getToday returns it unchanged, with no date
         * parsing.
         */
        fun saveToday(context: Context, today:String) {
            getInstance(context)?.preferencesCommon?.edit()?.putString("auto_start_today", today)?.apply()
        }

        fun getToday(context: Context): String {
            return getInstance(context)?.preferencesCommon?.getString("auto_start_today", "") ?: ""
        }

        /**
         * Stamps System.currentTimeMillis() at call time; getLastDetectNetTime returns 0 until the
         * first stamp.
         */
        fun saveDetectNetTime( ) {
            getInstance(FoundationAlias.getFapp())?.preferencesCommon?.edit()?.putLong("detect_net_time", System.currentTimeMillis())?.apply()
        }

        fun getLastDetectNetTime():Long {
            return getInstance(FoundationAlias.getFapp())?.preferencesCommon?.getLong("detect_net_time", 0)?:0
        }

        /**
         * Serialises any object with fastjson's JSON.toJSONString. getLaunchInfo must be given a
         * class that matches this JSON for the fields to map back.
         */
        @JvmStatic
        fun setLaunchInfo(info: Any) {
            getInstance(FoundationAlias.getFapp())?.preferencesCommon?.edit()?.putString("launch_status_info", JSON.toJSONString(info))?.apply()
        }

        /**
         * Hands the stored JSON to JSON.parseObject with the given class. The text is the fallback
         * when nothing was saved, and null when getInstance yields null.
         */
        fun getLaunchInfo(clazz: Class<*>): Any? {
            val json = getInstance(FoundationAlias.getFapp())?.preferencesCommon?.getString("launch_status_info", "")
            return JSON.parseObject(json, clazz)
        }

        fun setPopLiveStatus(pop:Boolean) {
            // Logs the new value through BLog before it is written.
            BLog.i("setPopLiveStatus $pop")
            getInstance(FoundationAlias.getFapp())?.preferencesCommon?.edit()?.putBoolean("pop_live_status", pop)?.apply()
        }

        fun getPopLiveStatus():Boolean {
            return getInstance(FoundationAlias.getFapp())?.preferencesCommon?.getBoolean("pop_live_status", false)?:false
        }

        /**
         * Only ever writes true, and only when a context is given.
         */
        fun saveRegionLead(context: Context?) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("region_lead", true)?.apply()
        }

        fun getRegionLead(context: Context?):Boolean {
            if (context == null) return false
            return getInstance(context)?.preferencesCommon?.getBoolean("region_lead", false) ?: true
        }

        fun saveRegionSmartShown(context: Context) {
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("region_smart_showd", true)?.apply()
        }

        fun isRegionSmartShown(context: Context):Boolean {
            return getInstance(context)?.preferencesCommon?.getBoolean("region_smart_showd", false) ?: false
        }

        /**
         * Sources 2 and 5 always get false. For any other source the result is true exactly when
         * triple_connect_toast is stored as false or is missing. If getInstance yields null the
         * comparison fails and false is returned.
         */
        fun isShowedTripleView(context: Context, from: Int):Boolean {
            if (2 == from || 5 == from) return false
            if (getInstance(context)?.preferencesCommon?.getBoolean("triple_connect_toast", false) == false) {
                BLog.i("TvPreferenceHelper", "triple preferences, service toast is false")
                return true
            }
            return false
        }

        /**
         * Source 1000 writes triple_connect_toast from needShow, with null treated as false.
         * Source 2 writes triple_connect_type_animator as true, but only when triple_connect_toast
         * is already true, so the toast flag has to be set first.
         */
        fun setShowTripleView(context: Context, from:Int, needShow:Boolean?) {
            val key = when (from) {
                2 -> "triple_connect_type_animator"
                1000 -> "triple_connect_toast"
                else -> ""
            }
            if ("triple_connect_toast" == key) {
                getInstance(context)?.preferencesCommon?.edit()?.putBoolean(key, needShow ?: false)?.apply()
            } else {
                if (getInstance(context)?.preferencesCommon?.getBoolean("triple_connect_toast", false) == true) {
                    getInstance(context)?.preferencesCommon?.edit()?.putBoolean(key, true)?.apply()
                }
            }
        }

        /**
         * Marker that only becomes true. hasP2PRealUpload falls back to the application context
         * when the caller passes null, so the marker can still be read without a context.
         */
        fun setP2PRealUpload(context: Context?) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("p2p_has_real_upload", true)?.apply()
        }

        fun hasP2PRealUpload(context: Context?):Boolean {
            return getInstance(context ?: FoundationAlias.getFapp())?.preferencesCommon?.getBoolean("p2p_has_real_upload", false) ?: false
        }

        fun setP2PSettingShown(context: Context?) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("p2p_upload_setting_shown", true)?.apply()
        }

        /**
         * Besides storing open_dolby, this assigns the same sDolbySupport cache that
         * getDolbySupport returns.
         */
        @JvmStatic
        fun setOpenDolby(context: Context?, open: Boolean) {
            if (context == null) return
            getInstance(context)?.preferencesCommon?.edit()?.putBoolean("open_dolby", open)?.apply()
            sDolbySupport = open
        }

        /**
         * Reads open_dolby straight from the store and does not consult sDolbySupport.
         */
        @JvmStatic
        fun isOpenDolby(context: Context?):Boolean {
            if (context == null) return false
            return getInstance(context)?.preferencesCommon?.getBoolean("open_dolby", false) ?: false
        }

        /**
         * Falls back to the application context for a null caller context, so a null context still
         * reads the stored flag.
         */
        fun isP2PSettingShown(context: Context?):Boolean {
            return getInstance(context ?: FoundationAlias.getFapp())?.preferencesCommon?.getBoolean("p2p_upload_setting_shown", false) ?: false
        }

        /**
         * 设置播放器的状态是否上报给服务端：观看人数打点上报
         */
        fun setPeopleNumDisplay(context: Context?, show: Boolean) {
            // The cache is updated before the context check, so even without a context the new
            // value wins for the rest of the process, although it is not persisted.
            sPeopleNumDisplay = show
            if (context != null) {
                getInstance(context)?.preferencesCommon?.edit()?.putBoolean("people_num_display", show)?.apply()
            }
        }

        /**
         * 当前视频播放的状态是否开启上报：例如观看人数
         */
        fun isPeopleNumDisplay(context: Context?): Boolean {
            // Lookup order: the in-memory value, then true for a null context, then the stored
            // value if the key exists, otherwise true. A value set in memory always takes
            // precedence over the store.
            sPeopleNumDisplay?.let {
                return it
            }

            if (context == null) {
                return true
            }

            return if (getInstance(context)?.preferencesCommon?.contains("people_num_display") == true) {
                getInstance(context)?.preferencesCommon?.getBoolean("people_num_display", true) ?: true
            } else {
                true
            }
        }

        /**
         * 记录是否开启播放进度展示
         */
        fun setProgressDisplay(context: Context?, show: Boolean) {
            // Same order as setPeopleNumDisplay: the in-memory value is set first and persisted
            // only when a context is given.
            sProgressDisplay = show
            if (context != null) {
                getInstance(context)?.preferencesCommon?.edit()?.putBoolean("progress_display", show)?.apply()
            }
        }

        /**
         * 当前视频播放是否开启播放进度展示
         */
        fun getProgressDisplay(context: Context?): Boolean {
            // Same lookup order as isPeopleNumDisplay, except the default when nothing is stored
            // or no context is given comes from isBottomProgressEnabled.
            sProgressDisplay?.let {
                return it
            }

            if (context == null) {
                return isBottomProgressEnabled()
            }

            return if (getInstance(context)?.preferencesCommon?.contains("progress_display") == true) {
                getInstance(context)?.preferencesCommon?.getBoolean("progress_display", true) ?: isBottomProgressEnabled()
            } else {
                isBottomProgressEnabled()
            }
        }

        // 用户未设置进度条展示开关时使用的默认值
        private fun isBottomProgressEnabled(): Boolean {
            // Compares the ConfigManager value under yst.enable_display_bottom_progress with the
            // text "1". A missing entry falls back to "1" and so enables the progress bar, while
            // any other text, such as "true", disables it.
            val isBottomProgressEnabled = ConfigManager.config().get("yst.enable_display_bottom_progress", "1") == "1"
            return isBottomProgressEnabled
        }

        /**
         * Property with no cache: each get and set goes straight to the store through the
         * application context, and 0 means no version has been stored.
         */
        var strongLiveQualityVersion: Long
            get() = getInstance(FoundationAlias.getFapp())?.preferencesCommon?.getLong("live_quality_strong_version", 0) ?: 0
            set(version) {
                getInstance(FoundationAlias.getFapp())?.preferencesCommon?.edit()?.putLong("live_quality_strong_version", version)?.apply()
            }
        /**
         * Same uncached store-backed property for the video quality version, under
         * play_quality_strong_version.
         */
        var strongPlayQualityVersion: Long
            get() = getInstance(FoundationAlias.getFapp())?.preferencesCommon?.getLong("play_quality_strong_version", 0) ?: 0
            set(version) {
                getInstance(FoundationAlias.getFapp())?.preferencesCommon?.edit()?.putLong("play_quality_strong_version", version)?.apply()
            }

        /**
         * 是否首次切换HDR，只返回一次true
         */
        @JvmStatic
        fun isFirstSwitchHdr(context: Context?): Boolean {
            // One-shot flag: the first call with a context returns true and writes false. apply
            // updates the in-memory SharedPreferences at once, so the next call in the same
            // process already sees false. A null context or null instance yields false and leaves
            // the flag untouched.
            if (context == null) return false
            val pref = getInstance(context)
            // 只取一次
            val value = pref?.preferencesCommon?.getBoolean("hdr_first_switch", true) ?: false
            if (value) {
                // 标记一下
                pref?.preferencesCommon?.edit()?.putBoolean("hdr_first_switch", false)?.apply()
            }
            return value
        }

        /**
         * 是否首次展示隐私设置提示，只返回一次true
         */
        @JvmStatic
        fun isFirstShowPrivateSettingTip(context: Context?): Boolean {
            if (context == null) return false
            val pref = getInstance(context)
            // Same one-shot pattern as isFirstSwitchHdr, under is_first_show_private_setting_tip.
            val value = pref?.preferencesCommon?.getBoolean("is_first_show_private_setting_tip", true) ?: false
            if (value) {
                pref?.preferencesCommon?.edit()?.putBoolean("is_first_show_private_setting_tip", false)?.apply()
            }
            return value
        }

        /**
         * P2P上传开关缓存
         */
        private var p2PUploadEnabled: Boolean? = null

        /**
         * As in setPeopleNumDisplay, the cache is set even when the context is null, so the value
         * lasts for the process without being persisted.
         */
        fun setP2PUploadEnabled(context: Context?, enabled: Boolean) {
            p2PUploadEnabled = enabled
            if (context != null) {
                getInstance(context)?.preferencesCommon?.edit()?.putBoolean("p2p_upload_enabled", enabled)?.apply()
            }
        }

        /**
         * A null context gives true before the remote config is consulted. An unset key with a
         * context falls back to isP2PConfigEnabled, which is false when no config exists, so the
         * two paths can give different answers.
         */
        fun isP2PUploadEnabled(context: Context?): Boolean {
            // 先读缓存
            p2PUploadEnabled?.let {
                return it
            }

            if (context == null) {
                return true
            }

            // 再读store中读取用户行为，如果设置过就读取从用户设置中获取他的偏好，否则按照配置值取默认值
            return if (getInstance(context)?.preferencesCommon?.contains("p2p_upload_enabled") == true) {
                getInstance(context)?.preferencesCommon?.getBoolean("p2p_upload_enabled", true) ?: true
            } else {
                isP2PConfigEnabled()
            }
        }

        private fun isP2PConfigEnabled(): Boolean {
            // Reads p2p_config from AppRemoteConfig as JSON text, and null or empty text gives
            // false. Otherwise fastjson's getBooleanValue reads the enable field, false when it is
            // absent; e.g. {"enable":true} gives true.
            val json = AppRemoteConfig.getInstance().getString("p2p_config", "")
            return if (json.isNullOrEmpty()) {
                false
            } else {
                val enabled = JSON.parseObject(json)?.getBooleanValue("enable") ?: false
                enabled
            }
        }

        /**
         * SSL证书失效时间
         */
        @JvmStatic
        fun getSSLCertificateEtime(): Long {
            // The two certificate times are plain longs with no cache, read and written through
            // the application context; 0 means none has been stored.
            return getInstance(FoundationAlias.getFapp())?.preferencesCommon?.getLong("ssl_certificate_etime", 0) ?: 0
        }

        @JvmStatic
        fun setSSLCertificateEtime(value: Long) {
            getInstance(FoundationAlias.getFapp())?.preferencesCommon?.edit()?.putLong("ssl_certificate_etime", value)?.apply()
        }

        /**
         * SSL证书生效时间
         */
        @JvmStatic
        fun getSSLCertificateStime(): Long {
            return getInstance(FoundationAlias.getFapp())?.preferencesCommon?.getLong("ssl_certificate_stime", 0) ?: 0
        }

        @JvmStatic
        fun setSSLCertificateStime(value: Long) {
            getInstance(FoundationAlias.getFapp())?.preferencesCommon?.edit()?.putLong("ssl_certificate_stime", value)?.apply()
        }

        /**
         * targetSpeed lives only in memory: it starts at 1f in each process and is never written
         * to the store.
         */
        fun getTargetSpeed(): Float {
            return targetSpeed
        }
        fun setTargetSpeed(speed: Float) {
            targetSpeed = speed
        }

        /**
         * 设置UGC画质是否已设置
         */
        fun setUgcQualityHasSet(hasSet: Boolean) {
            // Memory only; the flag starts as false again in each new process.
            ugcQualityFlag = hasSet
        }
        /**
         * UGC画质是否已设置
         */
        fun ugcQualityHasSet():Boolean {
           return ugcQualityFlag
        }

        //长按OK控制播放速度
        const val LONG_PRESS_OK_ACTION_SPEED = 1

        //长按OK一键三连
        const val LONG_PRESS_OK_ACTION_TRIPLE = 2

        /**
         * Values for play_loop_strategy. DEFAULT is also the fallback getPlayLoopStrategy uses
         * when nothing is stored, and the setter does not restrict input to these three.
         */
        const val PLAY_LOOP_STRATEGY_DEFAULT = 0
        const val PLAY_LOOP_STRATEGY_SEASON = 1
        const val PLAY_LOOP_STRATEGY_EP = 2


        /**
         * Set once by initInstance and never cleared, so the store built from the first context is
         * kept for the life of the process.
         */
        private var sInstance: TvPreferenceHelper? = null

        private var ugcQualityFlag:Boolean = false
        /**
         * Boolean caches that start as false treat false as "not loaded yet"; see the matching
         * getters for when that forces re-reads.
         */
        private var homeModeSwitch = false
        private var individuationSwitch = false
        /**
         * 0L means not loaded; getSettingTeenagerTime replaces it with the stored or default
         * duration.
         */
        private var teenagerTime = 0L
        /**
         * These Int caches use -1 as "not loaded", while others below use 0; each getter checks
         * its own marker.
         */
        private var labSpeedState = -1
        private var lab4KState = -1
        /**
         * 0 marks not loaded and is also the stored fallback, so an unset state is re-read each
         * call.
         */
        private var sInteractionState:Int = 0
        private var playInitNoticeDetail = -1
        private var playInitNoticeFullscreen = -1
        //播放循环开关
        private var sPlayLoop = 0
        private var sPlayLoopStrategy = -1
        private var sPlayMode = 1
        private var targetSpeed = 1f
        private var sDolbySupport = false
        private var sVideoRatio = -1
        private var sAutoStart = -1
        private var sAutoStartFreq = -1
        /**
         * 0 means not loaded, because setDanmakuTextShow only ever stores 1 or 2.
         */
        private var sDanmakuTextShow = 0
        private var sDanmakuTextSize = 0f
        private var sDanmakuTextAlpha = 0f

        /**
         * Quality caches: 0 means not loaded, and the setCurrent methods can hold values that
         * differ from the store.
         */
        private var sVideoPlayQuality = 0
        private var sVideoPlayTypeInit = 0
        private var sLivePlayQuality = 0
        private var sVideoPlayType = 0
        private var sVideoFnvalHdrSupport = false
        //播放Surface的类型
        private var sVideoViewType = 0
        private var sLongPressOkAction = -1 //长按遥控器中央键的事件类型
        /**
         * Nullable in-memory values: null means nothing has been set in this process, so the
         * getters fall back to the store or to defaults.
         */
        private var sPeopleNumDisplay: Boolean? = null
        private var sProgressDisplay: Boolean? = null
        //硬解或软解设置
        private var settingsCodecFormat = -1
        private var settingMode = -1
        //儿童模式-单次使用时间
        private var childrenOnceTime: Long? = null
        //儿童模式-一天使用时间
        private var childrenDayTime: Long? = null
        //儿童模式-儿童等级
        private var childrenVerifyLevel: Long? = null
        //儿童模式-儿童单次
        private var childrenTimeOnceCost : String? = null
        //儿童模式-儿童一日
        private var childrenTimeDayCost : String? = null
        //儿童模式-能否搜索
        private var childEnableSearch : Boolean? = null
        //儿童模式-播放完是否锁屏
        private var childLockAfterFinish : Boolean? = null

        /**
         * null means not loaded, as for the other child-mode caches above.
         */
        private var childShowHistory : Boolean? = null

        private var childHistorySchema : String? = null

        private var childHitPlaylist : Boolean? = null

        /**
         * Starts as true, which is the state in which getChildModeRecommendationVisible reads the
         * store.
         */
        private var childModeRecommendationVisible = true


    }

}
