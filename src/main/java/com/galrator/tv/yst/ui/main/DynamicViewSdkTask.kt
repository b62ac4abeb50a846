/*
 * Each read of label runs YstDynamicManager.init and then returns the task name.
 */
package com.galrator.tv.yst.ui.main

import app.core.CheckableItem
import com.galrator.tv.ystdynamicview.YstDynamicManager

class DynamicViewSdkTask : CheckableItem() {
    override val label: String get() {
        YstDynamicManager.init()
        return "TASK_DYNAMICVIEW_SDK"
    }
}
