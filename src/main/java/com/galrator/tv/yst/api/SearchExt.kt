/*
 * Fastjson model pairing a name with a switch flag that defaults to false.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.annotation.JSONField

class SearchExt {
    @JSONField(name = "name")
    var name: String? =  null
    @JSONField(name = "switch")
    var switch: Boolean = false
}
