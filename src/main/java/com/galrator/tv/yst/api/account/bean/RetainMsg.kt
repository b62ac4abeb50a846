/*
 * Holds a retention prompt read by fastjson: title, subtitle and IconTextNode items, each null
 * when absent.
 */
package com.galrator.tv.yst.api.account.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * @desc :挽留内容
 */
class RetainMsg {
    @JSONField(name = "title")
    var title: String ?= null

    @JSONField(name = "sub_title")
    var subtitle: String ?= null

    @JSONField(name = "items")
    var iconTextNodeList: List<IconTextNode> ?= null
}
