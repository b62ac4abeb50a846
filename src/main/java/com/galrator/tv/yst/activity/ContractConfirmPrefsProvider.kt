/*
 * Returns, on each call, the shared preference helper for the "contractConfirm" store, as a
 * zero-argument function.
 */
package com.galrator.tv.yst.activity

import com.bilibili.base.TVSharedPreferenceHelper

internal object ContractConfirmPrefsProvider : () -> TVSharedPreferenceHelper {
    override fun invoke(): TVSharedPreferenceHelper {
        return TVSharedPreferenceHelper.getInstance("contractConfirm")
    }
}
