/*
 * Runs StartupTaskHelper.initSvgaPlayer and, only when BiliConfig.isKukaiBrand() is true,
 * initialises VoiceScenesClient with the context. This runs in the main and :projection_screen
 * processes after ConfigSdkTask.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.bilibili.api.BiliConfig
import com.obbetia.angel.voice.api.VoiceScenesClient
import com.galrator.tv.yst.startup.StartupTaskHelper
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main", ":projection_screen"])
class SvgaPlayerTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        StartupTaskHelper.initSvgaPlayer()
        if (BiliConfig.isKukaiBrand()) {
            VoiceScenesClient.init(context)
        }
        return this.javaClass.simpleName
    }

    override fun dependenciesByName(): List<String>? {
        return listOf(
            "com.galrator.tv.yst.startup.tasks.ConfigSdkTask"
        )
    }

    /**
     * Both flags are true, the same as in MemMonitorTask and PerformanceSdkTask.
     */
    override fun initOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

}
