/*
 * Adapts the fragment's onTopChartTabSwitched into a four-argument function for top-chart tab
 * changes.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

import app.core.TopChartModule
import app.core.ModuleTitleTabViewData

private class TopChartTabSwitchedReference(private val fragment: OGVSubZoneTabFragment) :
    (ModuleTitleTabViewData, Int, TopChartModule, Int) -> Unit {
    override fun invoke(
        tab: ModuleTitleTabViewData,
        tabIndex: Int,
        moduleData: TopChartModule,
        moduleIndex: Int
    ) {
        // Arguments go through in the same order: tab, tab index, module, module index.
        fragment.onTopChartTabSwitched(tab, tabIndex, moduleData, moduleIndex)
    }
}
