/*
 * Logs the name of each finished preload task, with the thread that reported it, under the
 * YstStartup tag.
 */
package com.galrator.tv.yst.ui.main

import com.galrator.yst.performanceinspector.PreloadScheduler
import tv.danmaku.android.log.BLog

class PreloadCompletionListener : PreloadScheduler.TaskResultCallback {
    override fun onResult(taskName: String) {
        BLog.i("YstStartup", "onPreloadCompleted:$taskName, thread=${Thread.currentThread().name}")
    }
}
