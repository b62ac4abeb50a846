/*
 * Runs StartupTaskHelper.initFingerprint as a startup task in the main, :projection_screen and
 * :stats processes, after NetLibTask, and returns its own simple class name as the result.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.galrator.tv.yst.startup.StartupTaskHelper
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main", ":projection_screen", ":stats"])
class FringerPrintTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        StartupTaskHelper.initFingerprint()
        return this.javaClass.simpleName
    }

    override fun dependenciesByName(): List<String>? {
        // The dependency is named by a full class-name string, so moving or renaming NetLibTask
        // needs this string changed too.
        return listOf(
            "com.galrator.tv.yst.startup.tasks.NetLibTask"
        )
    }

    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

}
