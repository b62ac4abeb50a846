/*
 * Describes a button parsed by fastjson from snake_case keys; its nullable fields start at empty,
 * false or 1, so keys absent from the JSON keep those values.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Button {
    @JSONField(name = "title")
    var title: String? = ""

    @JSONField(name = "url")
    var url: String? = ""

    @JSONField(name = "is_default")
    var isDefault: Boolean = false

    /**
     * 窗口事件，默认为1
     */
    @JSONField(name = "window_event")
    var windowEvent: Int? = 1

    @JSONField(name = "refresh_stay_window")
    var refreshStayWindow: Boolean? = false

    @JSONField(name = "refresh_cashier")
    var refreshCashier: Boolean? = false
}
