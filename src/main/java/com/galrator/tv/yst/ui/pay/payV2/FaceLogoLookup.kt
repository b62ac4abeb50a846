/*
 * Returns the face_logo field of the JSON config string logo_list, or null.
 */
package com.galrator.tv.yst.ui.pay.payV2

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager

internal val FaceLogoLookup: () -> String? = {
    JSON.parseObject(BLConfigManager.getStringLatency("logo_list"))
        ?.getString("face_logo")
}
