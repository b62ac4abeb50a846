/*
 * Parses the "logo_list" config value as JSON and returns its "face_logo" field, or null when no
 * object results.
 */
package com.galrator.tv.yst.activity

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager

internal object FaceLogoProvider : () -> String? {
    override fun invoke(): String? {
        return JSON.parseObject(BLConfigManager.getStringLatency("logo_list"))?.getString("face_logo")
    }
}
