/*
 * Logs each completed preload task name, together with the thread it finished on, under the
 * startup log tag.
 */
package com.galrator.tv.yst.ui.main

import com.galrator.yst.performanceinspector.PreloadInspector

import tv.danmaku.android.log.BLog

class MainActivityPreloadListener internal constructor() : PreloadInspector.PreloadListener {
    override fun onPreloadCompleted(taskName: String) {
        BLog.i("YstStartup", "onPreloadCompleted:$taskName, thread=${Thread.currentThread().name}")
    }
}
