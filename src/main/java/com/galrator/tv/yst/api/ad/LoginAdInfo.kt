/*
 * Wraps a login ad response, holding the parsed LoginAdRoot and its request_id, both null until
 * fastjson fills them.
 */
package com.galrator.tv.yst.api.ad

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LoginAdInfo: Serializable {
    @JSONField(name = "ad_info")
    var adInfo: LoginAdRoot? = null
    @JSONField(name = "request_id")
    var requestId: String? = null

    override fun toString(): String {
        return "LoginAdInfo(adInfo=$adInfo, requestId=$requestId)"
    }

}
