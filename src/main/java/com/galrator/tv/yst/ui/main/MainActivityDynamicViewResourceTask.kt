/*
 * A preload task that reports the dynamic-view resource step to PerformanceInspector and returns
 * its fixed task name.
 */
package com.galrator.tv.yst.ui.main

import app.core.PreloadTask

import com.galrator.yst.performanceinspector.PerformanceInspector

class MainActivityDynamicViewResourceTask internal constructor() : PreloadTask {
    override fun execute(): String {
        PerformanceInspector.onDynamicViewResourceTask()
        return "TASK_DYNAMICVIEW_RESOURCE"
    }
}
