/*
 * Startup task for the main and :projection_screen processes that calls LogHelper.init with the
 * given context and returns its simple class name.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import app.core.LogHelper
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main", ":projection_screen"])
class BLogTask : AndroidStartup<String>() {
    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    /**
     * ConfigSdkTask is named by a string that the compiler does not check.
     */
    override fun dependenciesByName(): List<String>? {
        return listOf("com.galrator.tv.yst.startup.tasks.ConfigSdkTask")
    }

    override fun init(context: Context): String? {
        LogHelper.init(context)
        return this@BLogTask::class.java.simpleName
    }
}
