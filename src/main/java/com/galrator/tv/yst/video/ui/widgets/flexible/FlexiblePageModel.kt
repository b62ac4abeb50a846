/*
 * One page of the flexible UI, parsed by fastjson, with its report event and its list of views.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class FlexiblePageModel {
    /**
     * 页面ID
     */
    @JSONField(name = "page_id")
    var pageId: String? = null

    /**
     * 页面持续时间
     */
    @JSONField(name = "duration")
    var duration: Int? = null

    @JSONField(name = "page_report_show")
    var pageReportShow: FlexibleReport? = null

    /**
     * Defaults to true when the JSON omits intercept_key_event, while every other field here stays
     * null.
     */
    @JSONField(name = "intercept_key_event")
    var interceptKeyEvent: Boolean = true

    /**
     * UI元素列
     */

    @JSONField(name = "views")
    var views: MutableList<FlexibleViewModel>? = null
}
