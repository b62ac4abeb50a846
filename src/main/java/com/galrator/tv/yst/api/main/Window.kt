/*
 * Carries a window's texts, image fields, ids and type string, plus optional panel content and
 * left and right Button objects, each bound to a snake_case JSON key.
 */
package com.galrator.tv.yst.api.main

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.vip.VipPanel

class Window {

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "sub_title")
    var subTitle: String? = ""

    @JSONField(name = "internal_link_id")
    var internalLinkId: String? = ""

    @JSONField(name = "icon")
    var icon: String? = ""

    @JSONField(name = "bar_cover")
    var barCover: String? = ""

    @JSONField(name = "task_id")
    var taskId: Long? = 0

    @JSONField(name = "activity_uid")
    var activityUid: String? = ""

    @JSONField(name = "window_type")
    var windowType: String? = ""

    @JSONField(name = "background_img")
    var backgroundImg: String? = ""
    
    @JSONField(name = "popup_panel")
    var panel: VipPanel.Content? = null
    
    @JSONField(name = "left_button")
    var leftButton: Button? = null
    @JSONField(name = "right_button")
    var rightButton: Button? = null
    
}
