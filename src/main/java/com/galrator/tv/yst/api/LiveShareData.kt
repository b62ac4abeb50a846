/*
 * Wraps the share payload found under the live_qr_code key of a response.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.annotation.JSONField

class LiveShareData {
    @JSONField(name = "live_qr_code")
    var liveShareBean: LiveShareBean? = null
}
