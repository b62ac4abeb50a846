/*
 * Calls PreConnector.preConnect in the main process after NetLibTask.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import app.core.PreConnector
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup

@MultiProcess(process = ["main"])
class PreConnectTask : AndroidStartup<String>() {

    override fun init(context: Context): String? {
        PreConnector.preConnect()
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

    override fun waitOnMainThread(): Boolean {
        // Unlike most tasks here, both flags are false, so the main thread is not marked to wait
        // for this connection work.
        return false
    }

}
