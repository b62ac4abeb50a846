/*
 * Report event id with string parameters, used at both page and component level; both stay null
 * when absent.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class FlexibleReport {

    @JSONField(name = "event_id")
    var eventId: String? = null

    /**
     * 事件参数
     */
    @JSONField(name = "event_params")
    var eventParams: MutableMap<String, String>? = null
}
