/*
 * Runs the VIP panel request synchronously and returns failures as a Result.
 */
package com.galrator.tv.yst.activity

import org.json.JSONObject

internal suspend fun VipHalfScreenActivityV2.fetchVipPanel(extend: JSONObject) = runCatching {
    requestVipPanel(extend, 2, pendingIndex).execute()
}
