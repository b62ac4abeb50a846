/*
 * Supplies the preference helper for the "contractConfirm" store, looked up through getInstance on
 * every call.
 */
package com.galrator.tv.yst.activity

import com.bilibili.base.TVSharedPreferenceHelper

private object ContractConfirmPrefs : Function0<TVSharedPreferenceHelper> {
    override fun invoke(): TVSharedPreferenceHelper = TVSharedPreferenceHelper.getInstance("contractConfirm")
}
