/*
 * Each read of label installs the live plugin through StartupPreloader, then returns the task
 * name.
 */
package com.galrator.tv.yst.ui.main

import app.core.CheckableItem
import com.galrator.yst.performanceinspector.StartupPreloader

class PreloadLiveP2pTask : CheckableItem() {
    override val label: String get() {
        StartupPreloader.installLivePlugin()
        return "TASK_PRELOAD_LIVE_P2P"
    }
}
