/*
 * Main-process startup task that lists ModManagerTask as its dependency, calls
 * StartupTaskHelper.initDynamic and returns its runtime simple class name.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.galrator.tv.yst.startup.StartupTaskHelper
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main"])
class DynamicViewSdkTask : AndroidStartup<String>() {
    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    /**
     * The dependency is a string, so the compiler does not catch a renamed or moved
     * ModManagerTask.
     */
    override fun dependenciesByName(): List<String>? {
        return listOf("com.galrator.tv.yst.startup.tasks.ModManagerTask")
    }

    override fun init(context: Context): String? {
        StartupTaskHelper.initDynamic()
        return this::class.java.simpleName
    }
}
