/*
 * Builds and sends top bar analytics events for the child-mode fragment: a click event for the
 * exit-kids-mode item and an exposure event listing every top bar entry. Both start from the map
 * returned by JumpChildModeUtil.getReportData and add fixed login and teenager_mode fields. The
 * exposure event also serializes each entry's position, name, report type and loaded status into a
 * JSON array attached under items. The two mapping helpers translate a TopBarType into the
 * position number and type name used in these payloads.
 */
package app.core

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.galrator.tv.yst.api.topbar.TopBarType
import com.galrator.tv.yst.event.Event
import com.galrator.tv.yst.event.join
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.ChildFragment
import com.vallevan.lib.util.JumpChildModeUtil

/**
 * Child mode TopBar exposure/element reporting (Neuron).
 * See ott-platform.topbar.element.0.show / element.0.click.
 */
internal fun ChildFragment.getPositionForType(type: Int): Int {
    // Both history types share position 14, and any unknown type reports position 0.
    return when (type) {
        TopBarType.PERSONAL_CENTER.type -> 12
        TopBarType.SEARCH.type -> 13
        TopBarType.HISTORY_RECORD.type, TopBarType.HISTORY_FAV.type -> 14
        TopBarType.MODE_SWITCH.type -> 15
        else -> 0
    }
}

internal fun ChildFragment.getTypeReportName(type: Int): String {
    // Unknown types report an empty type name, paired with position 0.
    return when (type) {
        TopBarType.MODE_SWITCH.type -> "exit_kids_mode"
        TopBarType.SEARCH.type -> "search"
        TopBarType.HISTORY_RECORD.type, TopBarType.HISTORY_FAV.type -> "history"
        TopBarType.PERSONAL_CENTER.type -> "parent_center"
        else -> ""
    }
}

internal fun ChildFragment.reportExitKidsModeClick() {
    val neuronMap = JumpChildModeUtil.getReportData().apply {
        put("login", "1")
        put("teenager_mode", "5")
        put("topbar_status", "expanded")
        put("item_position", "1")
        put("item_name", "退出少儿模式")
        put("item_type", "exit_kids_mode")
    }
    NeuronReportHelper.reportClick(Event.create("ott-platform.topbar.element.0.click", neuronMap))
}

internal fun ChildFragment.reportTopBarExposure() {
    // With no entries, no exposure event is sent at all.
    if (topBarData.isEmpty()) return
    val neuronMap = JumpChildModeUtil.getReportData().apply {
        put("login", "1")
        put("teenager_mode", "5")
        // tabsLoaded sets both this bar-level status string and each item's numeric status of 1 or
        // 0.
        put("topbar_status", if (tabsLoaded) "expanded" else "collapsed")
    }
    val itemsArray = JSONArray()
    for (data in topBarData) {
        itemsArray.add(JSONObject().apply {
            put("position", getPositionForType(data.type))
            put("name", data.name ?: "")
            put("type", getTypeReportName(data.type))
            put("status", if (tabsLoaded) 1 else 0)
        })
    }
    val event = Event.create("ott-platform.topbar.element.0.show", neuronMap)
    NeuronReportHelper.reportExposure(
        event.join("items" to itemsArray.toString())
    )
}
