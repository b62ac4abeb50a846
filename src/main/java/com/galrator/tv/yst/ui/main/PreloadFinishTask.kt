package com.galrator.tv.yst.ui.main

import app.core.PreloadTask
import com.galrator.tv.yst.util.SetupTimeManager
import tv.danmaku.android.log.BLog

/**
 * Runs once every main and delay task of the home page's preload chain has run: records the
 * moment in the startup trace.
 */
class PreloadFinishTask : PreloadTask {
    override fun execute(): String {
        BLog.i("YstStartup", "preload tasks finished, thread=${Thread.currentThread().name}")
        SetupTimeManager.trace("yst.preload.finish")
        return "TASK_PRELOAD_FINISH"
    }
}
