/*
 * Looks up an ITvAssistantMainInit implementation through BLRouter and calls its init with the
 * application context. This happens in the main process after ConfigSdkTask and RouteTask.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.bilibili.base.BiliContext
import com.bilibili.lib.blrouter.BLRouter
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup
import com.vallevan.lib.tribe.ITvAssistantMainInit

@MultiProcess(process = ["main"])
class TvAssistantMainInitTask : AndroidStartup<String>() {
    override fun init(context: Context): String? {
        if (BiliContext.isMainProcess()) {
            // The ?. operator skips init when BLRouter returns null for the interface, so the task
            // still returns its name.
            BLRouter.get(ITvAssistantMainInit::class.java)?.init(context.applicationContext)
        }
        return this.javaClass.simpleName
    }

    override fun dependenciesByName(): List<String>? {
        return listOf(
            "com.galrator.tv.yst.startup.tasks.ConfigSdkTask",
            "com.galrator.tv.yst.startup.tasks.RouteTask"
        )
    }

    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
