/*
 * Decides whether dynamic templates are used for general, operate-tab, setting and danmaku views,
 * and manages loading of the native so that the dynamic runtime needs. In release or upgrade
 * builds each check combines remote config and AB values; other builds use debug switches. The
 * general and danmaku checks also require isDynamicSoReady, while the operate-tab and setting
 * checks require that buildErrorFlag is unset. When the so is not loaded, init runs prepareSo in
 * the background, which prepares, loads and then boots DynamicRuntime in order. Mod resources are
 * fetched in parallel, one per template descriptor.
 */
package com.galrator.tv.ystdynamicview

import app.core.ConfigReader
import app.core.DynamicRuntime
import com.alibaba.fastjson.JSON
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.ystdynamicview.mod.ModResourceHelper
import com.galrator.tv.ystdynamicview.soprepare.DynamicSoPreparer
import com.galrator.tv.ystdynamicview.pm.DebugConfig
import com.galrator.tv.ystdynamicview.pm.TemplateDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig
import java.io.File

object YstDynamicManager {

    private const val TAG = "YstDynamicManager"

    private const val INTERACT_USE_DYNAMIC = "ott_interact_use_dynamic"

    private const val DYNAMIC_ENABLE = "ott_dynamic_enable"

    /**
     * Only setBuildErrorFlag sets this, and nothing here clears it; once true, the operate-tab and
     * setting checks return false whatever the config says.
     */
    var buildErrorFlag = false

    fun hasDownloadSo(): Boolean {
        // Returns checkIfNeedUpgrade unchanged; loadSoIfNeed treats a true result as the so
        // already being downloaded.
        return DynamicSoPreparer.checkIfNeedUpgrade()
    }

    fun isDynamicLoaded(): Boolean {
        return DynamicSoPreparer.isSoLoaded
    }

    fun init() {
        // Each call makes a new IO scope that is not kept, so the caller returns at once while
        // prepareSo runs in the background.
        val manager =  CoroutineScope(Dispatchers.IO)
        manager.launch {
            BLog.d(TAG,"dynamicview-init prepare so")
            prepareSo()
            BLog.d(TAG,"dynamicview-init prepare so complete")
        }
    }

    fun setBuildErrorFlag() {
        buildErrorFlag = true
    }
    /**
     * 通过AB控制是否需要使用动态化模板
     */
    fun isDynamicEnabled(enabled: Boolean): Boolean {
        //灰度与开关为同级关系
        val highPerformance = !TopSpeedHelper.isSuperSpeedTakeEffect() && !TopSpeedHelper.isTopSpeed()
        // Example: in a release build with enabled false, the config true and neither top-speed
        // mode active, this is true, and the so must still be ready.
        val dynamicEnabled = if(EnvConfig.isBuildRelease() || EnvConfig.isUpgrade()){
            val configEnabled = ConfigReader.getBoolean(DYNAMIC_ENABLE)
            (enabled || configEnabled) && highPerformance
        }else{
            DebugConfig.DEBUG
        }
        // Because of short-circuiting, a disabled feature never reaches isDynamicSoReady and so
        // never starts init.
        return dynamicEnabled && isDynamicSoReady()
    }

    /**
     * 操作位是否启用动态化模板（判断是否可能需要动态化，不包含是否可以动态化）
     */
    fun isOperateTabDynamicEnabled(): Boolean {
        val operateTabUseDynamic = if(EnvConfig.isBuildRelease() || EnvConfig.isUpgrade()){
            // A null parse result or a missing key falls back to false.
            val hitOperate = JSON.parseObject(BLConfigManager.getStringLatency("ab_bucket"))?.getBoolean("hit_operate_dynamic") ?: false
            val operateTabEnabled = ConfigReader.getBoolean("ott_operate_tab_dynamic_enable")
            (hitOperate || operateTabEnabled || isOperateTabForcedByTopSpeed()) && !isOperateTabBlockedByTopSpeed()
        }else{
            DebugConfig.DEBUG
        }
        // Unlike isDynamicEnabled, this does not check whether the so is ready.
        return operateTabUseDynamic && !buildErrorFlag
    }

    /**
     * 获取设置页动态化启用情况
     */
    fun isSettingDynamicEnabled(): Boolean {
        val settingUseDynamic = if(EnvConfig.isBuildRelease() || EnvConfig.isUpgrade()){
            val hitSetting = JSON.parseObject(BLConfigManager.getStringLatency("ab_bucket"))?.getBoolean("hit_setting_dynamic") ?: false
            val settingEnabled = ConfigReader.getBoolean("ott_setting_dynamic_enable")
            hitSetting || settingEnabled
        }else{
            DebugConfig.DEBUG
        }
        return settingUseDynamic && !buildErrorFlag
    }

