/*
 * fastjson fills buvidServer from the reply's bili_deviceId field, and it stays null if that field
 * is missing.
 */
package com.bilibili.lib.biliid.internal.fingerprint.sync.http

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
internal data class FingerprintResponse(
    @JSONField(name = "bili_deviceId")
    var buvidServer: String? = null
)
