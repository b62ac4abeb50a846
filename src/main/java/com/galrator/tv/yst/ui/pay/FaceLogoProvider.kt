/*
 * Reads the "face_logo" string from the JSON config value "logo_list". Returns null when parsing
 * yields null.
 */
package com.galrator.tv.yst.ui.pay

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager

internal object FaceLogoProvider : Function0<String?> {
    override fun invoke(): String? {
        return JSON.parseObject(BLConfigManager.getStringLatency("logo_list"))?.getString("face_logo")
    }
}
