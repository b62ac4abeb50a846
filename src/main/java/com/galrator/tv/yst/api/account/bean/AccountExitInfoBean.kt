package com.galrator.tv.yst.api.account.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * @desc :账户退出信息
 */
class AccountExitInfoBean {
    /**
     * 是否需要挽留
     */
    @JSONField(name = "retained")
    var retained:Boolean = true
    /**
     * 挽留描述
     */
    @JSONField(name = "retained_desc")
    var retainedDesc:String ?= null
    /**
     * 挽留提示内容
     */
    @JSONField(name = "retain_msg")
    var retainMsg: RetainMsg ?= null
}
