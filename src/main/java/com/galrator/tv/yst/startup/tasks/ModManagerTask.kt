/*
 * Calls StartupTaskHelper.initModManager in the main process once NetLibTask is listed as done,
 * and returns the class's simple name as its result.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.galrator.tv.yst.startup.StartupTaskHelper
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main"])
class ModManagerTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        StartupTaskHelper.initModManager()
        return this.javaClass.simpleName
    }

    override fun dependenciesByName(): List<String>? {
        return listOf(
            "com.galrator.tv.yst.startup.tasks.NetLibTask"
        )
    }

    override fun initOnMainThread(): Boolean {
        return false
    }

    /**
     * The task is marked not to run on the main thread, but to be waited for by it.
     */
    override fun waitOnMainThread(): Boolean {
        return true
    }

}
