package com.galrator.tv.yst.api.account.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * @desc :图标文本条目
 */
class IconTextNode {
    /**
     * icon的url
     */
    @JSONField(name = "icon")
    var iconUrl: String ?= null
    /**
     * 文本
     */
    @JSONField(name = "name")
    var text: String ?= null
}
