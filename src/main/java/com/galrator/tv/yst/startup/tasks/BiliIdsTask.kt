/*
 * Startup task for the main, :projection_screen and :stats processes that calls
 * StartupTaskHelper.initBiliIds and returns its simple class name.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.galrator.tv.yst.startup.StartupTaskHelper
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(
    process = [
        "main",
        ":projection_screen",
        ":stats",
    ]
)
class BiliIdsTask : AndroidStartup<String>() {
    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    /**
     * Lists ConfigSdkTask as a string, so a rename of that class needs this literal updated by
     * hand.
     */
    override fun dependenciesByName(): List<String>? {
        return listOf("com.galrator.tv.yst.startup.tasks.ConfigSdkTask")
    }

    override fun init(context: Context): String? {
        StartupTaskHelper.initBiliIds()
        return BiliIdsTask::class.java.simpleName
    }
}
