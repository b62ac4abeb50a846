/*
 * Holds one guide's config as read by fastjson: an experiment group, an on/off switch and optional
 * texts.
 */
package com.galrator.tv.yst.ui.individuation.beginner

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class ConfigUnit {

    @JSONField(name = "exp_group")
    var expGroup: Int = 0

    var `switch`: Boolean = false
    var texts: List<String>? = null
}
