/*
 * One action definition parsed by fastjson, each property bound to the snake_case key in its
 * JSONField annotation; @Keep stops shrinking from removing or renaming it.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class FlexibleActionModel {

    /**
     * ui模块ID
     */
    @JSONField(name = "view_id")
    var viewId: String? = null

    @JSONField(name = "action_type")
    var actionType: String? = null

    @JSONField(name = "event_id")
    var eventId: String? = null

    /**
     * 事件参数
     */
    @JSONField(name = "event_params")
    var eventParams: Map<String, String>? = null

    @JSONField(name = "api_url")
    var apiUrl: String? = null
    @JSONField(name = "method")
    var method: String? = null

    /**
     * Values are typed Any, unlike the String-only eventParams, so mixed JSON value types pass
     * through.
     */
    @JSONField(name = "request_params")
    var requestParams: Map<String, Any>? = null

    @JSONField(name = "target")
    var target: String? = null
}
