/*
 * Sets up routing through TribeRouterSetup in the main, projection_screen and web processes. In
 * DEBUG builds it also runs LogHelper.initFoundation2 for the main and projection_screen
 * processes. It lists no dependencies, but TribeLoadDexTask and TvAssistantMainInitTask depend on
 * it.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import app.core.LogHelper
import com.bilibili.base.BiliContext
import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.tribe.TribeRouterSetup
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup
import tv.danmaku.app.AppBuildConfig

@MultiProcess(process = ["main", ":projection_screen", ":web"])
class RouteTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        // Process names are matched by substring, so any name containing web or projection_screen
        // passes.
        if (BiliContext.isMainProcess() || BiliContext.currentProcessName().contains("projection_screen") || BiliContext.currentProcessName().contains("web")) {
            val application = MainApplication.getInstance()
            TribeRouterSetup.setUp(application)
        }
        if (AppBuildConfig.DEBUG && (BiliContext.isMainProcess() || BiliContext.currentProcessName().contains("projection_screen"))) {
            LogHelper.initFoundation2(context);
        }
        return this.javaClass.simpleName
    }

    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

}
