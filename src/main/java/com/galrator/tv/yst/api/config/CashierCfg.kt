/*
 * Holds three stay-window request settings read from JSON; null defaults let callers tell a
 * missing key from an explicit zero.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class CashierCfg(
    @JSONField(
        name = "stay_window_request_type"
    ) var stayWindowRequestType: Int? = null,
    @JSONField(
        name = "stay_window_request_delay"
    ) var stayWindowRequestDelay: Int? = null,
    @JSONField(
        name = "stay_window_request_timeout"
    ) var stayWindowRequestTimeout: Int? = null
)
