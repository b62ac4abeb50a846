/*
 * Main-process startup task that calls BCMInitializer.init, with initOnMainThread true and no
 * dependenciesByName override.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.galrator.tv.yst.ad.BCMInitializer
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main"])
class ADTask : AndroidStartup<String>() {
    override fun initOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun init(context: Context): String? {
        // The "android_tv_yst" string, 108900 and the agent string repeat literals in
        // ConfigSdkTask; nothing links the copies, so each one is edited separately.
        BCMInitializer.init(
            context,
            "android_tv_yst",
            108900,
            "Mozilla/5.0 BiliTV/1.8.9"
        )
        return this@ADTask::class.java.simpleName
    }
}
