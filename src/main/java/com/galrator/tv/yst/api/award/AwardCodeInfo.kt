/*
 * Holds a single code string that fastjson reads from the JSON "code" key.
 */
package com.galrator.tv.yst.api.award

import com.alibaba.fastjson.annotation.JSONField

class AwardCodeInfo {
    @JSONField(name = "code")
    var code: String? = null
}
