/*
 * Each read of label resets the message dialog through StartupPreloader before returning the task
 * name.
 */
package com.galrator.tv.yst.ui.main

import app.core.CheckableItem
import com.galrator.yst.performanceinspector.StartupPreloader

class PreloadPopupResourceTask : CheckableItem() {
    override val label: String get() {
        StartupPreloader.resetMessageDialog()
        return "TASK_PRELOAD_POPUP_RESOURCE"
    }
}
