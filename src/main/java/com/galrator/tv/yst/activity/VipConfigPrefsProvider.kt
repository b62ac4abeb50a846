/*
 * Returns, on each call, the shared preference helper for the "vip_cfg" store.
 */
package com.galrator.tv.yst.activity

import com.bilibili.base.TVSharedPreferenceHelper

internal object VipConfigPrefsProvider : () -> TVSharedPreferenceHelper {
    override fun invoke(): TVSharedPreferenceHelper {
        return TVSharedPreferenceHelper.getInstance("vip_cfg")
    }
}
