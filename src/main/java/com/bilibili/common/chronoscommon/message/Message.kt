package com.bilibili.common.chronoscommon.message

import com.alibaba.fastjson.annotation.JSONField

/**
 * A message to or from a Chronos package: a JSON body plus named binary parts ([extra]), which
 * travel beside the JSON, not inside it.
 */
abstract class Message {

    @JSONField(serialize = false, deserialize = false)
    var extra: Map<String, ByteArray>? = null

    abstract fun toByteArray(): ByteArray
}
