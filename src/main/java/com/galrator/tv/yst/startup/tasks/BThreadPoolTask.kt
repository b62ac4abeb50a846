/*
 * Startup task for the main and :projection_screen processes that calls BThreadPoolHelper.init,
 * ignoring the context, and returns its simple class name.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import app.core.BThreadPoolHelper
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main", ":projection_screen"])
class BThreadPoolTask : AndroidStartup<String>() {
    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    /**
     * Lists ConfigSdkTask by a class-name string, which the compiler does not check against
     * renames.
     */
    override fun dependenciesByName(): List<String>? {
        return listOf("com.galrator.tv.yst.startup.tasks.ConfigSdkTask")
    }

    override fun init(context: Context): String? {
        BThreadPoolHelper.init()
        return this@BThreadPoolTask::class.java.simpleName
    }
}
