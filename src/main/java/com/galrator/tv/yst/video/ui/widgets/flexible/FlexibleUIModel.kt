/*
 * Top level of the flexible UI data: pages, actions and a component report, each null when its key
 * is missing from the JSON.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Desc: 接口数据对象
 *
 */
@Keep
class FlexibleUIModel {

    @JSONField(name = "pages")
    var pages: MutableList<FlexiblePageModel>? = null

    @JSONField(name = "action_list")
    var actionList: MutableList<FlexibleActionModel>? = null

    @JSONField(name = "component_report_show")
    var componentReportShow: FlexibleReport? = null
}
