/*
 * Each read of label calls StartupPreloader.preloadCnyLiveResource before returning this task's
 * name.
 */
package com.galrator.tv.yst.ui.main

import app.core.CheckableItem
import com.galrator.yst.performanceinspector.StartupPreloader

class PreloadCnyLiveResourceTask : CheckableItem() {
    override val label: String get() {
        StartupPreloader.preloadCnyLiveResource()
        return "TASK_PRELOAD_CNY_LIVE_RESOURCE"
    }
}
