/*
 * Starts memory monitoring in the main process only, after ConfigSdkTask: KoomInitializer is
 * initialised with the application, then MemoryMonitor2 is started.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import app.core.KoomInitializer
import com.bilibili.base.BiliContext
import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.memory.monitor.MemoryMonitor2
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main"])
class MemMonitorTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        // The annotation lists only main, and this runtime check also keeps both calls out of any
        // other process the task might be run in.
        if (BiliContext.isMainProcess()) {
            val application = MainApplication.getInstance()
            KoomInitializer.init(application!!, false)
            MemoryMonitor2.start();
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
