/*
 * Main-process startup task that lists NetLibTask as its dependency, with both main-thread flags
 * false, and hands out deferred setup work. init posts initBugly to another handler, prints the
 * app log, runs XiaomiInstantHelper in the main process, and preloads the splash drawable when
 * StartupOptConfig allows it.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.startup.StartupPreloadManager
import com.galrator.tv.yst.startup.StartupTaskHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

/**
 * 延迟任务列表
 */
@MultiProcess(process = ["main"])
class DelayTask : AndroidStartup<String>() {
    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    override fun dependenciesByName(): List<String>? {
        return listOf("com.galrator.tv.yst.startup.tasks.NetLibTask")
    }

    override fun init(context: Context): String? {
        // This is posted, not run: initBugly and its channel lookup happen on that handler's
        // thread, possibly after init has already returned.
        HandlerThreads.getHandler(2).post {
            val channel = ChannelHelper.getChannel(context)
            StartupTaskHelper.initBugly(channel)
        }

        StartupTaskHelper.printAppLog()

        // The main process is checked at runtime as well as through the annotation; init runs
        // before fetch, and both get the same channel.
        if (BiliContext.isMainProcess()) {
            // 小米即时播放
            val channel = ChannelHelper.getChannel(context)
            XiaomiInstantHelper.init(context, channel)
            XiaomiInstantHelper.fetch(context, channel)
        }

        // 预加载启动页drawable
        if (StartupOptConfig.enableSplashPreload()) {
            StartupPreloadManager.preloadSplashDrawable(context)
        }

        return this@DelayTask::class.java.simpleName
    }
}
