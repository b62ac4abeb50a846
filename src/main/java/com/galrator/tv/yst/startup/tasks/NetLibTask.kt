/*
 * Initialises the network library with the given context and then prefetches DNS, in the main,
 * :projection_screen and :stats processes, after ConfigSdkTask.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import app.core.NetworkInitializer
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main", ":projection_screen", ":stats"])
class NetLibTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        // This runs before prefetchDns in the same call. FringerPrintTask, ModManagerTask and
        // PreConnectTask all list this class as their dependency.
        NetworkInitializer.init(context)
        NetworkInitializer.prefetchDns()
        return this.javaClass.simpleName
    }

    override fun dependenciesByName(): List<String>? {
        return listOf(
            "com.galrator.tv.yst.startup.tasks.ConfigSdkTask"
        )
    }

    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

}
