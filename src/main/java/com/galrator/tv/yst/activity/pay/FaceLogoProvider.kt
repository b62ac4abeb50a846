package com.galrator.tv.yst.activity.pay

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager

/**
 * Parses the logo_list config string as JSON and returns its face_logo value, or null when parsing
 * yields no object.
 */
internal object FaceLogoProvider : () -> String? {
    override fun invoke(): String? {
        val logoList = JSON.parseObject(BLConfigManager.getStringLatency("logo_list"))
        return logoList?.getString("face_logo")
    }
}
