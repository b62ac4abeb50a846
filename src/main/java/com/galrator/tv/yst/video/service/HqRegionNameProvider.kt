/*
 * Returns the name stored under hq_region_qn_new_name in the shared preferences, or a built-in
 * default when it is unset.
 */
package com.galrator.tv.yst.video.service

import com.bilibili.base.TVSharedPreferenceHelper

internal object HqRegionNameProvider : () -> String {
    override fun invoke(): String {
        return TVSharedPreferenceHelper.getInstance().optString("hq_region_qn_new_name", "高能视界")
    }
}
