/*
 * Holds one JSON flag, end_page_switch, which stays null when the key is absent.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.annotation.JSONField

class ProjExt {
    @JSONField(name = "end_page_switch")
    var endPageSwitch:Int? = null
}
