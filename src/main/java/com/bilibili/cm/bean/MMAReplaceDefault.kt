package com.bilibili.cm.bean

import androidx.annotation.Keep

/**
 * Mma匹配宏替换策略
 */
@Keep
class MMAReplaceDefault(
    /**
     * mac def val
     * mac 默认值，可能不存在
     */
    var macDefaults: Array<String>? = null,

    /**
     * mac1 def val
     * mac1 默认值，可能不存在
     */
    var mac1Defaults: Array<String>? = null,

    /**
     * oaid def val
     * oaid默认值，可能不存在
     */
    var oaidDefaults: Array<String>? = null,

    /**
     * androidid def val
     * androidid默认值，可能不存在
     */
    var androididDefaults: Array<String>? = null,

    /**
     * imei def val
     * imei默认值，可能不存在
     */
    var imeiDefaults: Array<String>? = null,
)
