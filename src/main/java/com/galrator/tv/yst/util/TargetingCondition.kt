/*
 * Holds optional targeting fields parsed from JSON and checks them against the given error codes
 * and this device's buvid, model and channel. A zero code or an empty string means that field
 * matches anything.
 */
package com.galrator.tv.yst.util

import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.support.TvUtils
import org.json.JSONObject

class TargetingCondition{
    private var majorCode = 0
    private var minorCode = 0
    private var buvid = ""
    private var model = ""
    private var chid = ""
    fun parse(jsonObject: JSONObject) {
        val errorCodeStr = jsonObject.optString("error_code")
        if (!errorCodeStr.isNullOrEmpty()) {
            // Expects the form "major_minor", so "3_12" gives 3 and 12. Any other number of parts
            // leaves both codes as they were, and a non-numeric part throws NumberFormatException
            // from toInt.
            val errorCodeParts = errorCodeStr.split("_")
            if (errorCodeParts.size == 2) {
                majorCode = errorCodeParts[0].toInt()
                minorCode = errorCodeParts[1].toInt()
            }
        }
        buvid = jsonObject.optString("buvid")
        model = jsonObject.optString("model")
        chid = jsonObject.optString("chid")
    }

    fun matchesCondition(major: Int,minor: Int): Boolean {
        var matchesCondition = true
        // For example, with majorCode 3 and every other field unset, matchesCondition(3, 99) is
        // true and matchesCondition(4, 0) is false.
        if (majorCode != 0) {
            matchesCondition =  majorCode == major
            if (!matchesCondition) return false
        }
        if (minorCode != 0) {
            matchesCondition =   minorCode == minor
            if (!matchesCondition) return false
        }

        if (buvid.isNotEmpty()) {
            matchesCondition =  buvid == TvUtils.getBuvid()
            if (!matchesCondition) return false
        }
        if (model.isNotEmpty()) {
            matchesCondition =  model == BiliConfig.getModel()
            if (!matchesCondition) return false
        }
        if (chid.isNotEmpty()) {
            matchesCondition =  chid == BiliConfig.getChannel()
        }
        return matchesCondition
    }

}
