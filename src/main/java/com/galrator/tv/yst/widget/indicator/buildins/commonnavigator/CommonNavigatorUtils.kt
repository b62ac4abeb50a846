/*
 * Static helpers for the common navigator: judgeFocus decides from remote config whether the
 * activity's window focus is required, and logOnLayout sends a layout snapshot through logReport.
 */
package com.galrator.tv.yst.widget.indicator.buildins.commonnavigator

import android.app.Activity
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.model.PositionData
import com.vallevan.lib.util.logReport
import com.vallevan.lib.util.orFalse
import kotlin.jvm.JvmStatic

object CommonNavigatorUtils {

    @JvmStatic
    fun judgeFocus(activity: Activity?): Boolean {
        // toBooleanStrictOrNull maps only the exact strings "true" and "false"; "TRUE", other text
        // or a null value give null, which is passed through orFalse.
        val needJudging = (ConfigManager.config()
            .get("yst.consider_window_focus", "false") as String?)?.toBooleanStrictOrNull().orFalse()
        return if (needJudging) {
            // A null activity gives null here, which is also passed through orFalse.
            activity?.hasWindowFocus().orFalse()
        } else {
            true
        }
    }

    @JvmStatic
    fun logOnLayout(
        posDataList: List<PositionData>?,
        activity: Activity?,
        judgePass: Boolean,
        scrState: Int,
        shown: Boolean
    ) {
        // hasFocus is read again at logging time, independently of the judgePass the caller passes
        // in.
        logReport("CommonNavigator-onLayout", mapOf(
                "posData" to posDataList,
                "hasFocus" to activity?.hasWindowFocus().orFalse(),
                "judgePass" to judgePass,
                "scrollState" to scrState,
                "shown" to shown
            ))
    }

}
