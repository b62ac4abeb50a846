/*
 * Starts BlockMonitor with the application and StartupTaskHelper.thinConfig, in the main process
 * only, once ConfigSdkTask has run. Both of its flags are true, marking it to run on the main
 * thread and to be waited for by it.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import app.core.BlockMonitor
import com.bilibili.base.BiliContext
import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.startup.StartupTaskHelper
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main"])
class PerformanceSdkTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        if (BiliContext.isMainProcess()) {
            val application = MainApplication.getInstance()
            // getInstance() must not be null here, or the !! throws NullPointerException and fails
            // this task.
            BlockMonitor.start2(application!!, StartupTaskHelper.thinConfig)
        }
        return this.javaClass.simpleName
    }

    override fun dependenciesByName(): List<String>? {
        return listOf(
            "com.galrator.tv.yst.startup.tasks.ConfigSdkTask"
        )
    }

    override fun initOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

}
