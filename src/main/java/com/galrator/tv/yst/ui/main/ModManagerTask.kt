/*
 * Each read of label runs StartupPreloader.initModResources and then returns the task name.
 */
package com.galrator.tv.yst.ui.main

import app.core.CheckableItem
import com.galrator.yst.performanceinspector.StartupPreloader

class ModManagerTask : CheckableItem() {
    override val label: String get() {
        StartupPreloader.initModResources()
        return "TASK_MOD_MANAGER"
    }
}
