package com.galrator.tv.yst.ui.main

import app.core.CheckableItem
import com.galrator.yst.performanceinspector.StartupPreloader

class PreloadPopupResourceTask : CheckableItem() {
    override fun getLabel(): String {
        // Reading the label resets the message dialog as a side effect, on every call.
        StartupPreloader.resetMessageDialog()
        return "TASK_PRELOAD_POPUP_RESOURCE"
    }
}
