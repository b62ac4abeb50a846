/*
 * A preload task that reports the popup resource preload step to PerformanceInspector and returns
 * its fixed task name.
 */
package com.galrator.tv.yst.ui.main

import app.core.PreloadTask

import com.galrator.yst.performanceinspector.PerformanceInspector

class MainActivityPreloadPopupResourceTask internal constructor() : PreloadTask {
    override fun execute(): String {
        PerformanceInspector.onPreloadPopupResourceTask()
        return "TASK_PRELOAD_POPUP_RESOURCE"
    }
}
