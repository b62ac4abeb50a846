/*
 * Holds the popup bubble config read by fastjson: "switch" toggles it and "texts" holds its
 * strings, which stay null when absent.
 */
package com.galrator.tv.yst.ui.individuation.beginner

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

/**
 * 引导气泡配置
 */
@Keep
class HotShowPopupGuideModel {

    @JSONField(name = "switch")
    var `switch`: Boolean = false

    @JSONField(name = "texts")
    var texts: MutableList<String>? = null
}
