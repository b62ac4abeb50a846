/*
 * Startup task for the main, :projection_screen and :stats processes that calls
 * TribeSdkInitializer.init and returns its simple class name.
 */
package com.galrator.tv.yst.startup.task

import android.content.Context
import com.galrator.tv.yst.tribe.TribeSdkInitializer
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(
    process = [
        "main",
        ":projection_screen",
        ":stats",
    ]
)
class TribeTask : AndroidStartup<String>() {
    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    /**
     * The dependency is a plain class-name string, so the compiler does not catch a renamed or
     * moved NetLibTask.
     */
    override fun dependenciesByName(): List<String>? {
        return listOf("com.galrator.tv.yst.startup.tasks.NetLibTask")
    }

    override fun init(context: Context): String? {
        TribeSdkInitializer.init()
        return this@TribeTask::class.java.simpleName
    }
}
