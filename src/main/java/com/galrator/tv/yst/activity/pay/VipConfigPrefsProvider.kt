/*
 * Returns the shared preference helper for the vip_cfg store on each call.
 */
package com.galrator.tv.yst.activity.pay

import com.bilibili.base.TVSharedPreferenceHelper

internal object VipConfigPrefsProvider : () -> TVSharedPreferenceHelper {
    override fun invoke(): TVSharedPreferenceHelper =
            TVSharedPreferenceHelper.getInstance("vip_cfg")
}
