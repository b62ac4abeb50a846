/*
 * Plain fastjson holder for three nullable Long ids. Unlike its neighbours, it is not Parcelable.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class UgcSeasonExtra {
    @JSONField(name = "oid")
    var oid: Long? = null

    @JSONField(name = "type")
    var type: Long? = null

    @JSONField(name = "biz_id")
    var bizId: Long? = null
}
