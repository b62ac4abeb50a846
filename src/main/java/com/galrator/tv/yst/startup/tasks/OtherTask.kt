/*
 * Runs a batch of application-level setup after ConfigSdkTask, with some steps limited by process.
 * DrmIdHelper, AppInitHelper, the media resolve provider, PageViewTracker, the build serial,
 * ChildModeManager and buvid run in every process the task reaches. MossHelper and LaserHelper
 * need the main process or a projection_screen process. Heartbeat reporting and FontManager need
 * the main process.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import app.core.AppInitHelper
import app.core.BuildIdHelper
import com.bilibili.base.BiliContext
import com.bilibili.lib.biliid.internal.buvid.refactor.DrmIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.font.FontManager
import com.galrator.tv.yst.helper.laser.LaserHelper
import com.galrator.tv.yst.startup.StartupTaskHelper
import com.galrator.tv.yst.startup.heartbeat.HeartbeatReports
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.moss.MossHelper
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup
import java.util.concurrent.Executors
import tv.danmaku.app.AppBuildConfig

@MultiProcess(process = ["main", ":projection_screen"])
class OtherTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        val application = MainApplication.getInstance()
        // A new cached thread pool is created on every call to init and passed to DrmIdHelper.
        DrmIdHelper.init(Executors.newCachedThreadPool(), true);
        AppInitHelper.init(application!!);
        // The process test matches by substring, so any process whose name contains
        // projection_screen qualifies, for example :projection_screen.
        if (BiliContext.isMainProcess() || BiliContext.currentProcessName().contains("projection_screen")) {
            MossHelper.init(application)
            LaserHelper.init(FoundationAlias.getFapp())
        }
        StartupTaskHelper.initMediaResolveProvider()
        if (BiliContext.isMainProcess()) {
            HeartbeatReports.launchDurationHeartBeat()
        }
        PageViewTracker.getInstance().init(application, false)
        BuildIdHelper.setBuildSn(FoundationAlias.getFapps().fawkesBuildSN);
        if (BiliContext.isMainProcess()) {
            FontManager.init()
        }
        ChildModeManager.init()
        // Copies TvUtils.getBuvid into the static AppBuildConfig.buvid as the last step, after all
        // the other setup in this method.
        AppBuildConfig.buvid = TvUtils.getBuvid()
        return this.javaClass.simpleName
    }

    override fun dependenciesByName(): List<String>? {
        return listOf(
            "com.galrator.tv.yst.startup.tasks.ConfigSdkTask"
        )
    }

    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

}