    /**
     * 判断弹幕动态化是否开启
     */
    fun isDanmakuDynamicEnabled(): Boolean {
        val danmakuUseDynamic = if(EnvConfig.isBuildRelease() || EnvConfig.isUpgrade()){
            // Only an AB value of exactly 1 turns this on.
            val abDynamic = BLConfigManager.getIntLatency("dynamic_danmaku_ab")
            val interactUseDynamic = ConfigReader.getBoolean(INTERACT_USE_DYNAMIC)
            abDynamic == 1 || interactUseDynamic
        }else{
            EnvConfig.getDynamicDanmakuSwitch(FoundationAlias.getFapp())
        }
        return danmakuUseDynamic && isDynamicSoReady()
    }

    /**
     * 判断动态化的so是否就绪
     */
    fun isDynamicSoReady(): Boolean {
        val preparer = DynamicSoPreparer
        // There are three outcomes: already loaded; downloaded and usable, which boots the runtime
        // without calling loadSo; otherwise background preparation starts.
        return when {
            preparer.isSoLoaded -> true
            preparer.checkIfNeedUpgrade() && preparer.isUsable() -> {
                ModResourceHelper.initModManager()
                DynamicRuntime.bootInProcess()
                true
            }
            else -> {
                //没有准备好后台继续准备
                init()
                // This can return true while the background preparation is still running.
                preparer.isUsable()
            }
        }
    }

    suspend fun prepareSo(): Boolean {
        // The mod manager is initialised before the so work, whatever that work's outcome.
        ModResourceHelper.initModManager()
        coroutineScope {
            // Awaiting inside coroutineScope suspends until the IO work finishes, so the
            // isSoLoaded read below reflects this attempt.
            async(Dispatchers.IO) {
                val preparer = DynamicSoPreparer
                if (!preparer.checkIfNeedUpgrade()) {
                    BLog.d(TAG,"dynamicview-init prepareSo prepare")
                    preparer.prepare()
                    BLog.d(TAG,"dynamicview-init prepareSo prepare complete")
                }
                // Usability is read after the optional prepare, so a successful prepare can lead
                // to a load in the same call.
                if (preparer.isUsable()) {
                    BLog.d(TAG,"dynamicview-init prepareSo startLoad")
                    preparer.loadSo()
                    BLog.d(TAG,"dynamicview-init prepareSo startLoad complete")
                }
            }.await()
        }
        // The runtime is booted only if loadSo left isSoLoaded true, and that flag is also the
        // return value.
        val isPrepared = DynamicSoPreparer.isSoLoaded
        if (isPrepared) {
            BLog.d(TAG,"dynamicview-init prepareSo bootInProcess")
            DynamicRuntime.bootInProcess()
        }
        return isPrepared
    }

    fun loadSoIfNeed(){
        val preparer = DynamicSoPreparer
        if(!preparer.isUsable()){
            return
        }
        // The true branch reloads synchronously on the caller's thread, and the false branch
        // starts background preparation instead.
        if (preparer.checkIfNeedUpgrade()) {
            //已下载，重新加载
            preparer.loadSo()
        }else{
            init()
        }
    }

    fun isModManagerInited(): Boolean {
        return ModResourceHelper.initialized
    }

    fun setModManagerInited() {
        ModResourceHelper.initialized = true
    }

    /**
     * Each descriptor gets its own IO task, and awaitAll waits for every one; the files returned
     * by downloadMod are not used here.
     */
    suspend fun updateModResource(templateDescriptors: List<TemplateDescriptor>) {
        coroutineScope {
            templateDescriptors.map {
                async(Dispatchers.IO) { downloadMod(it.modName, it.latestKnownVersion) }
            }.awaitAll()
        }
    }

    private suspend fun downloadMod(modName: String, version: String?): File? {
        BLog.d(TAG,"updating $modName mod...")
        // A null version is passed on as an empty string.
        val resource = ModResourceHelper.getResource("new_ott_dynamic", modName, version ?: "")
        return if (resource.isSuccess) {
            BLog.d(TAG,"$modName Mod load success.")
            val path = resource.getOrThrow().resourceDirPath
            // Points to <modName>.zip inside the resource directory, without checking that the
            // file exists.
            File(path, "$modName.zip")
        } else {
            // A failed result is logged and becomes null, so it does not cancel the sibling
            // downloads.
            val err = resource.exceptionOrNull() ?: RuntimeException("Unknown error.")
            BLog.w(TAG, "$modName Mod load error  ${err.message}")
            null
        }
    }

    /**
     * Applies only in top-speed mode, and only when the AB value is exactly true; since the caller
     * negates it, it overrides any enabling source.
     */
    private fun isOperateTabBlockedByTopSpeed(): Boolean {
        return TopSpeedHelper.isTopSpeed() &&
                ConfigManager.ab().get("ott_operate_tab_disable_dynamic_by_top_speed") == true
    }

    /**
     * In top-speed mode, an AB value of true enables the operate tab even without the bucket or
     * config switch.
     */
    private fun isOperateTabForcedByTopSpeed(): Boolean {
        return TopSpeedHelper.isTopSpeed() &&
                ConfigManager.ab().get("ott_operate_tab_use_dynamic_by_top_speed") == true
    }
}
