/*
 * Pairs an event model with a subtitle for one login mode; because every parameter has a default,
 * fastjson can use the no-argument constructor.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.main.EventModel

@Keep
data class LoginModeEvent(
    @JSONField(name = "event")
    var event: EventModel? = null,
    @JSONField(name = "subtitle")
    var subtitle: String? = null
)
