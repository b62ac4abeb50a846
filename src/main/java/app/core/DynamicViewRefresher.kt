/*
 * Starts a reload of dynamic view templates: general template loading first, then the settings
 * templates preload.
 */
package app.core

import com.galrator.tv.yst.ui.dynamicview.DynamicTemplateManager
import com.galrator.tv.yst.ui.settingsecondary.dynamic.SettingDynamicHelper

object DynamicViewRefresher {
    fun refreshAll() {
        DynamicTemplateManager.startLoading()
        SettingDynamicHelper.preloadTemplates()
    }
}
