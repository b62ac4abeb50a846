/*
 * Loads dex through TribeAdPreloader at most once per task instance in the main process, after
 * RouteTask and BLogTask, and logs the call under the tribeFawkes tag.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import com.bilibili.base.BiliContext
import com.galrator.tv.yst.tribe.TribeAdPreloader
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup
import tv.danmaku.android.log.BLog

@MultiProcess(process = ["main"])
class TribeLoadDexTask : AndroidStartup<String>() {
    /**
     * This is set only after a main-process load, so in any other process every call to init
     * reaches the process check again. If loadDex throws, the flag stays false.
     */
    private var initialized = false
    override fun init(context: Context): String? {
        if (initialized) {
            return this.javaClass.getSimpleName()
        }
        if (BiliContext.isMainProcess()) {
            BLog.i("tribeFawkes", "TribeLoadDexTask init")
            TribeAdPreloader.loadDex()
            initialized = true
        }
        return this.javaClass.getSimpleName()
    }

    override fun dependenciesByName(): List<String>? {
        return listOf(
            "com.galrator.tv.yst.startup.tasks.RouteTask",
            "com.galrator.tv.yst.startup.tasks.BLogTask"
        )
    }

    override fun initOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
