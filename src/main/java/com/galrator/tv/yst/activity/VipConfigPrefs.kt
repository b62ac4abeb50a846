/*
 * Supplies the preference helper for the "vip_cfg" store, looked up through getInstance on every
 * call.
 */
package com.galrator.tv.yst.activity

import com.bilibili.base.TVSharedPreferenceHelper

private object VipConfigPrefs : Function0<TVSharedPreferenceHelper> {
    override fun invoke(): TVSharedPreferenceHelper = TVSharedPreferenceHelper.getInstance("vip_cfg")
}
